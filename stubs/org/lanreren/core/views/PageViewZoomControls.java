// Stand-in for the VuDroid viewer core's zoom controls: an empty bar (the stand-in viewer does not zoom).
package org.lanreren.core.views;

import android.content.Context;
import android.widget.LinearLayout;

import org.lanreren.core.models.ZoomModel;

public class PageViewZoomControls extends LinearLayout {
    public PageViewZoomControls(Context context, ZoomModel zoomModel) {
        super(context);
    }
}
