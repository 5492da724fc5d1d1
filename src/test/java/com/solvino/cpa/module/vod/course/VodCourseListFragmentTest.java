/*
 * Robolectric test of the session list inside the recorded-session screen, built with three
 * sessions of one course: yesterday's with a recording, one spanning all of today, and tomorrow's.
 * Tapping the past session with a vodid, which shows the replay icon, opens VodAutoActivity again.
 * Tapping the running session starts LiveAutoActivity carrying that session. Tapping the future
 * session starts nothing and shows a toast.
 */
package com.solvino.cpa.module.vod.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.module.living.living.LiveAutoActivity;
import com.solvino.cpa.module.vod.vod.VodAutoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VodCourseListFragmentTest extends AppTestCase {

    @Test
    public void sessionTapOpensReplayOrLiveRoomOrWaits() {
        signUp();
        // Recording V1 lasts 3725000 ms (1:02:05); only the replay session points to it through
        // vodid.
        recording("V1", 3725000);
        LiveCourse c = course("Audit", 5, 10);
        LiveSubject replay = save(subject(c, "Replay", day(-1), "09:00", "11:00"), "vodid", "V1");
        // Running from 00:00 to 23:59 today keeps this session live whenever the test runs.
        subject(c, "Now", day(0), "00:00", "23:59");
        subject(c, "Later", day(1), "09:00", "11:00");
        VodAutoActivity a = start(VodAutoActivity.class, new Intent().putExtra("livesubject", replay.toString()));
        RecyclerView rlv = layout((RecyclerView) fragment(a, VodCourseListFragment.class).getView().findViewById(R.id.rlv));
        ImageView status = (ImageView) rlv.getChildAt(0).findViewById(R.id.iv_status);
        assertEquals(R.drawable.playback_button_over, shadowOf(status.getDrawable()).getCreatedFromResId());

        rlv.getChildAt(0).performClick();
        assertEquals(VodAutoActivity.class.getName(), opened());
        rlv.getChildAt(1).performClick();
        Intent i = started();
        assertEquals(LiveAutoActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("livesubject").contains("Now"));
        rlv.getChildAt(2).performClick();
        assertNull(started());
        assertEquals("直播暂未开始或暂无回放", ShadowToast.getTextOfLatestToast());
    }
}
