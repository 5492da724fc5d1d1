/*
 * Drives the home course tab against saved cloud objects. Each test first saves LiveCourse,
 * LiveSubject, Liveforyx, HomeInfo or PersonMessage rows, then shows the tab through homeTab and
 * checks the views it fills. The private helpers wrap the fragment's view for text lookups and
 * clicks. The tests cover the study record and live cards, unread private messages, reloads across
 * detach and attach, and the join-group action that must record a single row.
 */
package com.solvino.cpa.module.course;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.HomeInfo;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.module.me.message.MessageActivity;
import com.solvino.cpa.module.video.VideoActivity;
import com.solvino.cpa.util.DateUtil;

import org.junit.Test;

import static com.solvino.cpa.module.live.LiveStore.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseFragmentTest extends AppTestCase {

    /**
     * Set by show(); the id-based helpers below read its view, so show() must run first.
     */
    private CourseFragment f;

    private void show() {
        f = homeTab(CourseFragment.class);
    }

    private String text(int id) {
        return text(f.getView(), id);
    }

    private void click(int id) {
        click(f.getView().findViewById(id));
    }

    /**
     * Saves a course with a fixed head teacher and a stored file as its picture, and returns the
     * saved object.
     */
    private static LiveCourse course(String name) throws Exception {
        return save(new LiveCourse(), "name", name, "headteacher", "李老师", "course_img", file());
    }

    /**
     * Each session is dated today through day(0) and points at a new course of its own.
     */
    private static void session(String name, String period) throws Exception {
        save(new LiveSubject(), "name", name, "teacher", "王老师", "date", day(0), "time_period", period,
                "livecourse_pointer", course("直播课"));
    }

    @Test
    public void courseTabShowsStudyRecordLiveAndRecommendedCourse() throws Exception {
        Video row = new Video();
        // The id joins user id -1 and course id cpakj into -1cpakj.
        row.set_id("-1cpakj");
        row.setUserid("-1");
        row.setCpacourseid("cpakj");
        row.setVideo_name("1.1 总论");
        // Dated now, so the last-study label is expected to read as just now.
        row.setDate(DateUtil.getCurrentDateTime());
        db.saveVideo(row);
        // The first period ends at 00:01 and the second runs to 23:59. Through most of the day
        // only the second is under way, so its row shows the live icon and hides the time, while
        // the first keeps its time and shows no icon.
        session("会计直播", "00:00-00:01");
        session("正在直播", "00:00-23:59");
        save(new Liveforyx(), "name", "模拟直播", "date", day(0), "start_time", "00:00", "end_time", "23:59", "type", "A");
        save(new HomeInfo(), "recommencourse", course("CPA精讲"), "groupkey", "g1", "grouptitle", "加入学习群");

        show();
        assertEquals("正在学习:1.1 总论", text(R.id.tv_studying_course));
        assertEquals("上次学习:刚刚", text(R.id.tv_last_time));
        LinearLayout living = (LinearLayout) f.getView().findViewById(R.id.ll_living);
        assertEquals(2, living.getChildCount());
        assertEquals("会计直播", text(living.getChildAt(0), R.id.tv_true_title));
        assertEquals("00:00-00:01上课", text(living.getChildAt(0), R.id.tv_true_live_time));
        assertEquals(View.GONE, living.getChildAt(0).findViewById(R.id.iv_true_living).getVisibility());
        ImageView now = (ImageView) living.getChildAt(1).findViewById(R.id.iv_true_living);
        assertEquals(View.VISIBLE, now.getVisibility());
        assertEquals(R.drawable.home_icon_now, shadowOf(now.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, living.getChildAt(1).findViewById(R.id.tv_true_live_time).getVisibility());
        assertEquals("主讲人:王老师", text(living.getChildAt(1), R.id.tv_true_conent));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_false).getVisibility());
        assertEquals("模拟直播", text(R.id.tv_false_title));
        assertEquals("CPA精讲", text(R.id.tv_recommencourse_title));
        assertEquals("主讲人:李老师", text(R.id.tv_recommencourse_teacher));
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.ll_group).getVisibility());

        // Clicking tv_shenji must switch the package channel to cpasj. With no study row for that
        // course, the record label falls back to its empty form, and a video page opens.
        click(R.id.tv_shenji);
        assertEquals("cpasj", AppConfig.packageChannel);
        assertEquals("未学习:", text(R.id.tv_studying_course));
        assertEquals(VideoActivity.class.getName(), opened());
    }

    @Test
    public void privateMessagesShowAtMostTwoUnreadAndKeepReadState() {
        User user = signUp();
        for (int i = 0; i < 3; i++) {
            // The bold tags in the content are expected to be gone from the shown text, which must
            // match the digit pattern below.
            save(new PersonMessage(), "userid", user.getObjectId(), "sendpeople", "老师", "content", "第<b>" + i + "</b>条");
        }
        show();
        LinearLayout messages = (LinearLayout) f.getView().findViewById(R.id.ll_private_message);
        // Three unread messages are saved, but only two rows show.
        assertEquals(2, messages.getChildCount());
        assertEquals("To:老师", text(messages.getChildAt(0), R.id.tv_user));
        assertTrue(text(messages.getChildAt(0), R.id.tv_content).matches("第\\d条"));
        messages.getChildAt(0).findViewById(R.id.ll_whole).performClick();
        assertEquals(MessageActivity.class.getName(), opened());

        // Marks the first two of the user's messages as seen; subList(0, 2) needs at least two.
        // setUserVisibleHint is then expected to reload the tab, leaving a single unread row.
        for (PersonMessage m : db.queryPersonMessages(user.getObjectId(), 0, -1).subList(0, 2)) {
            m.setHavesee(1);
            db.savePersonMessage(m);
        }
        f.setUserVisibleHint(true);
        idle();
        assertEquals(1, messages.getChildCount());
    }

    /** Loads the picture through Glide too and waits until it is there. */
    private void awaitPicture(String url) throws InterruptedException {
        // A one-element array lets the anonymous target set the flag from inside its callback.
        final boolean[] done = {false};
        Glide.with(app).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                done[0] = true;
            }
        });
        // Waits at most 3000 turns of 10 ms, about 30 seconds, idling the main looper each turn so
        // Glide's callback can run. It returns without failing if the picture never arrives.
        for (int i = 0; i < 3000 && !done[0]; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void whatArrivesWhileTheTabsViewIsGoneShowsWhenItIsBack() throws Exception {
        User user = signUp();
        save(new PersonMessage(), "userid", user.getObjectId(), "sendpeople", "老师", "content", "第一条");
        String img = file().getUrl();
        save(new Liveforyx(), "name", "模拟直播", "date", day(0), "start_time", "00:00", "end_time", "23:59", "type", "A", "img", img);
        save(new HomeInfo(), "recommencourse", course("CPA精讲"));
        show();
        // the tab's view goes (the fragment stays) before the card picture arrives
        FragmentManager fm = f.getFragmentManager();
        // commitNow runs the detach at once, so the view is gone before the picture load finishes.
        fm.beginTransaction().detach(f).commitNow();
        awaitPicture(img);
        // it comes back and goes again before its loads answer
        fm.beginTransaction().attach(f).commitNow();
        fm.beginTransaction().detach(f).commitNow();
        idle();
        fm.beginTransaction().attach(f).commitNow();
        idle();
        // The second wait lets the load started by the last attach finish before the checks.
        awaitPicture(img);
        // After the detach and attach churn, the message row, the course title and the Glide
        // background on the card must all be present.
        assertEquals(1, ((LinearLayout) f.getView().findViewById(R.id.ll_private_message)).getChildCount());
        assertEquals("CPA精讲", text(R.id.tv_recommencourse_title));
        assertTrue(f.getView().findViewById(R.id.ll_false_layout).getBackground() instanceof GlideDrawable);
    }

    @Test
    public void joiningTheQqGroupSavesTheJoinOnce() throws Exception {
        save(new HomeInfo(), "groupkey", "g1", "groupnumber", "12345");
        show();
        // This HomeInfo has no recommended course, so clicking that row must start nothing.
        click(R.id.rl_recommen);
        assertNull(started());
        click(R.id.iv_join_qq);
        assertTrue(started().getDataString().endsWith("g1"));
        // A second join click still opens the group link, yet the query below must find exactly
        // one HaveJoinqq row.
        click(R.id.iv_join_qq);
        assertTrue(started().getDataString().endsWith("g1"));
        AVObject join = new AVQuery<>("HaveJoinqq").find().get(0);
        assertEquals(1, new AVQuery<>("HaveJoinqq").find().size());
        assertEquals("home", join.getString("joinposition"));
        assertEquals("12345", join.getString("groupnumber"));
    }
}
