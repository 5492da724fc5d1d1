// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud): an error of the local store.
package com.avos.avoscloud;

public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
