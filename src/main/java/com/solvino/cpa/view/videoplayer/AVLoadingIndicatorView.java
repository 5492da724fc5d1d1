/*
 * A view with no logic of its own. It holds a white, filled, anti-aliased paint and hands every
 * draw to an IndicatorDrawer, which it gives a reference to itself at construction. The animation
 * is started on the first attach to a window.
 */
package com.solvino.cpa.view.videoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: five bouncing bars drawn by BarIndicatorDrawer.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IndicatorDrawer drawer = new BarIndicatorDrawer();
    private boolean started;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        drawer.setView(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The started flag keeps a detach and re-attach from starting the animation a second time.
        if (!started) {
            started = true;
            drawer.startAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each frame is painted by the drawer with the shared paint.
        drawer.drawIndicator(canvas, paint);
    }
}
