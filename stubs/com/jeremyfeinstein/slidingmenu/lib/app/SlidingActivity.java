// Stand-in for the SlidingMenu library's activity, on the app's BaseActivity: wraps the content set so far in a SlidingMenu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.solvino.cpa.base.BaseActivity;

public abstract class SlidingActivity extends BaseActivity {
    private SlidingMenu menu;

    public SlidingMenu getSlidingMenu() {
        if (menu == null) menu = new SlidingMenu(this);
        return menu;
    }

    public void setBehindContentView(int layoutResID) {
        SlidingMenu m = getSlidingMenu();
        if (m.getParent() == null) {
            ViewGroup root = (ViewGroup) findViewById(android.R.id.content);
            View above = root.getChildAt(0);
            if (above != null) {
                root.removeView(above);
                m.setContent(above);
            }
            root.addView(m);
        }
        m.setMenu(getLayoutInflater().inflate(layoutResID, m, false));
    }
}
