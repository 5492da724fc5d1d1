/*
 * Clips normal ImageView drawing to the largest circle centered in the view. The circle is rebuilt
 * on each draw, so size changes take effect without extra handling.
 */
package com.solvino.cpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a circle (avatars).
 */
public class ImageViewForCircle extends ImageView {

    private final Path circle = new Path();

    public ImageViewForCircle(Context context) {
        super(context);
    }

    public ImageViewForCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewForCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The radius is half the shorter side. For example, 100x80 gives a circle of radius 40
        // centered at (50, 40).
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this view's own image drawing.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
