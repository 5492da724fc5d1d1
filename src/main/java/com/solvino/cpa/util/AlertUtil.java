/*
 * Builds and shows modal alert dialogs with fixed Chinese button labels, plus a short toast
 * helper. Each dialog method adds only the buttons whose listeners are non-null, blocks dismissal
 * by back key and outside touch, shows the dialog at once and returns it so the caller can dismiss
 * it later.
 */
package com.solvino.cpa.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 弹出框样式工具类
 */
public class AlertUtil {
	
	/**
	 * With both listeners null the dialog has no buttons and cannot be cancelled, so only the
	 * returned reference can close it.
	 */
	public static AlertDialog showConfirmCancelDialog(Context context,String message,DialogInterface.OnClickListener confirm,DialogInterface.OnClickListener cancel){
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
		if (confirm!=null) {
			builder.setPositiveButton("确定", confirm);
		}
		
		
		if (cancel!=null) {
			builder.setNegativeButton("取消", cancel);
		}
		AlertDialog dialog = builder.create();
		// Both cancel paths are turned off, so the dialog closes only through a button press or a
		// dismiss call on the returned dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}


	/**
	 * Shows a single confirm button; a null listener leaves the non-cancelable dialog with no
	 * button at all.
	 */
	public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener confirm) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
		if (confirm!=null) {
			builder.setPositiveButton("确定", confirm);
		}
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/**
	 * Same structure as showConfirmCancelDialog, but the labels invite the user to leave a rating
	 * or to decline.
	 */
	public static AlertDialog showCommentOrRejectDialog(Context context,String message,DialogInterface.OnClickListener confirm,DialogInterface.OnClickListener cancel){
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
		if (confirm!=null) {
			builder.setPositiveButton("去评价", confirm);
		}
		
		
		if (cancel!=null) {
			builder.setNegativeButton("残忍拒绝", cancel);
		}
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/**
	 * Uses the short toast duration.
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
	}
}
