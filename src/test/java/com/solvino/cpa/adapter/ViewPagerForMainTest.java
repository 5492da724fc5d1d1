package com.solvino.cpa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerForMainTest {

    private static void show(FragmentActivity activity, ViewPager pager) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 800);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void replacingTheAdapterShowsTheNewTabs() {
        // LiveCourseDetailActivity swaps preview tabs for purchased tabs on the same pager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(1);
        activity.setContentView(pager);
        Fragment preview = new Fragment(), purchased = new Fragment();
        pager.setAdapter(new ViewPagerForMain(activity.getSupportFragmentManager(), Arrays.asList(preview), new String[]{"介绍"}));
        show(activity, pager);
        assertTrue(preview.isAdded());

        ViewPagerForMain adapter = new ViewPagerForMain(activity.getSupportFragmentManager(), Arrays.asList(purchased), new String[]{"课程"});
        pager.setAdapter(adapter);
        show(activity, pager);
        assertTrue(purchased.isAdded());
        assertFalse(preview.isVisible());
        assertEquals("课程", adapter.getPageTitle(0));
    }
}
