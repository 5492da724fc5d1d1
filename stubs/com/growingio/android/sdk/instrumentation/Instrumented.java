// Stand-in for GrowingIO's marker for instrumented methods.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
