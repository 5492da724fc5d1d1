// Stand-in for skin-support's LinearLayout: takes the skin's "background" colour, and its own back with the default skin.
package skin.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import skin.support.SkinCompatManager;

public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatSupportable {
    private Drawable dayBackground;
    private boolean skinned;

    public SkinCompatLinearLayout(Context context) {
        super(context);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (SkinCompatManager.getInstance() == null) return;
        SkinCompatManager.getInstance().addObserver(this);
        applySkin();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (SkinCompatManager.getInstance() != null) SkinCompatManager.getInstance().deleteObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void applySkin() {
        // Every instance here reads one shared skin colour by a fixed name, unlike skin-support,
        // which resolves each view's own background attribute resource against the skin package.
        Integer color = SkinCompatManager.getInstance().getColor("background");
        if (color != null) {
            if (!skinned) dayBackground = getBackground();
            skinned = true;
            setBackgroundColor(color);
        } else if (skinned) {
            skinned = false;
            setBackground(dayBackground);
        }
    }
}
