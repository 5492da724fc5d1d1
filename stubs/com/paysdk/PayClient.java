// Stand-in for a payment SDK (billing service; none is named or served): takes a signed order and
// answers, on the main looper, that it was not paid. No money moves. Only tests may set paid.
package com.paysdk;

import android.os.Handler;
import android.os.Looper;

public class PayClient {
    private static boolean paid;

    public interface Callback {
        void onResult(boolean paid, String order);
    }

    public void pay(final String signedOrder, final Callback callback) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result, signedOrder);
            }
        });
    }
}
