package com.solvino.cpa.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.module.course.HomeGuideActivity;
import com.solvino.cpa.module.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideActivityTest extends AppTestCase {

    @Test
    public void startButtonShowsOnTheLastPageAndLeadsHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        View start = guide.findViewById(R.id.guide_ib_start);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(3);
        start.performClick();
        assertTrue(guide.isFinishing());
        HomeGuideActivity home = Robolectric.buildActivity(HomeGuideActivity.class, started()).setup().get();
        assertEquals(HomeGuideActivity.class.getName(), home.getIntent().getComponent().getClassName());
        home.findViewById(R.id.tv_know).performClick();
        assertEquals(MainActivity.class.getName(), opened());
        assertTrue(home.isFinishing());
    }
}
