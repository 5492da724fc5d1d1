// Stand-in for skin-support's manager: a skin is a properties file in assets; the chosen one is kept in
// SharedPreferences and applied to the open skin-aware activities and layouts.
package skin.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    private static final String KEY = "skin_name";
    private static SkinCompatManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    private final Set<SkinCompatSupportable> observers = Collections.newSetFromMap(new WeakHashMap<SkinCompatSupportable, Boolean>());
    private Properties skin;

    private SkinCompatManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("skin_support", Context.MODE_PRIVATE);
    }

    public static synchronized SkinCompatManager init(Context context) {
        if (instance == null) instance = new SkinCompatManager(context.getApplicationContext());
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public void loadSkin() {
        String name = prefs.getString(KEY, null);
        if (name != null) loadSkin(name);
    }

    public void loadSkin(String name) {
        Properties p = new Properties();
        // Loads synchronously from a properties asset, unlike skin-support, which loads a skin
        // package in the background.
        try (InputStream in = context.getAssets().open(name)) {
            p.load(in);
        } catch (IOException e) {
            Log.w("SkinCompatManager", "no skin " + name, e);
            return;
        }
        skin = p;
        prefs.edit().putString(KEY, name).apply();
        notifyObservers();
    }

    public void restoreDefaultTheme() {
        skin = null;
        prefs.edit().remove(KEY).apply();
        notifyObservers();
    }

    /** The skin's colour for key, or null with the default skin. */
    public Integer getColor(String key) {
        // Colours are looked up by key name here, while skin-support maps resource ids to the skin
        // package's resources.
        return skin == null || skin.getProperty(key) == null ? null : Color.parseColor(skin.getProperty(key).trim());
    }

    public void addObserver(SkinCompatSupportable o) {
        observers.add(o);
    }

    public void deleteObserver(SkinCompatSupportable o) {
        observers.remove(o);
    }

    private void notifyObservers() {
        for (SkinCompatSupportable o : new ArrayList<>(observers)) o.applySkin();
    }
}
