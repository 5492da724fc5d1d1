package com.solvino.cpa.module.course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.solvino.cpa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeGuideActivityTest {

    @Test
    public void guideLeadsOnToTheHomeScreen() {
        HomeGuideActivity guide = Robolectric.buildActivity(HomeGuideActivity.class).setup().get();
        guide.findViewById(R.id.tv_know).performClick();
        assertEquals("com.solvino.cpa.module.home.MainActivity",
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
