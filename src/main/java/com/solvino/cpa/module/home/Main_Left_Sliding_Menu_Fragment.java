/*
 * Fills the sliding menu with the user's avatar, nickname and unread-message count, and opens
 * profile, message and settings screens. It registers with EventBus in onCreate and unregisters in
 * onDestroy, so events can arrive while no view exists. Views are bound in onCreateView and
 * unbound in onDestroyView. initListeners takes the database controller and the host MainActivity,
 * then fills the header through lazyLoad. MainActivity's message sync posts the event that makes
 * onRefreshEvent recount messages.
 */
package com.solvino.cpa.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.event.RefreshLeftEvent;
import com.solvino.cpa.module.me.message.MessageActivity;
import com.solvino.cpa.module.me.personinfo.PersonInfoActivity;
import com.solvino.cpa.module.me.setting.SettingActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.view.ImageViewForCircle;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Main_Left_Sliding_Menu_Fragment extends BaseFragment {
     @Bind(R.id.profile_image)
     ImageViewForCircle profileImage;
     @Bind(R.id.tv_nickname)
     TextView tvNickname;
     @Bind(R.id.tv_message_count)
     TextView tvMessageCount;
     @Bind(R.id.tv_setting)
     TextView tvSetting;
     @Bind(R.id.tv_account_profession)
     TextView tvAccountProfession;
     @Bind(R.id.tv_primary_account)
     TextView tvPrimaryAccount;
     @Bind(R.id.tv_register_account)
     TextView tvRegisterAccount;



    /**
     * Used to call toggleMenu after a click. The cast in initListeners requires the host to be a
     * MainActivity.
     */
    private MainActivity mainActivity;
    private DBTiController dbController;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view is created, which is why onRefreshEvent first
        // checks getView.
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's own root params are not applied against a
        // parent.
        View view = inflater.inflate(R.layout.fragment_main_left_sliding_memu, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        dbController=DBTiController.getInstance(getActivity());
        // Throws ClassCastException if this fragment is attached to any other activity.
        mainActivity=(MainActivity)getActivity();

        lazyLoad();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. Any later event handling then depends on the getView check.
        ButterKnife.unbind(this);

    }



    @OnClick({R.id.profile_image, R.id.tv_nickname, R.id.rl_message, R.id.tv_setting, R.id.tv_primary_account, R.id.tv_account_profession, R.id.tv_register_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_image:
                MobclickAgent.onEvent(getActivity(), "click64");
                //登录判断
                if (checkLogin(true)) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }
                break;
            case R.id.tv_nickname:
               //登录判断
                if (checkLogin(true)) {
                    startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                }
                  // Toggles the menu whether or not the login check passed.
                  mainActivity.toggleMenu();
                break;
            case R.id.rl_message:
                MobclickAgent.onEvent(getActivity(), "click55");
                startActivity(new Intent(getActivity(), MessageActivity.class));
                // The menu is toggled after starting MessageActivity. In the settings branch the
                // order is reversed, with the toggle first.
                mainActivity.toggleMenu();
                break;
            case R.id.tv_setting:
                MobclickAgent.onEvent(getActivity(), "click59");
                mainActivity.toggleMenu();
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }


    /**
     * MainActivity's message sync posts REFRESH_MESSAGE_SIEZ through notifyMessageCountChanged.
     * Without a view the bound fields are null, and a new view runs lazyLoad again.
     */
    @Subscribe
    public void onRefreshEvent(RefreshLeftEvent event) {
        if (getView() == null) {
            return;
        }
        switch (event) {
            case REFRESH:
                lazyLoad();
                break;
            case REFRESH_MESSAGE_SIEZ:
                // The count is re-read from the database on each event instead of being carried in
                // the event. The displayed number is the size of the returned list.
                tvMessageCount.setText(""+dbController.querySystemMessages(CommonUtil.getCurrentUserId(),1,-1).size());
                break;
            default:

                break;

        }
    }

    void lazyLoad() {
        if (getUser() != null) {
            // With a user but no avatar, the not_logged_in drawable is still shown next to the
            // nickname.
            tvNickname.setText(getUser().getNickname());
            if (getUser().getAvatar() != null) {
                // Glide loads the avatar asynchronously into the circular view.
                Glide.with(getActivity()).load(getUser().getAvatar()).into(profileImage);
            } else {
                profileImage.setImageResource(R.drawable.not_logged_in);
            }
        } else {
            tvNickname.setText("未登录");
            profileImage.setImageResource(R.drawable.not_logged_in);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop only once the fragment itself is
        // destroyed, not when its view is.
        EventBus.getDefault().unregister(this);
    }


}
