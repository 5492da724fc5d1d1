// Stand-in for the GenSee SDK's document view: reports taps and horizontal flings, draws no document.
package com.gensee.pdu;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class GSDocView extends SurfaceView {
    public interface OnDocViewEventListener {
        boolean onSingleClicked(GSDocView docView);
        boolean onDoubleClicked(GSDocView docView);
        boolean onEndHDirection(GSDocView docView, int direction, int page);
    }

    private OnDocViewEventListener listener;
    private final GestureDetector detector;

    public GSDocView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }
            @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleClicked(GSDocView.this);
            }
            @Override public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleClicked(GSDocView.this);
            }
            @Override public boolean onFling(MotionEvent a, MotionEvent b, float vx, float vy) {
                return listener != null && Math.abs(vx) > Math.abs(vy)
                        && listener.onEndHDirection(GSDocView.this, vx < 0 ? 1 : 0, 0);
            }
        });
    }

    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
