// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): upload progress of an AVFile, in percent.
package com.avos.avoscloud;

public abstract class ProgressCallback {
    public abstract void done(Integer percent);
}
