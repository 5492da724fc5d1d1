// Stand-in for skin-support's interface of views and screens that follow the skin.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
