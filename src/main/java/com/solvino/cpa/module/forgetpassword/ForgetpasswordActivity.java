/*
 * Resets a forgotten password in two round trips. The code button asks the SMS service to text a
 * code to the phone with country code 86. The submit button checks the phone and password locally,
 * sets submitting and sends the typed code for checking. The SMS callback acts only on a
 * verification result while submitting is set: it clears the flag, then on success finds the user
 * by mobilePhoneNumber and saves the new password. phone and password are kept in fields so this
 * later callback sees the values from the submit tap.
 */
package com.solvino.cpa.module.forgetpassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.view.TitleBar;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Forgot password: the SMS code sent to the phone proves the account, then its password is replaced.
 */
public class ForgetpasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    /**
     * Rewritten on every click and read later by resetPassword.
     */
    private String phone;
    private String password;
    /**
     * Only a verification started by submit can lead to a reset. The flag is cleared at the first
     * result, so one submit gives at most one reset attempt.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText("找回密码");
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(this);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPassword = (EditText) findViewById(R.id.et_password);
        SMSSDK.initSDK(this, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Drops every other event, such as the result of a code request, and any
                // verification result that did not come from submit.
                if (event != SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE || !submitting) return;
                submitting = false;
                if (result == SMSSDK.RESULT_COMPLETE) {
                    resetPassword();
                } else {
                    showToast("验证码错误");
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.tv_verification_code).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // phone is re-read on every tap, so the number used for the reset is the one present at
        // the submit tap.
        phone = etPhone.getText().toString().trim();
        if (v.getId() == R.id.tv_verification_code) {
            if (CommonUtil.isPhoneNumber(phone)) {
                // Only the number's format is checked here. The toast shows before the service
                // answers, so it does not prove the text was sent.
                SMSSDK.getVerificationCode("86", phone);
                showToast("验证码已发送");
            } else {
                showToast("请输入正确的手机格式");
            }
        } else if (v.getId() == R.id.tv_submit) {
            password = etPassword.getText().toString().trim();
            if (!CommonUtil.isPhoneNumber(phone)) {
                showToast("请输入正确的手机格式");
            } else if (!CommonUtil.isLengthInRange(password)) {
                showToast("密码（不小于6位数）");
            } else {
                submitting = true;
                SMSSDK.submitVerificationCode("86", phone, etCode.getText().toString().trim());
            }
        } else {
            // The only other view with this listener is the title bar's back image, so any other
            // click closes the screen.
            finish();
        }
    }

    private void resetPassword() {
        // Looks the account up in the _User class by phone number. A null user with no error is
        // treated as no account having that number.
        AVQuery<AVUser> query = new AVQuery<>("_User");
        query.whereEqualTo("mobilePhoneNumber", phone);
        query.getFirstInBackground(new GetCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                if (user == null) {
                    showToast(e == null ? "该手机号尚未注册" : e.getMessage());
                    return;
                }
                // The new password goes onto the fetched user and is saved. On success the screen
                // closes so the user can log in again; on failure it stays open and shows the
                // error.
                user.setPassword(password);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            showToast("密码已重置，请重新登录");
                            finish();
                        } else {
                            showToast(e.getMessage());
                        }
                    }
                });
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
