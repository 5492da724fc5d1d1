/*
 * Hosts the main screen: three tab fragments in a ViewPager tied to a TabLayout, plus a sliding
 * left menu filled by Main_Left_Sliding_Menu_Fragment. onCreate sets up the layouts, the menu and
 * the session start time. initListeners must run before the menu is opened, because it assigns
 * dbController, which onOpened uses. Each time the menu opens, system messages newer than the
 * local ones are fetched, saved through DBTiController, and a RefreshLeftEvent tells the menu
 * fragment to recount them. Two back presses within two seconds save the login session and finish
 * the activity.
 */
package com.solvino.cpa.module.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.ViewPagerForMain;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.LoginRecord;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.domain.event.RefreshLeftEvent;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.course.CourseFragment;
import com.solvino.cpa.module.course.HomeGuideActivity;
import com.solvino.cpa.module.live.main.LiveFragment;
import com.solvino.cpa.module.me.YellydetailsActivity;
import com.solvino.cpa.module.ti.main.TiFragment;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.util.TimeUtils;
import com.solvino.cpa.util.dialog.DialogUpdateSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends SlidingActivity implements SlidingMenu.OnCloseListener, SlidingMenu.OnOpenedListener {

    private Context context;
    @Bind(R.id.tblayout)
    TabLayout tblayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Page order must match tabTitles, because the adapter pairs fragments.get(i) with
     * tabTitles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Tab labels for the course, exercise and live pages, in that order.
     */
    String[] tabTitles = new String[]{"课程", "做题", "直播"};

    @Bind(R.id.iv_nav_button_more)
    ImageView ivNavButtonMore;
    @Bind(R.id.tv_nav_icon_gold)
    TextView tvNavIconGold;

    ViewPagerForMain pagerAdapter;


    private SlidingMenu slidingMenu;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Records this launch with the current time formatted by TimeUtils.
        CommonUtil.recordLaunch(this, TimeUtils.formatMillis(new Date().getTime()));

        AppConfig.isNightMode = false;
        // Start of the session, later read by recordLoginSession as the login start.
        AppConfig.loginStartDate = new Date();

        // The behind view must be set before the transaction, because it contains
        // id_left_menu_frame, the container the menu fragment replaces into.
        setBehindContentView(R.layout.left_menu_frame);
        Main_Left_Sliding_Menu_Fragment slidingMenuFragment = new Main_Left_Sliding_Menu_Fragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_left_menu_frame, slidingMenuFragment).commit();
        slidingMenu = getSlidingMenu();
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(0);
        slidingMenu.setBehindOffsetRes(R.dimen.dp_134);
        slidingMenu.setFadeDegree(0.35f);
        // Both listeners are this activity. Opening the menu triggers the message sync in
        // onOpened.
        slidingMenu.setOnOpenedListener(this);
        slidingMenu.setOnCloseListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        // Assigned here rather than in onCreate, and onOpened dereferences it.
        dbController = DBTiController.getInstance(this);

        fragments.add(new CourseFragment());
        fragments.add(new TiFragment());
        fragments.add(new LiveFragment());
        pagerAdapter = new ViewPagerForMain(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with only three tabs keeps every fragment alive, so switching tabs never
        // rebuilds one.
        viewPager.setOffscreenPageLimit(3);
        // Give ViewPager to TabLayout(tab indicator)
        tblayout.setupWithViewPager(viewPager);
        tblayout.setTabMode(TabLayout.MODE_FIXED);
        //底部横线的高度
        tblayout.setSelectedTabIndicatorHeight(4);
        //底部横线的颜色
        tblayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_cba162));

        // Runs each time listeners are set up. The method itself decides from the day of the month
        // whether to query.
        updateSubjectsIfDue();


    }


    @Override
    public void onResume() {
        super.onResume();


        // Refreshed on every resume, so coin changes made in other screens show on return.
        refreshGoldText();
    }

    /**
     * The same ids are wired by the generated binder, which forwards clicks here.
     */
    @OnClick({R.id.iv_nav_button_more, R.id.tv_nav_icon_gold})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_button_more:
                slidingMenu.toggle();
                break;
            case R.id.tv_nav_icon_gold:
                startActivity(new Intent(this, YellydetailsActivity.class));
                break;


        }
    }


    /**
     * 切换菜单
     */
    public void toggleMenu() {
        // Public so the menu fragment can close the menu after starting another screen.
        slidingMenu.toggle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 通知
    ///////////////////////////////////////////////////////////////////////////
    AVQuery<SystemMessage> groupMessageQuery;
    /**
     * Rebuilt on every onOpened. groupMessageQuery, by contrast, is only reassigned when the
     * current user has a group.
     */
    AVQuery<SystemMessage> messageQuery;
    private DBTiController dbController;

    // 侧滑菜单回调：同步新的系统通知并存入本地
    @Override
    public void onOpened() {
        // Matches messages with messagetype "2" whose userid is the current user's id.
        AVQuery<SystemMessage> userMessageQuery = new AVQuery<>("SystemMessage");
        userMessageQuery.whereEqualTo("userid", CommonUtil.getCurrentUserId());
        userMessageQuery.whereEqualTo("messagetype", "2");
        AVQuery<SystemMessage> allMessageQuery = new AVQuery<>("SystemMessage");
        allMessageQuery.whereEqualTo("messagetype", "0");

        if (User.getCurrentUser() != null && User.getCurrentUser().getGroup() != null) {
            groupMessageQuery = new AVQuery<>("SystemMessage");
            groupMessageQuery.whereEqualTo("messagetype", "1");
            groupMessageQuery.whereContainedIn("groupid", User.getCurrentUser().getGroup());

        }

        // Repeats the group check so that the three-way OR only uses a groupMessageQuery built in
        // this same call.
        if (User.getCurrentUser() != null && User.getCurrentUser().getGroup() != null) {
            messageQuery = AVQuery.or(Arrays.asList(allMessageQuery, userMessageQuery, groupMessageQuery));
        } else {
            messageQuery = AVQuery.or(Arrays.asList(allMessageQuery, userMessageQuery));
        }

        // The first stored message's id becomes a lower bound. If it is 57, only messages with id
        // above 57 are requested. An empty local list fetches everything that matches.
        List<SystemMessage> messageList =dbController.querySystemMessages(CommonUtil.getCurrentUserId(),0,-1);

        if (messageList.size() > 0) {
            messageQuery.whereGreaterThan("id", messageList.get(0).getId());
        }
        messageQuery.orderByAscending("createdAt");
        // The type filter applies to the combined OR query, so it narrows every branch.
        messageQuery.whereContainedIn("type", Arrays.asList(new String[]{"0", "1"}));

        messageQuery.findInBackground(new FindCallback<SystemMessage>() {
            @Override
            public void done(List<SystemMessage> messages, AVException e) {
                // On error nothing is saved and no event is posted, so the menu count stays as it
                // was.
                if (e == null) {
                    if (messages.size() > 0) {

                        // Results are ascending by createdAt, so the id of the last element is
                        // stored.
                        SPUtils.getInstance(MainActivity.this).putInt("systemlastid", messages.get(messages.size() - 1)
                                .getId().intValue());

                        // Stamps each message with the current user. The local key joins user id
                        // and message id, so user "u1" and message 42 give "u1_42", which keeps
                        // the rows of different users apart.
                        for (int i = 0; i < messages.size(); i++) {
                            SystemMessage msg = messages.get(i);
                            msg.setUser_id(CommonUtil.getCurrentUserId());
                            msg.setDate(TimeUtils.formatDate(msg.getCreatedAt()));
                            msg.set_id(CommonUtil.getCurrentUserId() + "_" + msg.getId());
                        }
                        dbController.saveSystemMessages(messages);
                        notifyMessageCountChanged();
                    } else {
                        // Also posted when nothing new arrived, so the count is recomputed from
                        // the database every time the menu opens.
                        notifyMessageCountChanged();
                    }
                }
            }
        });


    }

    //通知左面的侧滑菜单通知数量变了
    private void notifyMessageCountChanged() {
        // Delivered to Main_Left_Sliding_Menu_Fragment.onRefreshEvent, which reads the count from
        // the local database.
        EventBus.getDefault().post(RefreshLeftEvent.REFRESH_MESSAGE_SIEZ);
    }

    @Override
    public void onClose() {


    }


    private Dialog updateDialog;

    /**
     * Fetches questions changed since the stored date, ordered oldest first. It continues on the
     * 3rd, 6th … 30th and returns on the 1st, 2nd or 31st. Today's date is stored once the query
     * succeeds, so a failed query is retried from the same date and a second call on the same day
     * only looks at changes since today.
     */
    public void updateSubjectsIfDue() {
        // With nothing stored yet, a fixed starting date is used, so the first query covers every
        // change after it.
        String lastDateString = SPUtils.getInstance(this).getString("UPDATE_TI_DATE");
        if (TextUtils.isEmpty(lastDateString)) {
            lastDateString = "2017-04-23";
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        if (day % 3 != 0) {
            return;
        }
        // Captured before the query, so the stored date is the day the query started, not the day
        // it finished.
        final String nowDateString = DateUtil.toDateString(new Date());


        AVQuery<Subject> query = Subject.getQuery(Subject.class);
        // Strictly greater, so a subject updated exactly at the stored date is not fetched again.
        query.whereGreaterThan("updatedAt", DateUtil.parseDate(lastDateString));
        query.orderByAscending("updatedAt");
        query.whereExists("id");
        query.findInBackground(new FindCallback<Subject>() {
            @Override
            public void done(List<Subject> objects, AVException e) {
                // The dialog appears only when there is something to apply. The progress bar's
                // maximum is the number of fetched subjects.
                if (e == null && objects.size() > 0) {
                    updateDialog = DialogUpdateSubject.getInstance().create(MainActivity.this);
                    updateDialog.show();

                    ProgressBar pb = DialogUpdateSubject.getInstance().getProgressBar();
                    pb.setMax(objects.size());

                    for (int i = 0; i < objects.size(); i++) {
                        Subject sub = objects.get(i);
                        int subID = sub.getId();

                        // 只更新本地已有的题目，保留本地的做题、收藏和错题记录
                        Subject sub_local = DBTiController.getInstance(MainActivity.this).getSubjectById(subID);
                        if (sub_local != null) {
                            // Setting _id to the server id makes updateSubject overwrite the
                            // existing local row with that id.
                            sub.set_id(subID);
                            sub.setRecord_u(sub_local.getRecord_u());
                            sub.setFavorite_u(sub_local.getFavorite_u());
                            sub.setError_u(sub_local.getError_u());
                            DBTiController.getInstance(MainActivity.this).updateSubject(sub);
                        }

                        pb.setProgress(i);
                    }

                    // The whole loop runs inside the callback, so the dialog closes only after
                    // every subject has been handled.
                    updateDialog.dismiss();

                }
                if (e == null) {
                    // Saved on any successful query, even one returning zero rows.
                    SPUtils.getInstance(MainActivity.this).putString("UPDATE_TI_DATE", nowDateString);
                }

            }
        });


    }


    /**
     * 记录本次登录的起止时间
     */
    private void recordLoginSession() {
        // Nothing is recorded without a logged-in user. saveEventually queues the save, so it can
        // complete after the activity has finished.
        if (User.getCurrentUser() != null) {
            LoginRecord loginRecord = new LoginRecord();
            loginRecord.setUser_pointer(User.getCurrentUser());
            loginRecord.setLogin_start(AppConfig.loginStartDate);
            loginRecord.setLogin_end(new Date());
            loginRecord.saveEventually();
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 单击返回键的动作为两秒内按两次
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press at t, then another at t+1500, finishes the activity. A second press at
            // t+2500 shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                recordLoginSession();
                this.finish();
            }
            // Consuming the key in both branches keeps the default back handling from ever running
            // for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新金币数字
     */
    public void refreshGoldText() {
        if (User.getCurrentUser() != null) {
            // Concatenating with "" turns the coin value into a String for setText. Without a
            // user, the locally stored coin count is shown instead.
            tvNavIconGold.setText("" + User.getCurrentUser().getCoin());
        } else {
            tvNavIconGold.setText("" + SPUtils.getInstance(this).getCoin());
        }
    }

    public void openGuideIfFirstRun() {
        // Starts HomeGuideActivity on top of this one without finishing it, so back returns to the
        // main screen.
        if (SPUtils.getInstance(this).isFirstRun()) {

            Intent intent = new Intent(this, HomeGuideActivity.class);
            startActivity(intent);

        }
    }

}
