// Stand-in for the Vitamio player library's loader check; nothing native needs loading.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
