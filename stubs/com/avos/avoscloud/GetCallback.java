// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): result of AVQuery.getFirstInBackground.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
