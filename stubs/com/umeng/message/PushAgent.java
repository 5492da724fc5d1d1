// Stand-in for Umeng push: registration succeeds with a device token derived from the package name.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;
    private final String token;

    private PushAgent(Context context) {
        // The token derives from the package name, not Umeng's servers as in the SDK.
        token = String.format("%08x%08x", context.getPackageName().hashCode(), context.getPackageName().length());
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }
}
