/*
 * The first step of choosing an occupation. Six category rows each put that category's list into
 * the shared AppConfig.professions and open SecondLevelPfsActivity with the category name as its
 * title. The second screen shows that list, saves the chosen item and posts
 * ProfessionEvent.CLOSEUPPAGE. This activity subscribes to that event on the default EventBus
 * between onCreate and onDestroy, and closes when it arrives, so after a save the user lands back
 * on the screen that opened this one.
 */
package com.solvino.cpa.module.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.event.ProfessionEvent;
import com.solvino.cpa.util.OccupationDataUtil;
import com.solvino.cpa.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人资料-职业选择界面(一级界面)
 */

public class OccupationActivity extends BaseActivity {

    @Bind(R.id.rl_office)
    RelativeLayout rlOffice;
    @Bind(R.id.rl_government)
    RelativeLayout rlGovernment;
    @Bind(R.id.rl_financial)
    RelativeLayout rlFinancial;
    @Bind(R.id.rl_not_financial)
    RelativeLayout rlNotFinancial;
    @Bind(R.id.rl_student)
    RelativeLayout rlStudent;
    @Bind(R.id.rl_other_people)
    RelativeLayout rlOtherPeople;
    @Bind(R.id.tb)
    TitleBar tb;
    /**
     * Built once and reused for every row tap; each tap overwrites the "title" extra before the
     * intent is started.
     */
    private Intent secondLevelIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupation);
        // Registration here is paired with unregister in onDestroy. Without it the CLOSEUPPAGE
        // event would not close this screen after a save.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the bound title bar, so tb must already be set when this runs. The back arrow only
        // closes this screen; nothing is saved.
        tb.get_ll_title_bar_root().setBackgroundResource(R.color.color_ffffff);
        tb.get_tv_center_title().setText("职业");
        tb.get_iv_left_image().setImageResource(R.drawable.nav_icon_back);
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // onClick uses this intent, so this must run before any row can be tapped.
        secondLevelIntent = new Intent(this, SecondLevelPfsActivity.class);
    }

    @OnClick({R.id.rl_office, R.id.rl_government, R.id.rl_financial, R.id.rl_not_financial, R.id.rl_student, R.id.rl_other_people})
    public void onClick(View view) {
        // Every case follows the same three steps. It fills the shared list, sets the title and
        // starts the second screen. The title also becomes the prefix of the stored value, so
        // tapping "其他" and then choosing item A stores "其他_A".
        switch (view.getId()) {
            case R.id.rl_office:         //事务所
                // The list the shared field pointed to is cleared first, and then the field is
                // pointed at a new list. The second screen reads the field when it builds its
                // adapter and when an item is tapped.
                AppConfig.professions.clear();
                AppConfig.professions = OccupationDataUtil.getOfficeProfessions();
                // The second screen reads this extra under the same "title" key, both for its
                // heading and for the stored prefix.
                secondLevelIntent.putExtra("title","事务所");
                startActivity(secondLevelIntent);
                break;
            case R.id.rl_government:     //政府机构
                AppConfig.professions.clear();
                AppConfig.professions = OccupationDataUtil.getGovernmentProfessions();
                secondLevelIntent.putExtra("title","政府机构");
                startActivity(secondLevelIntent);
                break;
            case R.id.rl_financial:      //财务人员
                AppConfig.professions.clear();
                AppConfig.professions = OccupationDataUtil.getFinancialProfessions();
                secondLevelIntent.putExtra("title","财务人员");
                startActivity(secondLevelIntent);
                break;
            case R.id.rl_not_financial:      //非财务人员
                AppConfig.professions.clear();
                AppConfig.professions = OccupationDataUtil.getNotFinancialProfessions();
                secondLevelIntent.putExtra("title","非财务人员");
                startActivity(secondLevelIntent);
                break;
            case R.id.rl_student:        //在校人员
                AppConfig.professions.clear();
                AppConfig.professions = OccupationDataUtil.getStudentProfessions();
                secondLevelIntent.putExtra("title","在校人员");
                startActivity(secondLevelIntent);
                break;
            case R.id.rl_other_people:       //其他
                AppConfig.professions.clear();
                AppConfig.professions = OccupationDataUtil.getOtherProfessions();
                secondLevelIntent.putExtra("title","其他");
                startActivity(secondLevelIntent);
                break;
        }
    }

    /**
     * Called through EventBus while this activity is registered. Only CLOSEUPPAGE is handled; any
     * other event value is ignored.
     */
    @Subscribe
    public void onProfessionEvent(ProfessionEvent event) {
        switch (event) {
            case CLOSEUPPAGE:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the finished activity stop receiving events.
        EventBus.getDefault().unregister(this);
    }
}
