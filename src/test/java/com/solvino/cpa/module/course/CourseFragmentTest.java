package com.solvino.cpa.module.course;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SignUpCallback;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.data.source.local.DBTiController;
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

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DBTiController.instance = null;
        // ButterKnife's click debounce is static; a test that ended right after a click leaves it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        AppConfig.packageChannel = "cpakj";
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private CourseFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseFragment f = new CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return f;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        idle();
    }

    private static <T extends AVObject> T saved(T o) {
        o.saveInBackground();
        idle();
        return o;
    }

    private LiveCourse course(String name) throws Exception {
        File img = File.createTempFile("course", ".png");
        AVFile file = AVFile.withAbsoluteLocalPath("course.png", img.getPath());
        file.saveInBackground(null, null);
        LiveCourse c = new LiveCourse();
        c.put("name", name);
        c.put("headteacher", "李老师");
        c.put("course_img", file);
        return saved(c);
    }

    @Test
    public void courseTabShowsStudyRecordLiveAndRecommendedCourse() throws Exception {
        Video row = new Video();
        row.set_id("-1cpakj");
        row.setUserid("-1");
        row.setCpacourseid("cpakj");
        row.setVideo_name("1.1 总论");
        row.setDate(DateUtil.getCurrentDate());
        DBTiController.getInstance(app).saveVideo(row);
        String today = DateUtil.formatDate(new Date());
        LiveSubject subject = new LiveSubject();
        subject.put("name", "会计直播");
        subject.put("teacher", "王老师");
        subject.put("date", today);
        subject.put("time_period", "00:00-00:01");
        subject.put("livecourse_pointer", course("直播课"));
        saved(subject);
        Liveforyx yx = new Liveforyx();
        yx.put("name", "模拟直播");
        yx.put("date", today);
        yx.put("start_time", "00:00");
        yx.put("end_time", "23:59");
        yx.put("type", "A");
        saved(yx);
        HomeInfo home = new HomeInfo();
        home.put("recommencourse", course("CPA精讲"));
        home.put("groupkey", "g1");
        home.put("grouptitle", "加入学习群");
        saved(home);

        show();
        assertEquals("正在学习:1.1 总论", text(R.id.tv_studying_course));
        assertTrue(text(R.id.tv_last_time).startsWith("上次学习:"));
        LinearLayout living = (LinearLayout) host.findViewById(R.id.ll_living);
        assertEquals(1, living.getChildCount());
        assertEquals("会计直播", ((TextView) living.getChildAt(0).findViewById(R.id.tv_true_title)).getText().toString());
        assertEquals("00:00-00:01上课", ((TextView) living.getChildAt(0).findViewById(R.id.tv_true_live_time)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_false).getVisibility());
        assertEquals("模拟直播", text(R.id.tv_false_title));
        assertEquals("CPA精讲", text(R.id.tv_recommencourse_title));
        assertEquals("主讲人:李老师", text(R.id.tv_recommencourse_teacher));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_group).getVisibility());

        click(R.id.tv_shenji);
        assertEquals("cpasj", AppConfig.packageChannel);
        assertEquals("未学习:", text(R.id.tv_studying_course));
        assertEquals(VideoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privateMessagesShowAtMostTwoUnreadAndKeepReadState() {
        User user = new User();
        user.setUsername("13800138000");
        user.setPassword("secret1");
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        for (int i = 0; i < 3; i++) {
            PersonMessage m = new PersonMessage();
            m.put("userid", user.getObjectId());
            m.put("sendpeople", "老师" + i);
            m.put("content", "第" + i + "条");
            saved(m);
        }
        CourseFragment f = show();
        LinearLayout messages = (LinearLayout) host.findViewById(R.id.ll_private_message);
        assertEquals(2, messages.getChildCount());
        messages.getChildAt(0).findViewById(R.id.ll_whole).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        DBTiController db = DBTiController.getInstance(app);
        for (PersonMessage m : db.queryPersonMessages(user.getObjectId(), 0, -1).subList(0, 2)) {
            m.setHavesee(1);
            db.savePersonMessage(m);
        }
        f.setUserVisibleHint(true);
        idle();
        assertEquals(1, messages.getChildCount());
    }

    @Test
    public void joiningTheQqGroupSavesTheJoinOnce() throws Exception {
        HomeInfo home = new HomeInfo();
        home.put("groupkey", "g1");
        home.put("groupnumber", "12345");
        saved(home);
        show();
        click(R.id.iv_join_qq);
        Intent qq = shadowOf(host).getNextStartedActivity();
        assertTrue(qq.getDataString().endsWith("g1"));
        click(R.id.iv_join_qq);
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().endsWith("g1"));
        AVObject join = new AVQuery<>("HaveJoinqq").find().get(0);
        assertEquals(1, new AVQuery<>("HaveJoinqq").find().size());
        assertEquals("home", join.getString("joinposition"));
        assertEquals("12345", join.getString("groupnumber"));
    }
}
