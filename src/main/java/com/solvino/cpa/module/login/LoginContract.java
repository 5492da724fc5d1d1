/*
 * Pairs the login screen with its presenter: the presenter takes the phone and password, and the
 * view reports success, password errors and messages.
 */
package com.solvino.cpa.module.login;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;

public interface LoginContract {
    interface LoginView extends ResultHandler<LoginPresenter>{
        void onLoginSuccess();
        void showToast(String message);
        void onPasswordError();

    }
    interface LoginPresenter extends TaskCallback{
        void login(String phoneNumber, String password);
    }
}
