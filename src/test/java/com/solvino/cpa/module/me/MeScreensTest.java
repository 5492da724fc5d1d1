package com.solvino.cpa.module.me;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.me.changepassword.ChangePasswordActivity;
import com.solvino.cpa.module.me.setting.SettingActivity;
import com.solvino.cpa.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static User signUp(String phone, String password) {
        User user = new User();
        user.setUsername(phone);
        user.setMobilePhoneNumber(phone);
        user.setPassword(password);
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
            }
        });
        idle();
        return user;
    }

    @Test
    public void changePasswordNeedsTheOldOne() {
        signUp("13500135000", "secret1");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_old_password)).setText("wrong12");
        ((EditText) a.findViewById(R.id.et_new_password)).setText("newpass1");
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_old_password)).setText("secret1");
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(a.isFinishing());

        AVUser.logOut();
        final AVException[] result = {new AVException(0, "not called")};
        User.logInInBackground("13500135000", "newpass1", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                result[0] = e;
            }
        });
        idle();
        assertNull(result[0]);
    }

    @Test
    public void settingsClearTheCacheAndShowTheVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().startsWith("当前版本"));
        a.findViewById(R.id.tv_clear_cache).performClick();
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void coinDetailsShowTheGuestThenTheUserBalance() {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setCoin(3);
        YellydetailsActivity a = Robolectric.buildActivity(YellydetailsActivity.class).setup().get();
        assertEquals("3个果冻", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
        User user = signUp("13500135001", "secret1");
        user.setCoin(7);
        a = Robolectric.buildActivity(YellydetailsActivity.class).setup().get();
        assertEquals("7个果冻", ((TextView) a.findViewById(R.id.tv_count)).getText().toString());
    }
}
