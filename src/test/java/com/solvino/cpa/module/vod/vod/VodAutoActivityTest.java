package com.solvino.cpa.module.vod.vod;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.gensee.entity.ChatMsg;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveComment;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VodAutoActivityTest extends AppTestCase {

    private LiveSubject subject;
    private ActivityController<VodAutoActivity> controller;

    private VodAutoActivity open() {
        subject = save(subject(course("Audit", 5, 10), "Audit 1", day(-1), "09:00", "11:00"), "vodid", "V1");
        controller = Robolectric.buildActivity(VodAutoActivity.class,
                new Intent().putExtra("livesubject", subject.toString())).setup();
        idle();
        return controller.get();
    }

    private static void play(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String now(VodAutoActivity a) {
        return text(a, R.id.palynowtime);
    }

    @Test
    public void seekPauseAndSpeedReachThePlayer() {
        signUp();
        VodAutoActivity a = open();
        SeekBar bar = (SeekBar) a.findViewById(R.id.seekbarpalyviedo);
        int max = bar.getMax();
        assertEquals(String.format("%02d:%02d:00", max / 3600000, max / 60000 % 60),
                text(a, R.id.palyalltime));
        play(3000);
        assertEquals("00:00:03", now(a));
        a.findViewById(R.id.iv_control).performClick();
        play(5000);
        assertEquals("00:00:03", now(a));
        a.findViewById(R.id.iv_control).performClick();
        bar.setProgress(600000);
        a.onStopTrackingTouch(bar);
        idle();
        assertEquals("00:10:00", now(a));
        a.findViewById(R.id.iv_beisu).performClick();
        a.sp2Tv.performClick();
        assertEquals("倍数2.0", text(a, R.id.iv_beisu));
        play(1000);
        int before = bar.getProgress();
        play(1000);
        assertEquals(2000, bar.getProgress() - before);
    }

    @Test
    public void recordedChatAppearsInTheChatTab() throws Exception {
        signUp();
        VodAutoActivity a = open();
        ListView list = (ListView) a.findViewById(R.id.chat_context_listview);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_empty).getVisibility());
        ChatMsg m = new ChatMsg();
        for (String[] f : new String[][]{{"sender", "Lee"}, {"content", "welcome"}}) {
            Field field = ChatMsg.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(m, f[1]);
        }
        a.onChat(Collections.singletonList(m));
        idle();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lee : ", text(row, R.id.chatnametext));
        assertEquals("welcome", text(row, R.id.chatcontexttextview));
    }

    @Test
    public void backOffersRatingUntilTheUserHasRated() {
        User u = signUp();
        VodAutoActivity a = open();
        back(a);
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.tv_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.score_rb) != null);
        quit.findViewById(R.id.tv_left).performClick();
        assertTrue(a.isFinishing());

        save(new LiveComment(), "user_pointer", u, "livesubject_pointer", subject, "score", 5, "comment", "ok");
        VodAutoActivity b = Robolectric.buildActivity(VodAutoActivity.class,
                new Intent().putExtra("livesubject", subject.toString())).setup().get();
        idle();
        Dialog last = ShadowDialog.getLatestDialog();
        back(b);
        assertTrue(b.isFinishing());
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fullScreenFollowsRotationAndBackLeavesIt() {
        signUp();
        VodAutoActivity a = open();
        a.findViewById(R.id.full_iv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(a, controller.get());
        assertEquals(View.GONE, a.findViewById(R.id.pager).getVisibility());
        back(a);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestIsTurnedAway() {
        assertTrue(open().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
