/*
 * Shows the message centre as a two-page ViewPager, with private messages on page 0 and system
 * messages on page 1, and two label views acting as tabs. onCreate sets the layout and binds the
 * views. initData styles the title bar and makes its left icon close the screen. initListeners
 * builds the pages and picks the starting tab from database query sizes and a stored per-user
 * count. Tab clicks and the starting choice always set the pager page and both labels' chosen
 * state together. On destroy the activity posts a refresh event on the default EventBus.
 */
package com.solvino.cpa.module.me.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.ViewPagerForMain;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.event.CoureseFragmentEvent;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.view.Textview_xhxForReport;
import com.solvino.cpa.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tb)
    TitleBar tb;
    private DBTiController dbController;
    private List<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.private_message)
    Textview_xhxForReport privateMessage;
    @Bind(R.id.system_message)
    Textview_xhxForReport systemMessage;
    /**
     * Page titles handed to the pager adapter, in the same order as the fragments list.
     */
    String[] tabTitles = {"私信", "系统消息"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Fills the @Bind fields; initData and initListeners dereference tb, viewPager and the
        // labels, so this bind has to have run first.
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        super.initData();
        tb.get_ll_title_bar_root().setBackgroundResource(R.color.color_ffffff);
        tb.get_tv_center_title().setText("消息中心");
        tb.get_iv_left_image().setImageResource(R.drawable.nav_icon_back);
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

    }

    private List<PersonMessage> personMessages;
    ViewPagerForMain viewPagerAdapter;

    @Override
    protected void initListeners() {
        super.initListeners();
        dbController = DBTiController.getInstance(this);
        privateMessage.setText("私信");
        systemMessage.setText("系统消息");
        fragments.add(new PrivateFragment());
        fragments.add(new SystemFragment());
        viewPagerAdapter = new ViewPagerForMain(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);

        // userId+"count" is written by PrivateFragment as the number of rows it has marked seen,
        // and lowered on delete. If this query returns more rows than that, for example 8 against
        // a stored 5, the private tab opens; otherwise the else branch decides.
        personMessages = dbController.queryPersonMessages(CommonUtil.getCurrentUserId(), 1, -1);
        if (personMessages.size() > SPUtils.getInstance(this).getInt(CommonUtil.getCurrentUserId() + "count")) {
            viewPager.setCurrentItem(0);
            privateMessage.setchoosed(true);
            systemMessage.setchoosed(false);
        } else {
            // open the system tab only if the private query returns nothing and system messages exist
            if (dbController.queryPersonMessages(CommonUtil.getCurrentUserId(), 2, -1).size() == 0 &&
                    dbController.querySystemMessages(CommonUtil.getCurrentUserId(), 1, -1).size() > 0) {
                viewPager.setCurrentItem(1);
                privateMessage.setchoosed(false);
                systemMessage.setchoosed(true);
            } else {
                viewPager.setCurrentItem(0);
                privateMessage.setchoosed(true);
                systemMessage.setchoosed(false);
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on the default bus, so any subscriber to
        // CoureseFragmentEvent receives REFRESH when this screen closes.
        EventBus.getDefault().post(CoureseFragmentEvent.REFRESH);
    }

    @OnClick({R.id.private_message, R.id.system_message})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Ids other than the two tabs fall through and do nothing; the system tab also logs an
        // analytics event before switching.
        switch (view.getId()) {
            case R.id.private_message:
                viewPager.setCurrentItem(0);
                privateMessage.setchoosed(true);
                systemMessage.setchoosed(false);
                break;
            case R.id.system_message:
                MobclickAgent.onEvent(this,"click56");
                viewPager.setCurrentItem(1);
                privateMessage.setchoosed(false);
                systemMessage.setchoosed(true);
                break;
        }
    }
}
