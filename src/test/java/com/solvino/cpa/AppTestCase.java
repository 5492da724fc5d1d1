package com.solvino.cpa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.User;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric keeps static fields from one test to the next, where a real start begins with them
 * fresh: the question-bank singleton (its file is new in every test) and ButterKnife's click
 * debounce flag (its re-enable task is dropped when a test ends right after a click).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app;
    protected DBTiController db;

    @Before
    public void resetProcessState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DBTiController.instance = null;
        db = DBTiController.getInstance(app);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a user up through the LeanCloud stand-in; sign-up also logs the user in. */
    protected static User signUp(String phone, String password) {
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
}
