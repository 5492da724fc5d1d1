/*
 * Exercises phone sign-up on RegisterActivity. Each test builds a fresh, set-up activity, fills in
 * the phone, verification code and password, and taps register. The tests check that locally
 * stored coins are carried into the new user, that a taken phone is rejected before a second
 * number succeeds, and that a wrong code produces exactly one toast. The last test also destroys
 * the controller and checks that SMSSDK's static handler list is empty afterwards.
 */
package com.solvino.cpa.module.register;

import cn.smssdk.SMSSDK;

import com.avos.avoscloud.AVUser;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AppTestCase {

    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;

    /**
     * The controller is kept alongside the activity so a test can drive the lifecycle as far as
     * destroy.
     */
    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
    }

    /** Types the phone, asks for a code and types the one the SMS stand-in logged. */
    private void fillForm(String password) {
        type(activity, R.id.et_phone, PHONE);
        click(activity.findViewById(R.id.tv_verification_code));
        // The code is read only after the request click, because that click is what produces it.
        type(activity, R.id.et_code, smsCode());
        type(activity, R.id.et_password, password);
    }

    @Test
    public void signUpWithTheSmsCodeAddsFiveCoinsToTheGuestCount() {
        // Three coins stored before sign-up plus the five added on registering give the 8 asserted
        // below.
        SPUtils.getInstance(app).setCoin(3);
        fillForm("secret1");
        assertTrue(activity.findViewById(R.id.tv_register).isEnabled());
        click(activity.findViewById(R.id.tv_register));
        User user = User.getCurrentUser();
        assertEquals(PHONE, user.getMobilePhoneNumber());
        assertEquals(8, user.getCoin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takenPhoneShowsUserExistsAndAnotherPhoneThenSignsUp() {
        // Registering this phone first and then logging out leaves it taken with no current user,
        // so the form runs into the existing-user path.
        signUp(PHONE, "other12");
        AVUser.logOut();
        fillForm("secret1");
        click(activity.findViewById(R.id.tv_register));
        assertTrue(ShadowToast.showedToast("用户名已经存在"));
        assertNull(User.getCurrentUser());
        assertFalse(activity.isFinishing());

        // Only the phone and code are retyped; the password from fillForm is still in its field
        // for the second attempt.
        type(activity, R.id.et_phone, "13900139000");
        click(activity.findViewById(R.id.tv_verification_code));
        type(activity, R.id.et_code, smsCode());
        click(activity.findViewById(R.id.tv_register));
        assertEquals("13900139000", User.getCurrentUser().getMobilePhoneNumber());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeIsReportedOnceAndTheSmsListenerGoesWithTheScreen() throws Exception {
        fillForm("secret1");
        // Picks whichever of two fixed codes differs from the one that was sent, so the entered
        // code is wrong whatever value came back.
        type(activity, R.id.et_code, smsCode().equals("0000") ? "1111" : "0000");
        click(activity.findViewById(R.id.tv_register));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("验证码错误或失效，请重新获取"));
        assertNull(User.getCurrentUser());
        // After destroy, the static handlers list read by reflection must be empty, so the screen
        // unregisters its SMS handler on teardown.
        controller.destroy();
        assertTrue(((List<?>) field(SMSSDK.class, "handlers").get(null)).isEmpty());
    }
}
