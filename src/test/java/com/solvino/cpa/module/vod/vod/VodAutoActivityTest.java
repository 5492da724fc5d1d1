package com.solvino.cpa.module.vod.vod;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gensee.entity.ChatMsg;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.module.live.LiveStore;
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
        return ((TextView) a.findViewById(R.id.palynowtime)).getText().toString();
    }

    @Test
    public void seekPauseAndSpeedReachThePlayer() {
        LiveStore.signUp();
        VodAutoActivity a = open();
        SeekBar bar = (SeekBar) a.findViewById(R.id.seekbarpalyviedo);
        int max = bar.getMax();
        assertEquals(String.format("%02d:%02d:00", max / 3600000, max / 60000 % 60),
                ((TextView) a.findViewById(R.id.palyalltime)).getText().toString());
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
        assertEquals("倍数2.0", ((TextView) a.findViewById(R.id.iv_beisu)).getText().toString());
        play(1000);
        int before = bar.getProgress();
        play(1000);
        assertEquals(2000, bar.getProgress() - before);
    }

    @Test
    public void recordedChatAppearsInTheChatTab() throws Exception {
        LiveStore.signUp();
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
        assertEquals("Lee : ", ((TextView) row.findViewById(R.id.chatnametext)).getText().toString());
        assertEquals("welcome", ((TextView) row.findViewById(R.id.chatcontexttextview)).getText().toString());
    }

    @Test
    public void backOffersRatingUntilTheUserHasRated() {
        User u = LiveStore.signUp();
        VodAutoActivity a = open();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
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
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(b.isFinishing());
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fullScreenFollowsRotationAndBackLeavesIt() {
        LiveStore.signUp();
        VodAutoActivity a = open();
        a.findViewById(R.id.full_iv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(a, controller.get());
        assertEquals(View.GONE, a.findViewById(R.id.pager).getVisibility());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestIsTurnedAway() {
        assertTrue(open().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
