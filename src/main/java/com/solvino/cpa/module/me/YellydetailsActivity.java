/*
 * Shows the jelly balance from CommonUtil.getCoinCount under a title bar whose back arrow closes
 * the screen.
 */
package com.solvino.cpa.module.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.view.TitleBar;

/**
 * 果冻明细: the current balance (user's coins, or the guest count) and how to earn and spend them.
 */
public class YellydetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellydetails);
    }

    @Override
    protected void initData() {
        super.initData();
        // The left arrow is made visible and wired to finish, so it acts as the back button.
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText("果冻明细");
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // The count is read in onResume rather than initData, so it is refreshed each time the
        // screen comes back to the front, for example after coins change on another screen.
        super.onResume();
        ((TextView) findViewById(R.id.tv_count)).setText(CommonUtil.getCoinCount(this) + "个果冻");
    }
}
