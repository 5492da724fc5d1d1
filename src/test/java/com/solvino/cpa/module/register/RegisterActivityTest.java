package com.solvino.cpa.module.register;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SignUpCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13900139000";
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debounce is re-enabled by a posted task, lost when a test ends right after a click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        DBTiController.instance = null;
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /** Types the phone, asks for a code and types the one the SMS stand-in logged. */
    private void fillForm(String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(PHONE);
        activity.findViewById(R.id.tv_verification_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String log = logs.get(logs.size() - 1).msg;
        ((EditText) activity.findViewById(R.id.et_code)).setText(log.substring(log.length() - 4));
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void signUpWithTheSmsCodeAddsFiveCoinsToTheGuestCount() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).setCoin(3);
        fillForm("secret1");
        assertTrue(activity.findViewById(R.id.tv_register).isEnabled());
        activity.findViewById(R.id.tv_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        User user = User.getCurrentUser();
        assertEquals(PHONE, user.getMobilePhoneNumber());
        assertEquals(8, user.getCoin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takenPhoneShowsUserExists() {
        User other = new User();
        other.setUsername(PHONE);
        other.setMobilePhoneNumber(PHONE);
        other.setPassword("other12");
        other.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        AVUser.logOut();
        fillForm("secret1");
        activity.findViewById(R.id.tv_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("用户名已经存在"));
        assertNull(User.getCurrentUser());
        assertFalse(activity.isFinishing());
    }
}
