/*
 * Makes ClickableSpans in a TextView respond to touch: a press selects the span under the finger
 * and a release runs its onClick. One shared instance is created lazily by getInstance and can be
 * set on many TextViews.
 */
package com.solvino.cpa.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView 自定义点击效果
 */
public class SpanClickMovement extends BaseMovementMethod {

    private static SpanClickMovement instance;

    public static SpanClickMovement getInstance() {
        if (instance == null)
            instance = new SpanClickMovement();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView textView, Spannable buffer, MotionEvent event) {
        // Only down and up are handled; moves and cancels fall through and return false.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Moves the touch point from view coordinates into layout coordinates by removing
            // padding and adding scroll, so the line and offset lookup matches the drawn text.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                // The event is consumed only when it landed on a span; other touches clear the
                // selection and are left to the view.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

}
