// Stand-in for Vitamio's MediaController: a control overlay laid over the VideoView it is given to.
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Shows no play button or seek bar, unlike Vitamio's, and only covers the anchor.
 */
public class MediaController extends FrameLayout {
    public MediaController(Context context) {
        super(context);
    }

    public void setAnchorView(View anchor) {
        ViewGroup.LayoutParams lp = anchor.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            lp = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) lp);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            lp = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) lp);
        } else {
            return;
        }
        if (getParent() == null) {
            ViewGroup parent = (ViewGroup) anchor.getParent();
            parent.addView(this, parent.indexOfChild(anchor) + 1, lp);
        }
    }
}
