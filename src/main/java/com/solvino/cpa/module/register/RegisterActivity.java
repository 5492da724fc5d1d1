/*
 * Drives the phone registration screen. Two text watchers enable the buttons as the user types:
 * the code button needs a valid phone number, and the register button also needs an accepted
 * password length and a 4-character code. Clicks are forwarded to a RegisterPresenter built with
 * this activity. The RegisterView methods let that presenter show messages, start the resend
 * countdown and report success. On success the user's coin total is raised by 5 and saved. Video
 * records stored locally under the not-logged-in id are then assigned to the user and uploaded,
 * and a refresh event is posted.
 */
package com.solvino.cpa.module.register;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.RefreshLeftEvent;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.view.LineEditText;
import com.solvino.cpa.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView {

    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.et_phone)
    LineEditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @Bind(R.id.et_password)
    LineEditText etPassword;
    @Bind(R.id.tv_register)
    TextView tvRegister;

    private RegisterPresenter presenter;
    private String phone;
    private String password;
    private String code;
    private CodeCountdownTimer countdownTimer;
    private Context context;
    private DBTiController dbController;//待同步数据库

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen before any field such as tb or etPhone is used. The title bar setup
        // and the listeners dereference them.
        ButterKnife.bind(this);
        context = this;

        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();

        tb.get_ll_title_bar_root().setBackgroundResource(R.color.color_ffffff);
        tb.get_tv_center_title().setText("注册");
        tb.get_iv_left_image().setImageResource(R.drawable.nav_icon_back);
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        // The back arrow just closes the screen.
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                RegisterActivity.this.finish();
            }
        });

    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // dbController is only set here, so the video sync in onRegisterSuccess depends on
        // initListeners having run.
        dbController = DBTiController.getInstance(this);

        // All three fields share inputWatcher, so an edit to any of them re-checks every register
        // condition.
        etPassword.addTextChangedListener(inputWatcher);
        etCode.addTextChangedListener(inputWatcher);
        etPhone.addTextChangedListener(inputWatcher);

        // This second phone watcher enables the code button only for a non-empty string that
        // CommonUtil accepts as a phone number.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && CommonUtil.isPhoneNumber(phone)) {
                    tvVerificationCode.setEnabled(true);
                } else {
                    tvVerificationCode.setEnabled(false);
                }
            }
        });


    }

    //    输入监听器
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed values are also cached in the phone, password and code fields on every
            // keystroke.
            phone = etPhone.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            code = etCode.getText().toString().trim();

            // For example, a valid number and an accepted password with code "123" leave the
            // button disabled, on the e4e4e4 background, until a fourth character is typed.
            if (CommonUtil.isPhoneNumber(phone) && CommonUtil.isLengthInRange(password) && code.length() == 4) {
                tvRegister.setEnabled(true);
                tvRegister.setBackgroundResource(R.drawable.common_corners_bg_cba162);
            } else {
                tvRegister.setEnabled(false);
                tvRegister.setBackgroundResource(R.drawable.common_corners_bg_e4e4e4);
            }
        }
    };

    @Override
    public void showMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public void startCountdown() {
        // Runs for 60 s with a tick each second. onTick shows the whole seconds left, e.g. 45000
        // ms as "45秒".
        countdownTimer = new CodeCountdownTimer(60000, 1000);
        countdownTimer.start();
    }

    /**
     * Left empty because the presenter is created directly in onCreate.
     */
    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {

    }

    /**
     * Coin balance read from local preferences when registration succeeds.
     */
    private int coins;

    @Override
    public void onRegisterSuccess() {
        // The new total is the stored coin count plus 5, e.g. 10 becomes 15. It is written to the
        // current user and saved with saveEventually.
        coins = SPUtils.getInstance(this).getCoin();
        User user = User.getCurrentUser();
        user.setCoin(coins + 5);
        user.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (null == e) { //同步之前存储到数据库未注册状态的视频记录
                    // On a successful save the screen closes first, and the video sync then runs
                    // inside the same callback.
                    finish();
                    List<HaveseeVideo> videolist = dbController.queryHaveseeVideosByUser(AppConfig.INVALID_ID);//本地“未登录用户id”常量
                    for (HaveseeVideo video : videolist) {
                        if (video.getLocaluser_id().equals(AppConfig.INVALID_ID)) {// 关联到当前用户并上传
                            video.setUser(User.getCurrentUser());
                            video.setVideo_objectid(video.getVideo_objectid());
                            video.setVideo_name(video.getVideo_name());
                            // Only a jelly value of exactly 2 sets haveaddjelly; any other value
                            // clears it.
                            if (video.getJelly() == 2) {
                                video.setHaveaddjelly(true);
                            } else {
                                video.setHaveaddjelly(false);
                            }
                            // Each record is saved on its own, and each success shows its own
                            // toast.
                            video.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    if (null == e) {
                                        Toast toast = Toast.makeText(RegisterActivity.this, "同步成功", Toast.LENGTH_SHORT);
                                        if (!(toast instanceof Toast)) {
                                            toast.show();
                                        } else {
                                            VdsAgent.showToast(toast);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
        // The refresh event is posted right after the save is queued, without waiting for its
        // callback.
        EventBus.getDefault().post(RefreshLeftEvent.REFRESH);
    }

    @Override
    public void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    @OnClick({R.id.tv_verification_code, R.id.tv_register})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // SMSSDK is initialized on every click, before the presenter is asked to send a code
            // to the untrimmed phone text.
            case R.id.tv_verification_code: //验证码
                String phone = etPhone.getText().toString();
                SMSSDK.initSDK(context, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
                presenter.sendVerificationCode(phone);
                break;
            case R.id.tv_register:
                // Register passes the raw field text, not the trimmed copies cached by
                // inputWatcher.
                String phone1 = etPhone.getText().toString();
                String code = etCode.getText().toString();
                String password = etPassword.getText().toString();
                presenter.register(context, phone1, password, code);
                break;

        }
    }

    /**
     * While counting, it disables the code button and shows the seconds left; when done, it
     * re-enables the button and restores its label.
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerificationCode.setEnabled(false);
            tvVerificationCode.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            tvVerificationCode.setEnabled(true);
            tvVerificationCode.setText("获取验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after destroy. countdownTimer stays
        // null if no code was ever requested.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        presenter.unregisterEventHandler();
    }
}
