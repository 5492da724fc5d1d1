// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): result of a password change.
package com.avos.avoscloud;

public abstract class UpdatePasswordCallback {
    public abstract void done(AVException e);
}
