// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): result of AVQuery.countInBackground.
package com.avos.avoscloud;

public abstract class CountCallback {
    public abstract void done(int count, AVException e);
}
