// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): result of AVUser.signUpInBackground.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
