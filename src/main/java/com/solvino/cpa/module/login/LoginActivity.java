/*
 * Login screen: edits in the two text fields decide whether the login button is enabled, a click
 * on it hands the trimmed phone and password to LoginPresenterImpl, and the presenter answers
 * through the LoginView methods below. On success the activity posts two EventBus events, runs the
 * one-time migrateTourist* data migration under the user's object id, and finishes. The register
 * and forgot-password links start their screens with request code 1003, and any return with that
 * code closes this screen as well.
 */
package com.solvino.cpa.module.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.event.RefreshHavedLiveCourseEvent;
import com.solvino.cpa.domain.event.RefreshLeftEvent;
import com.solvino.cpa.module.forgetpassword.ForgetpasswordActivity;
import com.solvino.cpa.module.register.RegisterActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.util.dialog.DialogForBindData;
import com.solvino.cpa.view.TitleBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements TextWatcher,LoginContract.LoginView {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.bt_login)
    TextView btLogin;
    @Bind(R.id.tv_immediate_register)
    TextView tvImmediateRegister;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.tv_wechat)
    TextView tvWechat;
    @Bind(R.id.tv_weibo)
    TextView tvWeibo;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.al_root)
    LinearLayout alRoot;
    @Bind(R.id.tb)
    TitleBar tb;

    private LoginPresenterImpl presenter;
    private StringBuffer buffer;
    private HashMap<String, String> params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter=new LoginPresenterImpl(this);
        // Must follow setContentView, because bind looks the views up in the content just set;
        // until it runs every @Bind field is null.
        ButterKnife.bind(this);
    }

    private String phone;
    private String password;

    @Override
    protected void initData() {
        super.initData();
        // Reads tb, so this must run only after ButterKnife.bind in onCreate has filled it.
        tb.get_ll_title_bar_root().setBackgroundResource(R.color.color_ffffff);
        tb.get_tv_center_title().setText("登陆");
        tb.get_iv_left_image().setImageResource(R.drawable.nav_icon_back);
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        // The back icon finishes without setting a result.
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The activity is the watcher for both fields, so an edit in either one re-runs
        // afterTextChanged over both.
        etPhone.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        // This single Intent is reused by both link cases in onClick, which call setClass on it,
        // so onClick needs initListeners to have run first.
        intent=new Intent();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable argument is ignored; both fields are re-read and trimmed, so a password
        // typed as " abc " is checked as "abc".
        phone=etPhone.getText().toString().trim();
        password=etPassword.getText().toString().trim();
        // The button is enabled only while both checks pass; the presenter repeats the same checks
        // when login is called.
        if(CommonUtil.isPhoneNumber(phone)&&CommonUtil.isLengthInRange(password)){
            btLogin.setEnabled(true);
            btLogin.setBackgroundResource(R.drawable.common_corners_bg_cba162);
        }else{
            btLogin.setEnabled(false);
            btLogin.setBackgroundResource(R.drawable.common_corners_bg_e4e4e4);
        }
    }

    @Override
    public void setPresenter(LoginContract.LoginPresenter presenter) {
    }

    @Override
    public void onLoginSuccess() {
        Toast.makeText(this,"登录成功",Toast.LENGTH_SHORT).show();
        // Both events are posted before checkBindData runs and before the activity finishes.
        EventBus.getDefault().post(RefreshLeftEvent.REFRESH);
        EventBus.getDefault().post(new RefreshHavedLiveCourseEvent("login"));
        checkBindData();
        finish();
    }
    public void checkBindData(){
        // The key is a fixed string with no user id in it, so once it reads true, later logins of
        // any user skip the migration branch.
        if(SPUtils.getInstance(this).getBoolean("binddata")){
            finish();
        }else{
            Dialog dialog= DialogForBindData.getInstance().buildDialog(this);
            dialog.show();
            // The flag is stored before the four migrations run, so if one of them throws, the
            // next login still takes the finish-only branch.
            SPUtils.getInstance(this).putBoolean("binddata",true);
            DBTiController mDBTiController = DBTiController.getInstance(LoginActivity.this);
            //迁移所有错题
            mDBTiController.migrateTouristErrors(getUserObjectId());
            //迁移所有收藏
            mDBTiController.migrateTouristFavorites(getUserObjectId());
            //迁移所有试题练习记录
            mDBTiController.migrateTouristRecords(getUserObjectId());
            //迁移所有章节测试记录
            mDBTiController.migrateTouristTiRecords(getUserObjectId());
            dialog.dismiss();
            finish();
        }
    }


    @Override
    public void onPasswordError() {
        // LoginPresenterImpl calls this for every failed sign-in, not only for a wrong password.
        Toast.makeText(this,"请输入正确的密码", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        // The presenter uses this for its validation messages before any network call is made.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs LoginActivity$$ViewBinder.unbind, which sets all ten bound fields back to null.
        ButterKnife.unbind(this);
    }

    private Intent intent;
    @OnClick({R.id.bt_login, R.id.tv_immediate_register, R.id.tv_forget_password,
            R.id.tv_wechat, R.id.tv_weibo, R.id.tv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // These locals shadow the phone and password fields; the values are read again
                // from the inputs at click time.
                String phone =  etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                presenter.login(phone,password);
                break;
            case R.id.tv_immediate_register:
                intent.setClass(LoginActivity.this, RegisterActivity.class);
                // Both links share request code 1003, and onActivityResult treats them alike.
                startActivityForResult(intent, 1003);
                break;
            case R.id.tv_forget_password:
                intent.setClass(LoginActivity.this, ForgetpasswordActivity.class);
                startActivityForResult(intent, 1003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is never checked, so coming back from register or forgot-password closes
        // login even when that screen was cancelled.
        switch (requestCode) {
            case 1003:
                finish();
                break;
            default:
                break;
        }
    }
}
