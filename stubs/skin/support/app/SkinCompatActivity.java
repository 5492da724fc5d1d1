// Stand-in for skin-support's activity: with a skin that names a "dim" colour, the whole window is drawn through
// a filter multiplying by it.
package skin.support.app;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatActivity extends AppCompatActivity implements SkinCompatSupportable {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SkinCompatManager.getInstance() != null) SkinCompatManager.getInstance().addObserver(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (SkinCompatManager.getInstance() != null) applySkin();
    }

    @Override
    protected void onDestroy() {
        if (SkinCompatManager.getInstance() != null) SkinCompatManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void applySkin() {
        Integer dim = SkinCompatManager.getInstance().getColor("dim");
        View decor = getWindow().getDecorView();
        if (dim == null) {
            decor.setLayerType(View.LAYER_TYPE_NONE, null);
            return;
        }
        ColorMatrix m = new ColorMatrix();
        // Tints the whole window instead of re-colouring each view as skin-support does, so a dim
        // of #808080 scales every channel by 128/255, about half.
        m.setScale((dim >> 16 & 0xff) / 255f, (dim >> 8 & 0xff) / 255f, (dim & 0xff) / 255f, 1);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(m));
        decor.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
