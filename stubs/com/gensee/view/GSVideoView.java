// Stand-in for the GenSee SDK's video surface; shows no video.
package com.gensee.view;

import android.content.Context;
import android.view.SurfaceView;

public class GSVideoView extends SurfaceView {
    public GSVideoView(Context context) {
        super(context);
    }
}
