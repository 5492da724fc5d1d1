// Stand-in for skin-support's design-library hook; the stand-in skins no design widgets.
package skin.support.design;

import android.content.Context;

public class SkinMaterialManager {
    public static void init(Context context) {
    }
}
