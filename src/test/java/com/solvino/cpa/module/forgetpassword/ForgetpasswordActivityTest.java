package com.solvino.cpa.module.forgetpassword;

import android.os.Looper;
import android.widget.EditText;

import com.solvino.cpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetpasswordActivityTest {

    @Test
    public void wrongCodeAndUnknownPhoneKeepThePage() {
        ForgetpasswordActivity a = Robolectric.buildActivity(ForgetpasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13700137000");
        ((EditText) a.findViewById(R.id.et_password)).setText("newpass1");
        a.findViewById(R.id.tv_verification_code).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String code = logs.get(logs.size() - 1).msg.substring(logs.get(logs.size() - 1).msg.length() - 4);
        ((EditText) a.findViewById(R.id.et_code)).setText(code.equals("0000") ? "0001" : "0000");
        a.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("验证码错误"));
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        a.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("该手机号尚未注册"));
        assertFalse(a.isFinishing());
    }
}
