// Stand-in for the SlidingMenu library's view: the content slides aside to show the menu behind it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private View content, menu;
    private int mode, touchMode, offset;
    private float fade, downX, downY;
    private boolean showing, openedByGesture;
    private OnOpenedListener openedListener;
    private OnCloseListener closeListener;
    private final int slop, edge;

    public SlidingMenu(Context context) {
        super(context);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        edge = (int) (24 * getResources().getDisplayMetrics().density);
    }

    public void setContent(View view) {
        content = view;
        addView(view);
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        view.setVisibility(showing ? VISIBLE : INVISIBLE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyOffset();
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyOffset();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        offset = getResources().getDimensionPixelSize(resId);
        applyOffset();
    }

    public void setFadeDegree(float fade) {
        this.fade = fade;
    }

    public void setOnOpenedListener(OnOpenedListener l) {
        openedListener = l;
    }

    public void setOnCloseListener(OnCloseListener l) {
        closeListener = l;
    }

    public void toggle() {
        if (showing) close();
        else open();
    }

    private void applyOffset() {
        if (menu == null) return;
        ((LayoutParams) menu.getLayoutParams()).setMargins(mode == 0 ? 0 : offset, 0, mode == 0 ? offset : 0, 0);
        menu.requestLayout();
    }

    private void open() {
        showing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
            // The menu's own alpha rises from 1 - fade, unlike SlidingMenu, which lays a lifting
            // dark shade over it.
            menu.setAlpha(1 - fade);
            menu.animate().alpha(1);
        }
        // The content jumps to its open place at once, unlike SlidingMenu, which slides it there.
        if (content != null) content.setTranslationX((mode == 0 ? 1 : -1) * (getWidth() - offset));
        if (openedListener != null) openedListener.onOpened();
    }

    private void close() {
        showing = false;
        if (content != null) content.setTranslationX(0);
        if (menu != null) menu.setVisibility(INVISIBLE);
        if (closeListener != null) closeListener.onClose();
    }

    private boolean onContent(float x) {
        float t = content == null ? 0 : content.getTranslationX();
        return mode == 0 ? x >= t : x <= getWidth() + t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            openedByGesture = false;
            return showing && onContent(downX);
        }
        float dx = e.getX() - downX;
        boolean fromEdge = touchMode == 1 || touchMode == 0 && (mode == 0 ? downX < edge : downX > getWidth() - edge);
        // The menu opens whole as soon as a mostly sideways move toward it passes the touch slop,
        // while SlidingMenu lets the content follow the finger instead.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !showing && fromEdge && Math.abs(dx) > slop
                && Math.abs(dx) > Math.abs(e.getY() - downY) && (mode == 0) == (dx > 0)) {
            openedByGesture = true;
            open();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && showing && !openedByGesture && onContent(e.getX())) close();
        return true;
    }
}
