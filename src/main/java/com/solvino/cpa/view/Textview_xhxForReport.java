/*
 * Composite view with a title text above a divider, inflated from a layout into a vertical
 * LinearLayout. setchoosed shows or hides the divider to mark the item as selected, and the
 * setters pass colors and text on to the two inner views. handleTouchEvent gives the same span
 * click handling as SpanClickMovement for a TextView passed in, apart from this view's own
 * children.
 */
package com.solvino.cpa.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvino.cpa.R;

public class Textview_xhxForReport extends LinearLayout {

    private TextView title;
    private View divider;

    public Textview_xhxForReport(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Textview_xhxForReport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        // Inflated with a null parent and then added, so the layout's root becomes the single
        // child of this view.
        View view = inflate(getContext(), R.layout.textview_add_line, null);
        title = (TextView) view.findViewById(R.id.xhx_tv_title);
        divider = view.findViewById(R.id.xhx_view_v);
        addView(view);
    }


    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the title doesn't shift when the
     * selection changes.
     */
    public void setchoosed(boolean choosed) {
        if (choosed) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(INVISIBLE);
        }

    }

    public void setTextColor(int color) {
        title.setTextColor(color);
        invalidate();
    }
    public void setViewColor(int color) {
        divider.setBackgroundColor(color);
        invalidate();
    }
    public void setText(String s) {
        title.setText(s);
        invalidate();
    }

    /**
     * Maps the touch to a text offset after removing padding and adding scroll. A press then
     * selects the ClickableSpan at that offset and a release runs its onClick. Returns true only
     * when a span was hit and otherwise clears the selection. widget must already be laid out,
     * since getLayout supplies the line and offset.
     */
    public boolean handleTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }

                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }
}
