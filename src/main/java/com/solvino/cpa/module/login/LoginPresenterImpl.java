/*
 * Checks the phone and password in a fixed order and shows a message only for the first check that
 * fails. Only when every check passes does it sign in in the background through
 * User.logInInBackground, reporting the outcome to the LoginView passed to the constructor.
 */
package com.solvino.cpa.module.login;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.CommonUtil;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {

    private LoginContract.LoginView view;

    public LoginPresenterImpl( LoginContract.LoginView view) {
        this.view=view;
    }

    @Override
    public void execute2() {

    }

    @Override
    public void login(String phoneNumber, String password) {
        // Example: with both inputs empty, only the empty-phone message is shown and the password
        // is never checked.
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showToast("手机号为空");
        } else if (!CommonUtil.isPhoneNumber(phoneNumber)) {
            view.showToast("请输入正确的手机格式");
        } else if (TextUtils.isEmpty(password)){
            view.showToast("密码为空");
        }else if (!CommonUtil.isLengthInRange(password)){
            view.showToast("密码（不小于6位数）");
        }else{
            doLogin(phoneNumber, password);
        }
    }

    void doLogin(String phone, String psw){
        User.logInInBackground(phone, psw, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser avUser, AVException e) {
                // Any AVException, including network errors, is reported as onPasswordError.
                if (e == null){
                    view.onLoginSuccess();
                }else {
                    view.onPasswordError();
                }
            }
        });
    }
}
