/*
 * Robolectric tests of the video lesson screen, run against one chapter of two five-minute lessons
 * that setUp saves before each test opens the screen. The tests cover unlocking a lesson with
 * coins, earning a coin by watching, resume positions kept in the local database, moving to the
 * next lesson, rating, sharing, night mode and text size, and the join-group button. The helpers
 * open a fresh activity after tearing down the one held in screen, and seed progress under the
 * local user id "-1". Advancing the main looper's clock stands in for playback time.
 */
package com.solvino.cpa.module.video;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.Joinqq;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;
import com.solvino.cpa.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import io.vov.vitamio.widget.VideoView;
import skin.support.SkinCompatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoActivityTest extends AppTestCase {

    /**
     * The two lessons of chapter 1, kept so tests can look up progress records by their object
     * ids.
     */
    private Video v1, v2;
    /**
     * The activity now open; open() pauses, stops and destroys it before building the next, so
     * only one screen runs at a time.
     */
    private ActivityController<VideoActivity> screen;

    @Before
    public void setUp() {
        v1 = lesson("1.1");
        v2 = lesson("1.2");
        // Chapter 1 of course "cpakj" lists both lessons in order: index 0 is 1.1 and index 1 is
        // 1.2. The list-click and next-lesson tests rely on that order.
        save(new VideoChapter(), "course_id", "cpakj", "id", 1, "chapter_name", "第一章", "video_info", Arrays.asList(v1, v2));
    }

    private static Video lesson(String name) {
        Video v = new Video();
        v.put("video_name", name);
        v.put("url", "http://video.example/" + name + ".mp4");
        v.put("type", 0);
        v.put("totaltimes", "0:05:00");
        return v;
    }

    /**
     * Moves the main looper's clock forward and runs every task due in that span; the playback
     * tests treat this as watched time.
     */
    private static void idleFor(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private VideoActivity open() {
        // Tears down the previous screen first so its timers and callbacks stop before the new
        // screen starts.
        if (screen != null) screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(VideoActivity.class).setup();
        // Lets work posted during setup, such as store callbacks, run before the test looks at the
        // screen.
        idle();
        return screen.get();
    }

    /** Opens the screen with no lesson yet and takes the first lesson through the unlock dialog. */
    private VideoActivity openAndUnlockFirst() {
        VideoActivity a = open();
        // With no lesson watched yet, opening shows the unlock dialog; this click spends a coin if
        // one is there and otherwise leaves the lesson locked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cannot_unlock).performClick();
        idle();
        return a;
    }

    /** A guest who has already unlocked both lessons and last watched 1.1. */
    private void guestWatched(long pos1, long pos2) {
        saveSeen(v1, pos1);
        saveSeen(v2, pos2);
        Video row = new Video();
        // The row id is "-1" followed by "cpakj", the same user and course pair that the tests
        // pass to db.getVideo.
        row.set_id("-1cpakj");
        row.setUserid("-1");
        row.setCpacourseid("cpakj");
        row.setVideo_objectid(v1.getObjectId());
        row.setVideo_name("1.1");
        row.setUrl("http://video.example/1.1.mp4");
        // Only pos1 is stored on this row; lesson 1.2 gets its resume position from its seen
        // record alone, for example the 30000 the next-lesson test expects.
        row.setCurrentposition(pos1);
        db.saveVideo(row);
    }

    private void saveSeen(Video v, long pos) {
        HaveseeVideo h = new HaveseeVideo();
        h.setVideo_objectid(v.getObjectId());
        // "-1" is the local user id used throughout when nobody is signed in.
        h.setLocaluser_id("-1");
        h.setCurrentposition(pos);
        db.saveHaveseeVideo(h);
    }

    private static void click(VideoActivity a, int id) {
        click(a.findViewById(id));
    }

    /**
     * The player position in ms, which tests compare with the saved resume positions.
     */
    private static long position(VideoActivity a) {
        return ((VideoView) a.findViewById(R.id.videoview)).getCurrentPosition();
    }

    private static int count(String className) throws AVException {
        return new AVQuery<>(className).find().size();
    }

    @Test
    public void unlockingSpendsAGuestCoinAndPlaysTheLesson() {
        // One coin, held in SPUtils while nobody is signed in, pays for exactly one unlock.
        SPUtils.getInstance(app).setCoin(1);
        VideoActivity a = openAndUnlockFirst();
        assertEquals(LiveGuidActivity.class.getName(), opened());
        assertEquals(0, SPUtils.getInstance(app).getCoin());
        assertEquals("1.1", AppConfig.currentVideo.getVideo_name());
        assertTrue(AppConfig.currentVideo.isLockvideo());
        assertNotNull(db.getHaveseeVideo(v1.getObjectId(), "-1"));
        // The unlocked lesson also becomes the course's last-watched row.
        assertEquals(v1.getObjectId(), db.getVideo("cpakj", "-1").getVideo_objectid());
    }

    @Test
    public void withoutCoinsTheLockedLessonStaysLocked() {
        // No coin is set, so the unlock dialog shows a count of "0" and cannot unlock.
        VideoActivity a = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("0", text(dialog.getWindow().getDecorView(), R.id.tv_count));
        dialog.findViewById(R.id.tv_cannot_unlock).performClick();
        idle();
        assertNull(AppConfig.currentVideo);
        assertNull(db.getHaveseeVideo(v1.getObjectId(), "-1"));
        // a locked lesson tapped in the list offers the same dialog
        ExpandableListView elv = (ExpandableListView) a.findViewById(R.id.elv);
        elv.expandGroup(0);
        // Clicks child 1 of group 0, lesson 1.2; with the group expanded, the packed position is
        // turned into the flat index the list expects.
        elv.performItemClick(null, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        // A new dialog instance must be showing, not the first one left over.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void watchingEarnsOneCoinOnceAndReopeningResumesThere() {
        SPUtils sp = SPUtils.getInstance(app);
        sp.setCoin(1);
        VideoActivity a = openAndUnlockFirst();
        click(a, R.id.iv_resumeplay);
        // The coin is paid once, somewhere between 200 s and 250 s of play; the further 100 s
        // below must not pay again.
        idleFor(200);
        assertEquals(0, sp.getCoin());
        idleFor(50);
        assertEquals(1, sp.getCoin());
        assertEquals(2, db.getHaveseeVideo(v1.getObjectId(), "-1").getJelly());
        idleFor(100);
        assertEquals(1, sp.getCoin());
        long watched = position(a);
        // About 350 s were idled in all, so 349000 ms leaves room for up to a second of that not
        // counted as play.
        assertTrue(watched >= 349000);
        // Going back writes the position and the watch time into the seen record, and keeps 1.1 as
        // the last-watched lesson.
        back(a);
        HaveseeVideo seen = db.getHaveseeVideo(v1.getObjectId(), "-1");
        assertEquals(watched, seen.getCurrentposition().longValue());
        assertTrue(seen.getSeetimes() >= 349000);
        assertEquals(v1.getObjectId(), db.getVideo("cpakj", "-1").getVideo_objectid());

        // Reopening must restore both the lesson and its exact saved position.
        VideoActivity again = open();
        assertEquals(watched, position(again));
        assertEquals("1.1", AppConfig.currentVideo.getVideo_name());
        assertFalse(sp.isFirstEnter());
    }

    @Test
    public void loggedInUnlockAndEarningUseTheAccountCoins() throws Exception {
        User user = signUp();
        user.setCoin(1);
        // Once an account is signed in, coins are read from and written to its _User record
        // instead of SPUtils.
        user.saveInBackground();
        openAndUnlockFirst();
        assertEquals(0, new AVQuery<>("_User").find().get(0).getInt("coin"));
        AVObject seen = new AVQuery<>("HaveseeVideo").find().get(0);
        assertEquals(v1.getObjectId(), seen.getString("video_objectid"));
        assertEquals(user.getObjectId(), seen.getAVObject("user").getObjectId());
        // on the next visit the saved record (not yet paid out) marks the lesson unlocked
        VideoActivity a = open();
        assertTrue(AppConfig.videoChapters.get(0).getVideo_info().get(0).isLockvideo());
        click(a, R.id.iv_resumeplay);
        // 300 s of play passes the reward point; the coin returns to the account and the record is
        // marked paid, without a second HaveseeVideo row.
        idleFor(300);
        assertEquals(1, new AVQuery<>("_User").find().get(0).getInt("coin"));
        assertTrue(AVQuery.getQuery(HaveseeVideo.class).find().get(0).getHaveaddjelly());
        assertEquals(1, count("HaveseeVideo"));
    }

    @Test
    public void nextLessonResumesAtItsOwnPosition() {
        // Seeds 10 s watched on lesson 1.1 and 30 s on 1.2, with 1.1 as the last watched.
        guestWatched(10000, 30000);
        VideoActivity a = open();
        assertEquals(10000, position(a));
        click(a, R.id.iv_next);
        assertEquals("1.2", AppConfig.currentVideo.getVideo_name());
        assertEquals(30000, position(a));
        assertEquals(v2.getObjectId(), db.getVideo("cpakj", "-1").getVideo_objectid());
        // 1.2 is the last lesson of the only chapter, so pressing next again only shows a toast.
        click(a, R.id.iv_next);
        assertEquals("没有视频了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingSavesACommentAndUpdatesTheLessonScore() throws Exception {
        guestWatched(0, 0);
        VideoActivity a = open();
        click(a, R.id.tv_video_score);
        a.findViewById(R.id.tv_comment_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.score_rb)).setRating(4);
        // A score without any text must not save a comment.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals(0, count("CourseComment"));
        ((EditText) dialog.findViewById(R.id.et_comment_context)).setText("讲得清楚");
        // With text as well the comment is saved; a single rating of 4 gives the lesson a count of
        // 1 and a mean of "4.0".
        dialog.findViewById(R.id.tv_submit).performClick();
        idle();
        AVObject comment = new AVQuery<>("CourseComment").find().get(0);
        assertEquals(4, comment.getInt("score"));
        assertEquals(v1.getObjectId(), comment.getAVObject("video").getObjectId());
        AVObject video = new AVQuery<>("Video").whereEqualTo("video_name", "1.1").find().get(0);
        assertEquals(1, video.getInt("commentcount"));
        assertEquals("4.0", video.getString("meanscore"));
        assertEquals("评分 4.0（1人评价）", text(a, R.id.tv_comment_score));
    }

    @Test
    public void shareSendsTheCourseLink() {
        VideoActivity a = open();
        click(a, R.id.iv_video_share);
        assertEquals("http://www.courseshare.example/share/video.html?id=cpakj", started().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nightModeSwitchesTheSkinAndTextSizeIsKept() {
        // a subject with no chapters yet takes a text size too
        AppConfig.packageChannel = "cpasj";
        click(open(), R.id.iv_icon_more);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_textsize_small).performClick();
        // tv_textsize_small sets level 0 and tv_textsize_big sets level 2.
        assertEquals(0, AppConfig.fontSizeLevel);
        AppConfig.packageChannel = "cpakj";
        guestWatched(0, 0);
        VideoActivity a = open();
        click(a, R.id.iv_icon_more);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_night).performClick();
        // Night mode is checked through the skin library: the "dim" colour resolves only while the
        // night skin is loaded.
        assertNotNull(SkinCompatManager.getInstance().getColor("dim"));
        assertTrue(AppConfig.isNightMode);
        // Choosing a mode closes the popup, so each later choice first reopens it with
        // iv_icon_more.
        assertFalse(popup.isShowing());
        click(a, R.id.iv_icon_more);
        popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_textsize_big).performClick();
        assertEquals(2, AppConfig.fontSizeLevel);
        click(a, R.id.iv_icon_more);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_day).performClick();
        assertNull(SkinCompatManager.getInstance().getColor("dim"));
        assertFalse(AppConfig.isNightMode);
    }

    @Test
    public void joiningTheQqGroupTwiceKeepsOneRecord() throws Exception {
        VideoActivity a = open();
        // Takes any intent already started on opening, so the null check below reflects only the
        // click.
        started();
        click(a, R.id.iv_video_join_qq);
        // With no Joinqq record saved, the button starts nothing.
        assertNull(started());
        // A record of type "0" for joinposition "shipin" supplies the group key k42, which the
        // join intent's data must end with.
        save(new Joinqq(), "type", "0", "joinposition", "shipin", "applyposition", "zc", "groupkey", "k42");
        a = open();
        click(a, R.id.iv_video_join_qq);
        assertTrue(started().getDataString().endsWith("k42"));
        // A second join still opens the group but must not add a second HaveJoinqq record.
        click(a, R.id.iv_video_join_qq);
        assertTrue(started().getDataString().endsWith("k42"));
        assertEquals(1, count("HaveJoinqq"));
    }
}
