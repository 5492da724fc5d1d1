package com.solvino.cpa.module.live;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.DateUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import static com.solvino.cpa.AppTestCase.file;
import static com.solvino.cpa.AppTestCase.idle;
import static com.solvino.cpa.AppTestCase.save;

/** Store data and screens for the live-area tests. */
public final class LiveStore {

    /** Now, moved by whole days. */
    public static Date at(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static String day(int offset) {
        return DateUtil.formatDate(at(offset));
    }

    /** On sale from yesterday until sale ends in saleDays, with count places left of 50. */
    public static LiveCourse course(String name, int saleDays, int count) {
        return save(new LiveCourse(), "name", name, "content", name + " content", "teachers", "Wang",
                "price", 19900, "sum", 50, "count", count, "limiteplace", false, "order", name,
                "sale_time", at(-1), "stop_sale_time", at(saleDays),
                "course_start_time", at(2), "introducebuy", "example.com/intro",
                "paper_group_id", "g1", "score", "4.5", "course_img", file());
    }

    public static LiveSubject subject(LiveCourse c, String name, String date, String start, String end) {
        return save(new LiveSubject(), "name", name, "teacher", "Li", "date", date, "start_time", start,
                "end_time", end, "time_period", start + "-" + end, "livecourse_pointer", c);
    }

    public static HavedLiveCourse own(User u, LiveCourse c) {
        return save(new HavedLiveCourse(), "user_pointer", u, "livecourse_pointer", c, "status", 0);
    }

    /**
     * Points the GenSee stand-in at a new recordings file holding one recording: its id, its duration in
     * ms, then time (ms), sender and text of each chat line.
     */
    public static void recording(String vodId, int duration, Object... chat) {
        try {
            JSONArray lines = new JSONArray();
            for (int i = 0; i < chat.length; i += 3) {
                lines.put(new JSONObject().put("time", chat[i]).put("sender", chat[i + 1]).put("text", chat[i + 2]));
            }
            JSONObject recordings = new JSONObject().put(vodId, new JSONObject().put("duration", duration).put("chat", lines));
            File file = File.createTempFile("gensee-vod", ".json");
            Files.write(file.toPath(), recordings.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("gensee.vod", file.getPath());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the view out on a phone-sized screen, so pagers and lists create their pages and rows. */
    public static <V extends View> V layout(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Starts the activity, runs the store callbacks and lays it out. */
    public static <A extends Activity> A start(Class<A> c, Intent intent) {
        A a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        layout(a.getWindow().getDecorView());
        return a;
    }
}
