/*
 * Defines both sides of registration. The view shows toasts and messages, starts the code
 * countdown and handles success. The presenter sends SMS codes and registers with a phone number,
 * password and code.
 */
package com.solvino.cpa.module.register;

import android.content.Context;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;

public interface RegisterContract {

    interface RegisterView extends ResultHandler<Presenter> {

        void showToast(String message);

        void showMessage(String message);

        void onRegisterSuccess();

        void startCountdown();
    }

    interface Presenter extends TaskCallback {

        void sendVerificationCode(String phone);

        void register(Context context, String phone, String password, String code);
    }
}
