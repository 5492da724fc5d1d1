package com.solvino.cpa.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solvino.cpa.domain.User;

/**
 * Subclasses inflate and bind in onCreateView. Once the view exists, initData and initListeners run,
 * and loadData runs once the view is ready and the fragment is visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private Dialog loadingDialog;
    private boolean viewReady;
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListeners();
        viewReady = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        loaded = false;
    }

    private void tryLoadData() {
        if (viewReady && !loaded && getUserVisibleHint()) {
            loaded = true;
            loadData();
        }
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void loadData() {
    }

    public User getUser() {
        return User.getCurrentUser();
    }

    /**
     * The current user's objectId, or "tourist" for a guest.
     */
    public String getUserId() {
        return BaseActivity.userObjectId();
    }

    public boolean checkLogin(boolean goLogin) {
        return BaseActivity.checkLogin(getActivity(), goLogin);
    }

    public void showLoadingDialog() {
        loadingDialog = BaseActivity.showLoading(getActivity(), loadingDialog);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
