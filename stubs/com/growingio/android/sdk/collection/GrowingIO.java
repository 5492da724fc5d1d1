// Stand-in for GrowingIO analytics: starts nothing and sends nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {
    public static void startWithConfiguration(Application app, Configuration configuration) {
    }
}
