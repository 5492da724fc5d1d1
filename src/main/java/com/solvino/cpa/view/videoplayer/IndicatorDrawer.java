/*
 * Base class for animated indicators. It holds the host view, reports that view's size for drawing
 * and requests redraws through postInvalidate. setView must be called before any size or
 * invalidate call.
 */
package com.solvino.cpa.view.videoplayer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public abstract class IndicatorDrawer {
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public int getViewWidth() {
        return view.getWidth();
    }

    public int getViewHeight() {
        return view.getHeight();
    }

    public void invalidateView() {
        view.postInvalidate();
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    /**
     * start the indicator animation
     */
    public abstract void startAnimation();

}
