/*
 * Launches the splash screen twice to check where it goes after its delay, and that a stored
 * FIRSTTIME value survives a later launch. launchAndWait checks the two shown texts and confirms
 * nothing has started before the clock moves. It then advances the main looper three seconds,
 * expects the splash to be finishing, and returns the opened screen's name.
 */
package com.solvino.cpa.module.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.module.home.MainActivity;
import com.solvino.cpa.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashActivityTest extends AppTestCase {

    private String launchAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(text(splash, R.id.content).isEmpty());
        assertTrue(text(splash, R.id.name).startsWith("—"));
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return opened();
    }

    @Test
    public void laterRunGoesHomeAndKeepsTheInstallDate() {
        // The first launch runs only for its side effects; where it goes is not checked.
        launchAndWait();
        SPUtils sp = SPUtils.getInstance(app);
        sp.putString("FIRSTTIME", "2017-01-01");
        assertEquals(MainActivity.class.getName(), launchAndWait());
        assertEquals("2017-01-01", sp.getString("FIRSTTIME"));
    }
}
