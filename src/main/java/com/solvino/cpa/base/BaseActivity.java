/*
 * Base activity whose setContentView also runs ButterKnife binding and a fixed chain of empty
 * hooks, so subclass setup runs right after the layout exists. Package-visible static helpers for
 * the current user id, the login check and a non-cancelable progress dialog are shared with
 * BaseActivityForSkin and BaseFragment. The loading dialog is built on first use and kept, so
 * later calls only show it again.
 */
package com.solvino.cpa.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.login.LoginActivity;

import butterknife.ButterKnife;

/**
 * setContentView binds the views, then runs readIntent, initTitleBar, initData and initListeners.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, since the annotated views exist only after
        // inflation; the hooks below may then use them.
        ButterKnife.bind(this);
        readIntent();
        initTitleBar();
        initData();
        initListeners();
    }

    protected void readIntent() {
    }

    protected void initTitleBar() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * The current user's objectId, or "tourist" for a guest.
     */
    public String getUserObjectId() {
        return userObjectId();
    }

    public boolean checkLogin(boolean goLogin) {
        return checkLogin(this, goLogin);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog() {
        loadingDialog = showLoading(this, loadingDialog);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    static String userObjectId() {
        return User.getCurrentUser() != null ? User.getCurrentUser().getObjectId() : "tourist";
    }

    static boolean checkLogin(Context context, boolean goLogin) {
        if (User.getCurrentUser() != null) return true;
        // Returns false even when it opens the login screen, so callers should stop the guarded
        // action.
        if (goLogin) context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    static Dialog showLoading(Context context, Dialog dialog) {
        // Built only when the caller passes null; the caller stores the returned instance and
        // passes it back next time.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(false);
            dialog.setContentView(new ProgressBar(context));
        }
        dialog.show();
        return dialog;
    }
}
