package com.solvino.cpa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;
import com.paysdk.PayClient;
import com.solvino.cpa.adapter.ViewPagerForMain;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.home.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import cn.smssdk.SMSSDK;
import skin.support.SkinCompatManager;

/**
 * Robolectric keeps static fields from one test to the next, where a real start begins with them
 * fresh: AppConfig, the question-bank singleton (its file is new in every test), ButterKnife's click
 * debounce flag, the EventBus of earlier screens, the skin manager, SMS handlers and the billing
 * answer. AsyncTasks run in line, so none outlives its test. Tests start at least two minutes away
 * from midnight, so that "today" and "now" in their data hold to the end. The system property that
 * gives the GenSee stand-in its recordings file is cleared too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final String PHONE = "13800138000";
    private static final Map<Field, Object> CONFIG = new HashMap<>();

    protected Application app;
    protected DBTiController db;

    @Before
    public void resetProcessState() throws Exception {
        awayFromMidnight();
        app = RuntimeEnvironment.getApplication();
        if (CONFIG.isEmpty()) {
            for (Field f : AppConfig.class.getFields()) {
                if (!Modifier.isFinal(f.getModifiers())) CONFIG.put(f, copy(f.get(null)));
            }
        }
        for (Map.Entry<Field, Object> e : CONFIG.entrySet()) e.getKey().set(null, copy(e.getValue()));
        DBTiController.instance = null;
        db = DBTiController.getInstance(app);
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        field(EventBus.class, "defaultInstance").set(null, null);
        field(SkinCompatManager.class, "instance").set(null, null);
        SkinCompatManager.init(app);
        ((List<?>) field(SMSSDK.class, "handlers").get(null)).clear();
        ((Map<?, ?>) field(SMSSDK.class, "codes").get(null)).clear();
        field(PayClient.class, "paid").set(null, false);
        System.clearProperty("gensee.vod");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static Object copy(Object value) {
        return value instanceof List ? new ArrayList<>((List<?>) value) : value;
    }

    private static void awayFromMidnight() throws InterruptedException {
        Calendar c = Calendar.getInstance();
        long ms = ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000
                + c.get(Calendar.MILLISECOND);
        long margin = 120000, day = 86400000;
        if (ms < margin || ms > day - margin) Thread.sleep((margin - ms + day) % day);
    }

    protected static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the frame it belongs to (ButterKnife takes one click per frame). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** A tap by touch: unlike performClick, it does nothing on a view that is not clickable. */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    public static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class of the next started screen. */
    public static String opened() {
        return started().getComponent().getClassName();
    }

    /** The screen's fragment of the given type. */
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Starts the home screen, selects the tab of the given type and gives its fragment. */
    public static <F extends Fragment> F homeTab(Class<F> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int i = 0; ; i++) {
            Fragment tab = ((ViewPagerForMain) pager.getAdapter()).getItem(i);
            if (type.isInstance(tab)) {
                pager.setCurrentItem(i);
                idle();
                return type.cast(tab);
            }
        }
    }

    /** Saves the object with the given key, value pairs through the LeanCloud stand-in. */
    public static <T extends AVObject> T save(T o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        o.saveInBackground();
        idle();
        return o;
    }

    public static AVFile file() {
        try {
            File f = File.createTempFile("img", ".png");
            AVFile file = AVFile.withAbsoluteLocalPath("img.png", f.getPath());
            file.saveInBackground(null, null);
            idle();
            return file;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static User signUp() {
        return signUp(PHONE, "secret1");
    }

    /** Signs a user up through the LeanCloud stand-in; sign-up also logs the user in. */
    public static User signUp(String phone, String password) {
        User user = new User();
        user.setUsername(phone);
        user.setMobilePhoneNumber(phone);
        user.setPassword(password);
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                Assert.assertNull(e);
            }
        });
        idle();
        return user;
    }

    /** Logs in through the LeanCloud stand-in; null when it succeeded. */
    public static AVException logIn(String phone, String password) {
        final AVException[] result = {new AVException(0, "not called")};
        User.logInInBackground(phone, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                result[0] = e;
            }
        });
        idle();
        return result[0];
    }

    /** The last code the SMS stand-in logged. */
    public static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 4);
    }
}
