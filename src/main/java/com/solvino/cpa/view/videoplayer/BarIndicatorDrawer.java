/*
 * Draws five rounded vertical bars spaced across the host view and animates each bar's height so
 * that a wave runs across them. startAnimation starts one animator per bar. Each animator writes
 * its bar's current value into the shared scales array and then asks the view to redraw.
 * drawIndicator reads that array on every frame.
 */
package com.solvino.cpa.view.videoplayer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Bar indicator drawer
 * drawer was used to draw drawable and do animation
 * So need canvas and paint object to draw
 */
public class BarIndicatorDrawer extends IndicatorDrawer {
    /**
     * A factor of 1 draws a bar at its full height, which is 0.8 of the view height.
     */
    public static final float DEFAULT_SCALE = 1.0f;
    /**
     * bar scale array
     */
    float[] scales = {DEFAULT_SCALE, DEFAULT_SCALE, DEFAULT_SCALE, DEFAULT_SCALE, DEFAULT_SCALE};


    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {
        // Both operands are ints, so this is integer division and the fraction is lost before the
        // float conversion. A view 115 pixels wide gives a lineWidth of 10, and the same happens
        // for a width of 110.
        float lineWidth = getViewWidth() / 11;

        float lineHeight = getViewHeight() / 2;

        int count = scales.length;
        for (int i = 0; i < count; i++) {
            canvas.save();
            // Each bar is centred at an odd multiple of lineWidth. With lineWidth 10 the centres
            // are at x = 15, 35, 55, 75 and 95. The bars are 10 wide with a 10 gap between them,
            // and all sit at half the view height.
            canvas.translate((2 * i + 2) * lineWidth - lineWidth / 2, lineHeight);
            canvas.scale(1.0f, scales[i]);
            // The rectangle is built around the origin, so the earlier scale shrinks the bar
            // toward its own vertical centre and not toward the top of the view.
            canvas.drawRoundRect(new RectF(-lineWidth / 2, -getViewHeight() / 2.5f, lineWidth / 2, getViewHeight() / 2.5f), 5, 5, paint);
            canvas.restore();
        }
    }

    @Override
    public void startAnimation() {
        long[] delays = {100, 200, 300, 400, 500};
        // The loop count of 5 has to match the lengths of both scales and delays.
        for (int i = 0; i < 5; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{DEFAULT_SCALE, 0.4f, DEFAULT_SCALE});
            animator.setDuration(1000L);
            // repeat forever
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Start delays rise by 100 ms per bar, so bar 0 moves first and the shrink travels
            // left to right.
            animator.setStartDelay(delays[i]);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The bar's scale goes 1 → 0.4 → 1 over each 1000 ms cycle.
                    scales[index] = (Float) animation.getAnimatedValue();
                    invalidateView();
                }
            });
            animator.start();
        }

    }


}
