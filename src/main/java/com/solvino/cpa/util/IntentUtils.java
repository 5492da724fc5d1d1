/*
 * Builds intents for camera capture and system crop. Both write their image to a file at outPath
 * given as EXTRA_OUTPUT. Callers read that file afterwards rather than a bitmap from the result.
 */
package com.solvino.cpa.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class IntentUtils {

    /** Camera capture written to outPath. */
    public static Intent getCameraIntent(String outPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPath)));
        return intent;
    }

    /** Square crop of src, written to outPath. */
    public static Intent getCropIntent(Uri src, String outPath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        // Crop with a 1:1 aspect, scaled to 300x300 pixels.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // No bitmap in the result; the cropped image goes only to the output file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPath)));
        // The format is passed by name, "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }
}
