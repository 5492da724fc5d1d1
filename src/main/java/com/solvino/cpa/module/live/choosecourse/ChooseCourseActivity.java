/*
 * Shows the live courses a user can choose from. onCreate inflates the layout and binds the views,
 * and initData turns the title bar into a white bar with a back arrow. initListeners builds the
 * row adapter over the shared courses list and wraps it so an empty layout shows when there are no
 * rows, then asks the presenter to load. The presenter calls back showLoading, showCourses and
 * hideLoading. showCourses refills the same list object the adapter reads, so the rows and click
 * positions stay in step.
 */
package com.solvino.cpa.module.live.choosecourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.MultiTypeRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.adapter.wrapper.EmptyAdapterWrapper;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选课中心
 */

public class ChooseCourseActivity extends BaseActivity implements ChooseCourseContract.CourseListView {
    private ChooseCoursePresenter presenter;
    private LayoutRecyclerAdapter<LiveCourse> adapter;
    /**
     * The adapter shares this list by reference, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<LiveCourse> courses = new ArrayList<>();

    @Bind(R.id.tb)
    TitleBar tb;

    @Bind(R.id.rlv)
    RecyclerView rlv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course_center);
        ButterKnife.bind(this);

        // Reports an analytics event through Umeng each time the screen is created.
        MobclickAgent.onEvent(this,"click34");

    }

    @Override
    protected void initData() {
        super.initData();
        // The title bar gets a white background, the screen title and a visible back arrow whose
        // click closes the activity.
        tb.get_ll_title_bar_root().setBackgroundResource(R.color.color_ffffff);
        tb.get_tv_center_title().setText(R.string.choose_course_center);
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
        // The presenter keeps this activity as its view, so its callbacks land in showLoading,
        // showCourses and hideLoading below.
        presenter = new ChooseCoursePresenter(this);
        // Each course is drawn into one item_choose_course_center row, read from the same list
        // that showCourses refills.
        adapter = new LayoutRecyclerAdapter<LiveCourse>(this, R.layout.item_choose_course_center, this.courses) {
            @Override
            protected void convert(ViewHolder holder, LiveCourse course, int position) {
                holder.setText(R.id.tv_title, course.getName());
                holder.setText(R.id.tv_content, course.getContent());
                holder.setText(R.id.tv_teacher, "讲师:" + course.getTeachers());
                // The price is divided by 100.0 for display, so a price of 1990 shows as ￥19.9.
                holder.setText(R.id.tv_price, "￥" + course.getPrice() / 100.0);

                TextView tv_price = holder.getView(R.id.tv_price);
                // The orange colour is set again on every bind because a recycled row may still be
                // grey from a sold-out course.
                tv_price.setTextColor(getResources().getColor(R.color.color_ff5e00));
                ImageView image = holder.getView(R.id.course_img);
                // Glide loads the cover only when the course has an image attached.
                if (course.getCourse_img() != null) {
                    Glide.with(ChooseCourseActivity.this).load(course.getCourse_img().getUrl()).into(image);
                }

                // residue is sum minus count. With sum 50 and count 8, a limited course reads
                // 限定42/50购买.
                int residue = course.getSum() - course.getCount();
                // 是否有名额限制
                if (course.getLimiteplace()) {
                    holder.setText(R.id.tv_already_sold, "限定" + residue + "/" + course.getSum() + "购买");
                } else {
                    holder.setText(R.id.tv_already_sold, "已有" + residue + "人购买");
                }
                // 是否已经售罄
                if (course.getCount() == 0) {
                    // When count is 0, this overrides the text set above with sum/sum and replaces
                    // the price with the sold-out label in grey.
                    holder.setText(R.id.tv_already_sold, "限定" + course.getSum() + "/" + course.getSum() + "购买");
                    holder.setText(R.id.tv_price, "已售罄");
                    tv_price.setTextColor(getResources().getColor(R.color.color_999999));
                }

                // stopDate and saleDate are read for every row, so both must be set. The checks go
                // in order: past the stop time, before the sale time, no count left (then decided
                // by the course start), and otherwise the sale window.
                Date saleDate = course.getSale_time();
                Date stopDate = course.getStop_sale_time();
                Date startDate = course.getCourse_start_time();

                if (new Date().getTime() > stopDate.getTime()) {
                    holder.setText(R.id.tv_start_sale, "已停售");
                } else if (new Date().getTime() < saleDate.getTime()) {
                    holder.setText(R.id.tv_start_sale, DateUtil.formatDate(saleDate) + "开售");
                } else if (course.getCount() < 1) {
                    if (new Date().getTime() > startDate.getTime()) {
                        //判断当前时间是否在 开课时间之后，在停售
                        holder.setText(R.id.tv_start_sale, "已停售");
                    } else {
                        holder.setText(R.id.tv_start_sale, DateUtil.formatDate(startDate) + "开课");
                    }
                } else if (new Date().getTime() < stopDate.getTime() && new Date().getTime() > saleDate.getTime()) {
                    if (new Date().getTime() > startDate.getTime()) {
                        holder.setText(R.id.tv_start_sale, "已开课，火热报名中");
                    } else {
                        holder.setText(R.id.tv_start_sale, DateUtil.formatDate(stopDate) + "停售");
                    }
                }
            }
        };

        rlv.setLayoutManager(new LinearLayoutManager(this));
        // The wrapper shows layout_choose_empty_live_course instead of rows while the list is
        // empty. The RecyclerView is given the wrapper, not the inner adapter.
        EmptyAdapterWrapper<LiveCourse> wrapper = new EmptyAdapterWrapper<>(adapter);
        wrapper.setEmptyView(R.layout.layout_choose_empty_live_course);
        rlv.setAdapter(wrapper);
        adapter.setOnItemClickListener(new MultiTypeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                MobclickAgent.onEvent(ChooseCourseActivity.this, "click50");
                Intent intent = new Intent(ChooseCourseActivity.this, LiveCourseDetailActivity.class);
                // The tapped course goes to the detail screen as its toString, under
                // str_livecourse. position indexes courses directly, so it relies on the list the
                // adapter shows.
                intent.putExtra("str_livecourse", courses.get(position).toString());
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });


        // Loading starts last, so the adapter is already assigned when the presenter's showCourses
        // callback runs.
        presenter.loadCourses();
    }

    @Override
    public void setPresenter(ChooseCourseContract.CourseListPresenter presenter) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showCourses(List<LiveCourse> courses) {
        // The list is cleared and refilled in place because the adapter holds this same object.
        // notifyDataSetChanged then redraws every row.
        this.courses.clear();
        this.courses.addAll(courses);
        adapter.notifyDataSetChanged();
    }
}
