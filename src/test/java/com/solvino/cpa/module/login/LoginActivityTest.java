package com.solvino.cpa.module.login;

import android.app.Application;
import android.widget.EditText;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.forgetpassword.ForgetpasswordActivity;
import com.solvino.cpa.util.SqlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    private static final String PHONE = "13800138000";
    private DBTiController db;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SqlManager.init(app);
        DBTiController.instance = null;
        db = DBTiController.getInstance(app);
        AVOSCloud.initialize(app, "id", "key");
        User user = new User();
        user.setUsername(PHONE);
        user.setMobilePhoneNumber(PHONE);
        user.setPassword("secret1");
        user.signUpInBackground(new SignUpCallback() {
            @Override
            public void done(AVException e) {
                assertNull(e);
            }
        });
        idle();
        AVUser.logOut();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginMovesGuestPracticeToTheAccount() {
        Subject s = db.getSubjectById(3);
        s.setFavorite_u("tourist");
        db.saveSubject(s);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.checkLogin(false));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secre");
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.bt_login).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertTrue(login.checkLogin(false));
        assertEquals(1, db.countFavoriteSubject(3, User.getCurrentUser().getObjectId()));
    }

    @Test
    public void forgottenPasswordIsReplacedAfterTheSmsCode() {
        ForgetpasswordActivity a = Robolectric.buildActivity(ForgetpasswordActivity.class).setup().get();
        type(a, R.id.et_phone, PHONE);
        a.findViewById(R.id.tv_verification_code).performClick();
        String log = ShadowLog.getLogsForTag("SMSSDK").get(0).msg;
        type(a, R.id.et_code, log.substring(log.length() - 4));
        type(a, R.id.et_password, "newpass1");
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        assertTrue(a.isFinishing());
        final AVException[] result = {new AVException(0, "not called")};
        User.logInInBackground(PHONE, "newpass1", new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                result[0] = e;
            }
        });
        idle();
        assertNull(result[0]);
    }
}
