package com.solvino.cpa.base;

import android.app.Dialog;
import android.content.Intent;

import butterknife.ButterKnife;
import skin.support.app.SkinCompatActivity;

/**
 * BaseActivity on skin-support's activity, for the screens that switch to the night skin.
 */
public abstract class BaseActivityForSkin extends SkinCompatActivity {

    private Dialog loadingDialog;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * The current user's objectId, or "tourist" for a guest.
     */
    public String getUserObjectId() {
        return BaseActivity.userObjectId();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog() {
        loadingDialog = BaseActivity.showLoading(this, loadingDialog);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
