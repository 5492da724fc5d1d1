/*
 * Shows a swipeable intro of four full-screen images, and a start button that leads to
 * HomeGuideActivity. setupGuidePages builds one ImageView per drawable, hands the list to
 * GuidePageAdapter and registers this activity as the page listener. onPageSelected then shows or
 * hides the start button. The click handler relies on setupGuidePages having run first, because
 * both are set up inside initListeners.
 */
package com.solvino.cpa.module.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.R;
import com.solvino.cpa.adapter.GuidePageAdapter;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.module.course.HomeGuideActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.guide_vp)
    ViewPager guideVp;
    @Bind(R.id.guide_ib_start)
    ImageButton guideIbStart;
    /**
     * Drawable ids in page order. Their count also fixes the last page index that onPageSelected
     * checks.
     */
    private int[] guideImageIds;
    /**
     * Page views in the same order as guideImageIds, owned by the adapter once it is set.
     */
    private List<View> guideViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Builds and attaches the pages before the click listener is set, so both exist by the
        // time the user can reach the button.
        setupGuidePages();
        guideIbStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, HomeGuideActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing back in
                // HomeGuideActivity does not return here.
                finish();
            }
        });
    }

    private void setupGuidePages() {
        guideImageIds = new int[]{
                R.drawable.guide_one,
                R.drawable.guide_two,
                R.drawable.guide_three,
                R.drawable.guide_four};
        guideViews = new ArrayList<View>();

        // One MATCH_PARENT params object is shared by every page, so each image fills the pager.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int id : guideImageIds) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(layoutParams);
            // Setting the drawable as background stretches it to the view's full bounds.
            iv.setBackgroundResource(id);
            guideViews.add(iv);
        }
        GuidePageAdapter adapter = new GuidePageAdapter(guideViews);
        guideVp.setAdapter(adapter);
        // Registers this activity, which receives onPageSelected for each page change.
        guideVp.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 最后一页才显示开始按钮
        if (position == guideImageIds.length - 1) {
            guideIbStart.setVisibility(View.VISIBLE);
        } else {
            guideIbStart.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
