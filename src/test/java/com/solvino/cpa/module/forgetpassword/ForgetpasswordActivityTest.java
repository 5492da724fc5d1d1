/*
 * Tests password reset by SMS code. askCode fills in the phone and the new password and requests a
 * code, and submit enters a code and sends it. The tests cover a good reset, a wrong code and an
 * unregistered phone.
 */
package com.solvino.cpa.module.forgetpassword;

import com.avos.avoscloud.AVUser;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ForgetpasswordActivityTest extends AppTestCase {

    private ForgetpasswordActivity a;

    private void askCode(String phone) {
        a = Robolectric.buildActivity(ForgetpasswordActivity.class).setup().get();
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, "newpass1");
        click(a.findViewById(R.id.tv_verification_code));
    }

    private void submit(String code) {
        type(a, R.id.et_code, code);
        click(a.findViewById(R.id.tv_submit));
    }

    @Test
    public void smsCodeReplacesTheForgottenPassword() {
        signUp();
        // Logged out so the reset runs without a session; logIn returning null means the new
        // password is accepted.
        AVUser.logOut();
        askCode(PHONE);
        submit(smsCode());
        assertTrue(a.isFinishing());
        assertNull(logIn(PHONE, "newpass1"));
    }

    @Test
    public void wrongCodeAndUnknownPhoneKeepThePage() {
        askCode("13700137000");
        String code = smsCode();
        // Picks a code that surely differs from the real one: 0001 when the real code is 0000,
        // otherwise 0000.
        submit(code.equals("0000") ? "0001" : "0000");
        assertTrue(ShadowToast.showedToast("验证码错误"));
        // The real code passes the code check, but this phone has no account, so the page must
        // stay open.
        submit(code);
        assertTrue(ShadowToast.showedToast("该手机号尚未注册"));
        assertFalse(a.isFinishing());
    }
}
