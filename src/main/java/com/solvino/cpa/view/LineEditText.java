/*
 * Draws a 2-pixel #E4E4E4 line along the bottom after the normal EditText drawing.
 */
package com.solvino.cpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText underlined by a thin grey line.
 */
public class LineEditText extends EditText {

    private final Paint line = new Paint();

    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with editTextStyle, so the default EditText
        // look is kept and the paint is set up in one place.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        line.setColor(Color.parseColor("#E4E4E4"));
        line.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding the scroll offsets keeps the line on the bottom visible row while the text
        // scrolls.
        int y = getHeight() - 1 + getScrollY();
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, line);
    }
}
