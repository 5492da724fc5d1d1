/*
 * Robolectric tests of the recorded-session player screen, with recording V1 of 3725000 ms
 * (1:02:05) seeded in the local store and main-looper time standing in for play time. The tests
 * cover seeking, pausing and speed; recorded chat appearing at its time; a session whose recording
 * is not stored; the rating offer on back; the watch-time record written on leaving; play errors;
 * full screen; and a visitor who is not signed in being turned away. open() saves the recording
 * and a session pointing to it before building the activity, so subject is set only once open has
 * run.
 */
package com.solvino.cpa.module.vod.vod;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.gensee.media.VODPlayer;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveComment;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.LivingRecord;
import com.solvino.cpa.domain.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VodAutoActivityTest extends AppTestCase {

    /**
     * The session saved by open(); the back test saves a comment for it and opens it again.
     */
    private LiveSubject subject;
    /**
     * The controller from open(), driven directly for the lifecycle and rotation tests.
     */
    private ActivityController<VodAutoActivity> controller;

    /** Opens the subject's recording V1 (1:02:05 long) with the given chat lines (see LiveStore.recording). */
    private VodAutoActivity open(Object... chat) {
        // Chat lines are passed flat as time in ms, name and text, repeated, as the chat test
        // shows.
        recording("V1", 3725000, chat);
        subject = save(subject(course("Audit", 5, 10), "Audit 1", day(-1), "09:00", "11:00"), "vodid", "V1");
        controller = Robolectric.buildActivity(VodAutoActivity.class,
                new Intent().putExtra("livesubject", subject.toString())).setup();
        idle();
        return controller.get();
    }

    /**
     * Moves the looper clock forward by ms, which stands in for elapsed playback.
     */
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
        assertEquals(3725000, bar.getMax());
        // 3 s of play shows 00:00:03; while paused, a further 5 s must not move it.
        play(3000);
        assertEquals("00:00:03", now(a));
        a.findViewById(R.id.iv_control).performClick();
        play(5000);
        assertEquals("00:00:03", now(a));
        a.findViewById(R.id.iv_control).performClick();
        // Progress set during a drag is not overwritten by playback; the player jumps to 10:00
        // (600000 ms) only when the drag stops.
        a.onStartTrackingTouch(bar);
        bar.setProgress(600000);
        play(2000);
        assertEquals(600000, bar.getProgress());
        a.onStopTrackingTouch(bar);
        idle();
        assertEquals("00:10:00", now(a));
        a.findViewById(R.id.iv_beisu).performClick();
        // At speed 2.0, each second of looper time moves the bar by 2000 ms.
        a.sp2Tv.performClick();
        assertEquals("倍数2.0", text(a, R.id.iv_beisu));
        play(1000);
        int before = bar.getProgress();
        play(1000);
        assertEquals(2000, bar.getProgress() - before);
        // Seeking to 5 s before the end and playing 10 s more stops at the full length, not beyond
        // it.
        bar.setProgress(3720000);
        a.onStopTrackingTouch(bar);
        play(10000);
        assertEquals("01:02:05", now(a));
    }

    @Test
    public void recordedChatAppearsInTheChatTabAsPlayReachesIt() {
        signUp();
        // Lines at 2.5 s and 4.5 s: at 2 s the list is empty, at 3 s it has one line, at 5 s two.
        VodAutoActivity a = open(2500, "Lee", "welcome", 4500, "Wu", "see page 3");
        assertEquals("01:02:05", text(a, R.id.palyalltime));
        ListView list = (ListView) a.findViewById(R.id.chat_context_listview);
        play(2000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_empty).getVisibility());
        play(1000);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lee : ", text(row, R.id.chatnametext));
        assertEquals("welcome", text(row, R.id.chatcontexttextview));
        play(2000);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("see page 3", text(list.getAdapter().getView(1, null, list), R.id.chatcontexttextview));
    }

    @Test
    public void playButtonStaysOffWhenTheRecordingCannotBeHad() {
        signUp();
        recording("V1", 3725000);
        // The session points to V2, which was never recorded, so there is nothing to play.
        LiveSubject missing = save(subject(course("Audit", 5, 10), "Audit 1", day(-1), "09:00", "11:00"), "vodid", "V2");
        VodAutoActivity a = start(VodAutoActivity.class, new Intent().putExtra("livesubject", missing.toString()));
        // Tapping the play control must neither play anything nor close the screen.
        tap(a.findViewById(R.id.iv_control));
        assertFalse(a.isFinishing());
    }

    @Test
    public void backOffersRatingUntilTheUserHasRated() {
        User u = signUp();
        VodAutoActivity a = open();
        // Back is sent as a down and up key pair; instead of finishing, it shows a quit dialog.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        Dialog quit = ShadowDialog.getLatestDialog();
        // tv_right of the quit dialog opens the rating dialog, and tv_left leaves the screen.
        quit.findViewById(R.id.tv_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.score_rb) != null);
        quit.findViewById(R.id.tv_left).performClick();
        assertTrue(a.isFinishing());

        save(new LiveComment(), "user_pointer", u, "livesubject_pointer", subject, "score", 5, "comment", "ok");
        VodAutoActivity b = Robolectric.buildActivity(VodAutoActivity.class,
                new Intent().putExtra("livesubject", subject.toString())).setup().get();
        idle();
        // Remembering the latest dialog proves that back adds none once the user has commented on
        // this session.
        Dialog last = ShadowDialog.getLatestDialog();
        back(b);
        assertTrue(b.isFinishing());
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingTheScreenStopsTheWatchClockAndThePlayer() throws Exception {
        signUp();
        open();
        play(3000);
        // Pausing after 3 s stops the watch clock, so the next 5 s are not counted and the saved
        // duration is "3000".
        controller.pause();
        play(5000);
        controller.stop().destroy();
        idle();
        assertEquals("3000", LivingRecord.getQuery(LivingRecord.class).find().get(0).getString("duration"));
        // After destroy nothing is left scheduled on the main looper, so every player timer was
        // removed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void playFailureIsShown() {
        signUp();
        VodAutoActivity a = open();
        // Calls the player's error callback directly with ERR_PLAY.
        a.onError(VODPlayer.ERR_PLAY);
        idle();
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenFollowsRotationAndBackLeavesIt() {
        signUp();
        VodAutoActivity a = open();
        a.findViewById(R.id.full_iv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // Switches resources to landscape and delivers the configuration change; the same activity
        // instance must survive it, with the pager hidden.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(a, controller.get());
        assertEquals(View.GONE, a.findViewById(R.id.pager).getVisibility());
        // Back in full screen only returns to portrait and shows no dialog.
        back(a);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void guestIsTurnedAway() {
        // Without signUp the screen closes at once and offers no dialog.
        assertTrue(open().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
