// Stand-in for the VuDroid viewer core's preferences; the viewer keeps none.
package org.lanreren.core;

import android.content.Context;

public class ViewerPreferences {
    public ViewerPreferences(Context context) {
    }
}
