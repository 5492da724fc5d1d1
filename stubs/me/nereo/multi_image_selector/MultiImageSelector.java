// Stand-in for the MultiImageSelector library: opens a plain single-image picker (no camera tile).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {
    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /**
     * Ignored here, unlike the library: the picker returns one image, no camera.
     */
    public MultiImageSelector showCamera(boolean show) { return this; }
    public MultiImageSelector count(int count) { return this; }
    public MultiImageSelector single() { return this; }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), requestCode);
    }
}
