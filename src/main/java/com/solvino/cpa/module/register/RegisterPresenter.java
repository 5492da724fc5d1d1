package com.solvino.cpa.module.register;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.SPUtils;

/**
 * Validates the form, checks the SMS code, and signs up only after the SMS callback reports the
 * code as verified.
 */
public class RegisterPresenter implements RegisterContract.Presenter {
	private RegisterContract.RegisterView view;
	private String phone;
	private String password;
	private Context context;
	private MessageHandler handler = null;
	/**
	 * Set when sign-up starts and cleared when it fails, so repeated verified messages cannot
	 * create a second sign-up from this presenter, while a retry after a failure can.
	 */
	private Boolean signingUp = false;
	/** The SMS result listener this presenter has with the SDK, if any. */
	private EventHandler eventHandler;
	public static final int MSG_CODE_SENT=1000;
	public static final int MSG_CODE_VERIFIED=1001;
	public static final int MSG_VERIFY_FAILED=1002;
	public RegisterPresenter(RegisterContract.RegisterView view) {
		this.view = view;
		this.context = (Context) view;
		handler = new MessageHandler();
	}

	@Override
	public void register(Context context, String phone, String password, String code) {
		this.phone = phone;
		this.password = password;
		this.context = context;
		if (TextUtils.isEmpty(phone)) {
			view.showMessage("手机号为空");
		} else if (!CommonUtil.isPhoneNumber(phone)) {
			view.showMessage("请输入正确的手机格式");
		} else if (TextUtils.isEmpty(password)) {
			view.showMessage("密码为空");
		} else if (!CommonUtil.isLengthInRange(password)) {
			view.showMessage("密码（不小于6位数）");
		} else if (TextUtils.isEmpty(code)){
			view.showMessage("验证码");
		}else{
			//在真正注册之前会调用短信验证的api
			SMSSDK.initSDK(this.context, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
			//验证验证码
			SMSSDK.submitVerificationCode("86", phone, code);
			// False has the SMS result listener registered without restarting the countdown. Sign-up
			// then waits for MSG_CODE_VERIFIED.
			listenForSmsResult(false);
		}
	}
	@Override
	public void sendVerificationCode(String phone) {
		if (TextUtils.isEmpty(phone)) {
			view.showMessage("手机号为空");
		} else if (!CommonUtil.isPhoneNumber(phone)) {
			view.showMessage("请输入正确的手机格式");
		} else {
			SMSSDK.initSDK(context, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
			SMSSDK.getVerificationCode("86", phone);
			// True starts the view countdown, then has the same SMS result listener registered.
			listenForSmsResult(true);
		}
	}


	private void signUp(){
		signingUp = true;

		User user = new User();
		user.setUsername(phone);
		user.setNickname(phone);
		user.setMobilePhoneNumber(phone);
		user.setPassword(password);
		user.setFirst_installation_time( SPUtils.getInstance(context).getString("FIRSTTIME"));
		String channelName = CommonUtil.getChannelName(context);
		user.setChannel(channelName);
		user.signUpInBackground(new SignUpCallback() {
			@Override public void done(AVException e) {
				if (e == null) {
					view.onRegisterSuccess();
				} else {
					signingUp = false;
					// This code is shown as "username exists"; any other error shows the raw
					// exception text.
					if (e.getCode() == AppConfig.PHONE_TAKEN_CODE) {
						view.showMessage("用户名已经存在");
					} else {
						view.showToast(e.toString());
					}
				}
			}
		});

	}


	private void listenForSmsResult(boolean startCountDown) {
		if (startCountDown) {
			view.startCountdown();
		}
		SMSSDK.initSDK(context, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
		// Results are forwarded as messages so MessageHandler, bound to the constructing thread's
		// looper, is what touches the view. It is registered once per presenter, so each result
		// arrives once.
		if (eventHandler != null) {
			return;
		}
		SMSSDK.registerEventHandler(eventHandler = new EventHandler() {
			@Override
			public void afterEvent(int event, int result, Object data) {
				if (result == SMSSDK.RESULT_COMPLETE) {
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						Message message = new Message();
						message.what = MSG_CODE_VERIFIED;
						handler.sendMessage(message);
					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						Message message = new Message();
						message.what = MSG_CODE_SENT;
						handler.sendMessage(message);
					}
				} else {
					// Any incomplete result, for either event, becomes MSG_VERIFY_FAILED with the
					// SDK data attached for display.
					Message message = new Message();
					message.what = MSG_VERIFY_FAILED;
					message.obj = data;
					handler.sendMessage(message);
				}
			}
		});
	}

	/** Drops the SMS result listener, which holds this presenter and its view. */
	public void unregisterEventHandler() {
		if (eventHandler != null) {
			SMSSDK.unregisterEventHandler(eventHandler);
		}
	}

	@Override public void execute2() {

	}
	private class MessageHandler extends Handler{
		public MessageHandler() {
			super();
		}

		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// MSG_CODE_SENT has no case and is ignored.
			switch (msg.what){
				case MSG_CODE_VERIFIED:
					if(!signingUp){
						signUp();
					}
					break;
				case MSG_VERIFY_FAILED:
					view.showMessage(msg.obj+"验证码错误或失效，请重新获取");
					break;
			}
		}
	}
}
