package com.solvino.cpa.module.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SignUpCallback;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.DateUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Store data for the live-area tests, saved through the LeanCloud stand-in. */
public final class LiveStore {
    public static final long DAY = 86400000L;
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends AVObject> T save(T o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        o.saveInBackground();
        idle();
        return o;
    }

    /** Clicks and runs what the click posts (ButterKnife's click debounce re-enables itself there). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static String day(int offset) {
        return DateUtil.formatDate(new Date(System.currentTimeMillis() + offset * DAY));
    }

    public static User signUp() {
        User u = new User();
        u.setUsername("13800138000");
        u.setPassword("secret1");
        u.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        return User.getCurrentUser();
    }

    /** On sale from yesterday until sale ends in saleDays, with count places left of 50. */
    public static LiveCourse course(String name, int saleDays, int count) {
        long now = System.currentTimeMillis();
        return save(new LiveCourse(), "name", name, "content", name + " content", "teachers", "Wang",
                "price", 19900, "sum", 50, "count", count, "limiteplace", false, "order", name,
                "sale_time", new Date(now - DAY), "stop_sale_time", new Date(now + saleDays * DAY),
                "course_start_time", new Date(now + 2 * DAY), "introducebuy", "example.com/intro",
                "paper_group_id", "g1", "score", "4.5");
    }

    public static LiveSubject subject(LiveCourse c, String name, String date, String start, String end) {
        return save(new LiveSubject(), "name", name, "teacher", "Li", "date", date, "start_time", start,
                "end_time", end, "time_period", start + "-" + end, "livecourse_pointer", c);
    }

    public static HavedLiveCourse own(User u, LiveCourse c) {
        return save(new HavedLiveCourse(), "user_pointer", u, "livecourse_pointer", c, "status", 0);
    }

    public static AVFile file() throws Exception {
        File f = File.createTempFile("img", ".png");
        AVFile file = AVFile.withAbsoluteLocalPath("img.png", f.getPath());
        file.saveInBackground(null, null);
        idle();
        return file;
    }

    /** Lays the view out on a phone-sized screen, so pagers and lists create their pages and rows. */
    public static <V extends View> V layout(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Starts the activity, runs the store callbacks and lays it out; closeAll destroys it. */
    public static <A extends Activity> A start(Class<A> c, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(c, intent).setup();
        OPEN.add(controller);
        idle();
        layout(controller.get().getWindow().getDecorView());
        return controller.get();
    }

    public static Intent intent(Class<?> c, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value);
    }

    /** Destroys started activities, so their EventBus subscriptions do not reach later tests. */
    public static void closeAll() {
        idle();
        List<ActivityController<?>> open = new ArrayList<>(OPEN);
        OPEN.clear();
        for (ActivityController<?> c : open) c.pause().stop().destroy();
    }

    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
