/*
 * Composite row for a live lecture. It inflates item_course_living into itself and binds the child
 * views. Callers then fill in the title and content and choose between a live-now icon and a
 * scheduled time label. loadBackground fetches an image asynchronously, applies it as the
 * background of the LL_true container and shows or hides the ivBg and avloading views.
 */
package com.solvino.cpa.view.videoplayer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvino.cpa.R;

/**
 * 真人讲课
 */

public class CourseLivingView extends LinearLayout {
    @Bind(R.id.iv_true_living)
    ImageView ivTrueLiving;//直播中
    @Bind(R.id.tv_true_live_time)
    TextView tvTrueLiveTime;//直播时间


    @Bind(R.id.tv_true_title)
    TextView tvTrueTitle;//标题

    @Bind(R.id.tv_true_conent)
    TextView tvTrueConent;//内容


    @Bind(R.id.avloading)
    AVLoadingIndicatorView avloading;
    @Bind(R.id.LL_true)
    RelativeLayout LLTrue;
    @Bind(R.id.ll_whole)
    LinearLayout llWhole;
    @Bind(R.id.iv_bg)
    ImageView ivBg;

    private Context context;

    public CourseLivingView(Context context) {
        super(context);
        initView(context);
        // The context field is assigned only after initView returns. For that reason initView uses
        // getContext() and not the field, which is still null at that point.
        this.context = context;
    }

    public CourseLivingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public CourseLivingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The layout is inflated with no parent, so its root's XML layout params are dropped.
        // addView below supplies match-parent width and wrap-content height instead.
        View view = inflate(getContext(), R.layout.item_course_living, null);
        // Binding must finish before any setter runs, because the view fields stay null until it
        // does.
        ButterKnife.bind(this, view);
        addView(view, params);
    }

    public void setTureTitle(String title) {
        tvTrueTitle.setText(title);
    }

    public void setTureContent(String content) {
        tvTrueConent.setText(content);
    }

    /**
     * 讲课现在直播
     */
    public void showLiveNow() {
        // showLiveNow and showLiveTime are mirror images. Each one makes exactly one of the icon
        // or the time label visible and hides the other with GONE so it takes no space.
        ivTrueLiving.setVisibility(VISIBLE);
        tvTrueLiveTime.setVisibility(GONE);
        ivTrueLiving.setImageResource(R.drawable.home_icon_now);
    }

    /**
     * 讲课时间直播
     */
    public void showLiveTime(String time) {
        ivTrueLiving.setVisibility(GONE);
        tvTrueLiveTime.setVisibility(VISIBLE);
        tvTrueLiveTime.setText(time);
    }

    public void loadBackground(String image, boolean showLoading) {
        // Glide loads the image asynchronously, and nothing in the view changes until the resource
        // is ready. Until then ivBg and avloading keep whatever visibility they had before.
        Glide.with(context).load(image).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource,
                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Both branches apply the image as the background. showLoading only decides
                // whether the ivBg and avloading views are shown over it.
                if (showLoading) {
                    LLTrue.setBackground(resource);
                    ivBg.setVisibility(VISIBLE);
                    avloading.setVisibility(VISIBLE);
                } else {
                    LLTrue.setBackground(resource);
                    avloading.setVisibility(GONE);
                    ivBg.setVisibility(GONE);
                }
            }
        });
    }

}
