package com.solvino.cpa.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void guestCoinsAreOneBalance() {
        SPUtils sp = SPUtils.getInstance(context);
        assertEquals(0, sp.getCoin());
        // VideoActivity earns through the raw key, VideoPresenterImpl spends through setCoin.
        sp.putInt("jellycount", sp.getJellyCount() + 1);
        assertEquals(1, SPUtils.getInstance(context).getCoin());
        sp.setCoin(sp.getCoin() + 4);
        assertEquals(5, sp.getJellyCount());
        sp.setJellyCount(2);
        assertEquals(2, CommonUtil.getCoinCount(context));
    }

    @Test
    public void firstRunFlagsFireOnce() {
        SPUtils sp = SPUtils.getInstance(context);
        assertTrue(sp.isFirstRun());
        assertFalse(sp.isFirstOpen());
        assertTrue(sp.isFirstEnter());
        assertFalse(sp.isFirstEnter());
        assertTrue(sp.isFirstPlayGuide());
    }

    @Test
    public void absentValuesReadAsUnset() {
        SPUtils sp = SPUtils.getInstance(context);
        assertNull(sp.getString("subject1"));
        assertEquals(-1, sp.getInt("subject1_chat"));
        assertFalse(sp.getBoolean("app_installed"));
        sp.put("uid", "3");
        assertEquals("3", sp.getString("uid"));
    }
}
