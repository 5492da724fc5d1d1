package com.solvino.cpa.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.module.guide.GuideActivity;
import com.solvino.cpa.module.home.MainActivity;
import com.solvino.cpa.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent launchAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(((TextView) splash.findViewById(R.id.content)).getText().toString().isEmpty());
        assertTrue(((TextView) splash.findViewById(R.id.name)).getText().toString().startsWith("—"));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideThenLaterRunsGoHome() {
        Intent first = launchAndWait();
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        SPUtils sp = SPUtils.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals("2017-04-23", sp.getString("UPDATE_TI_DATE"));
        String installed = sp.getString("FIRSTTIME");

        sp.putString("FIRSTTIME", "2017-01-01");
        Intent second = launchAndWait();
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("2017-01-01", sp.getString("FIRSTTIME"));
        assertFalse(installed.isEmpty());
    }
}
