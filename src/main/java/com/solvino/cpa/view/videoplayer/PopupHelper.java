/*
 * Wraps a PopupWindow that is configured through the nested Builder. The builder writes settings
 * into a private PopupHelper, and build() creates the window from them. The show methods then
 * display that window and return the helper for chaining, and dismiss hides it. Int settings use
 * -1 to mean "not set", and a width or height of 0 means the size is measured from the content.
 */
package com.solvino.cpa.view.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    private Context context;

    /**
     * A 0 here means no explicit size. After createPopup both fields hold either the requested
     * size or the measured content size.
     */
    private int width;
    private int height;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    /**
     * The value -1 marks that no layout resource was given. setContentView resets it to -1, and
     * setLayoutResId clears contentView, so whichever of the two was called last decides the
     * content.
     */
    private int layoutResId = -1;
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    /**
     * The value -1 for either input mode leaves the PopupWindow default untouched, because
     * applyConfig skips it.
     */
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private PopupWindow.OnDismissListener dismissListener;
    private boolean touchable = true;
    private View.OnTouchListener touchListener;
    private View contentView;
    private PopupWindow popupWindow;

    private PopupHelper(Context context) {
        this.context = context;
    }

    /**
     * After build these return the real size, so callers can compute show offsets. If the content
     * measures 200 by 80 and setSize was never called, getWidth returns 200.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public PopupHelper showAsDropDown(View anchor, int xoff, int yoff) {
        // Each show method does nothing if no PopupWindow exists, and it returns this either way
        // so calls can be chained.
        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    public PopupHelper showAsDropDown(View anchor) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    /**
     * This gravity overload of showAsDropDown exists on the platform only from KitKat onward.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public PopupHelper showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (null != popupWindow) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
        return this;
    }

    public PopupHelper showAtLocation(View parent, int gravity, int x, int y) {
        if (null != popupWindow) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    private void applyConfig(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        // Optional settings are pushed only when they differ from their unset values. Clipping and
        // touchable are always written.
        if (ignoreCheekPress)
            popupWindow.setIgnoreCheekPress();
        if (inputMethodMode != -1)
            popupWindow.setInputMethodMode(inputMethodMode);
        if (softInputMode != -1)
            popupWindow.setSoftInputMode(softInputMode);
        if (dismissListener != null)
            popupWindow.setOnDismissListener(dismissListener);
        if (touchListener != null)
            popupWindow.setTouchInterceptor(touchListener);
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow createPopup() {
        // An explicitly given content view is used as is. Otherwise the stored layout resource is
        // inflated without a parent.
        if (null == contentView)
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        // A zero in either dimension makes both dimensions wrap content. For example, setSize(300,
        // 0) takes this branch, and the measurement below then replaces the 300 with the content's
        // measured width.
        if (0 == width || 0 == height) {
            popupWindow = new PopupWindow(contentView,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow = new PopupWindow(contentView, width, height);
        }

        if (-1 != animationStyle)
            popupWindow.setAnimationStyle(animationStyle);
        applyConfig(popupWindow);
        popupWindow.setFocusable(focusable);
        // PopupWindow relies on a background drawable to dismiss on outside touches on older
        // platform versions. A transparent one leaves the content's own look unchanged.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);

        // no size given: measure the content to learn it
        if (0 == width || 0 == height) {
            // Passing UNSPECIFIED for both dimensions lets the content take whatever size it
            // wants. The result is saved so getWidth and getHeight report it.
            popupWindow.getContentView().measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        popupWindow.update();
        return popupWindow;
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

    /**
     * Every setter changes the one PopupHelper this builder holds and returns the builder. Values
     * only reach a PopupWindow when build runs.
     */
    public static class Builder {
        private PopupHelper popup;

        public Builder(Context context) {
            this.popup = new PopupHelper(context);
        }

        /**
         * Passing 0 for either value asks for the content to be measured instead of using a fixed
         * size.
         */
        public Builder setSize(int width, int height) {
            popup.width = width;
            popup.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        public Builder setLayoutResId(int layoutResId) {
            popup.layoutResId = layoutResId;
            popup.contentView = null;
            return this;
        }

        public Builder setContentView(View contentView) {
            popup.contentView = contentView;
            popup.layoutResId = -1;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        public Builder setClippingEnabled(boolean enabled) {
            popup.clippingEnabled = enabled;
            return this;
        }

        public Builder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popup.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public Builder setInputMethodMode(int mode) {
            popup.inputMethodMode = mode;
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            popup.dismissListener = onDismissListener;
            return this;
        }

        public Builder setSoftInputMode(int softInputMode) {
            popup.softInputMode = softInputMode;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            popup.touchable = touchable;
            return this;
        }

        public Builder setTouchListener(View.OnTouchListener touchListener) {
            popup.touchListener = touchListener;
            return this;
        }

        /**
         * build creates a new PopupWindow each time it is called. Setter calls made after build
         * change the helper's fields but not the window that already exists.
         */
        public PopupHelper build() {
            popup.createPopup();
            return popup;
        }
    }
}
