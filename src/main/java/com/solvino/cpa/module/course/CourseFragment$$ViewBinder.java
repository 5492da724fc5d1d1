/*
 * Binds CourseFragment's view fields and click handlers to one inflated layout, and releases those
 * fields again. bind looks up each id in the source view, casts it to the field's declared type
 * and stores it on the target. For twelve of the ids it also installs a listener: eleven forward
 * to target.onClick(View) and one to target.onClickForVideo(). unbind nulls the same 34 fields, so
 * it belongs after bind and before the views are needed again. The lookups run in a fixed order,
 * and the first id missing from the layout stops the rest.
 */
package com.solvino.cpa.module.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;
import com.solvino.cpa.view.ImageViewForCircle;
import com.solvino.cpa.view.videoplayer.AVLoadingIndicatorView;

/**
 * T is bounded by CourseFragment so the binder can write the fragment's package-private fields
 * directly, which also ties it to the fragment's package.
 */
public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind, here the inflated fragment_course view. Each
   * findRequiredView throws when its id is absent and puts the quoted description in the message.
   * A layout without one of these ids therefore fails at bind time instead of leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each id's listener is attached to it before the
    // next findRequiredView reassigns it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_private_message, "field 'llPrivateMessage'");
    // castView casts to the target field's type, so if the widget at this id is of another class
    // the failure happens here and names the id.
    target.llPrivateMessage = finder.castView(view, R.id.ll_private_message, "field 'llPrivateMessage'");
    view = finder.findRequiredView(source, R.id.tv_studying_course, "field 'tvStudyingCourse'");
    target.tvStudyingCourse = finder.castView(view, R.id.tv_studying_course, "field 'tvStudyingCourse'");
    view = finder.findRequiredView(source, R.id.tv_last_time, "field 'tvLastTime'");
    target.tvLastTime = finder.castView(view, R.id.tv_last_time, "field 'tvLastTime'");
    view = finder.findRequiredView(source, R.id.tv_kuaiji, "field 'tvKuaiji' and method 'onClick'");
    target.tvKuaiji = finder.castView(view, R.id.tv_kuaiji, "field 'tvKuaiji'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post. A second tap on any of these views within the
    // same frame is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so that CourseFragment.onClick can pick its branch by view
        // id. The six subject tabs and the five other clickable views all share this one entry
        // point.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shenji, "field 'tvShenji' and method 'onClick'");
    target.tvShenji = finder.castView(view, R.id.tv_shenji, "field 'tvShenji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jingjifa, "field 'tvJingjifa' and method 'onClick'");
    target.tvJingjifa = finder.castView(view, R.id.tv_jingjifa, "field 'tvJingjifa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shuifa, "field 'tvShuifa' and method 'onClick'");
    target.tvShuifa = finder.castView(view, R.id.tv_shuifa, "field 'tvShuifa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_caiguan, "field 'tvCaiguan' and method 'onClick'");
    target.tvCaiguan = finder.castView(view, R.id.tv_caiguan, "field 'tvCaiguan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhanlv, "field 'tvZhanlv' and method 'onClick'");
    target.tvZhanlv = finder.castView(view, R.id.tv_zhanlv, "field 'tvZhanlv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_liveing, "field 'ivLiveing'");
    target.ivLiveing = finder.castView(view, R.id.iv_liveing, "field 'ivLiveing'");
    view = finder.findRequiredView(source, R.id.rl_course_img, "field 'rlCourseImg'");
    target.rlCourseImg = finder.castView(view, R.id.rl_course_img, "field 'rlCourseImg'");
    view = finder.findRequiredView(source, R.id.tv_continue_study, "field 'tvContinueStudy' and method 'onClickForVideo'");
    target.tvContinueStudy = finder.castView(view, R.id.tv_continue_study, "field 'tvContinueStudy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onClickForVideo takes no argument, so the clicked view is not forwarded for the
        // continue-study button.
        target.onClickForVideo();
      }
    });
    view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
    // The field is declared as a plain View, so no cast is needed and any widget type at this id
    // is accepted.
    target.VCutLine = view;
    view = finder.findRequiredView(source, R.id.iv_living, "field 'ivLiving'");
    target.ivLiving = finder.castView(view, R.id.iv_living, "field 'ivLiving'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime'");
    target.tvLiveTime = finder.castView(view, R.id.tv_live_time, "field 'tvLiveTime'");
    view = finder.findRequiredView(source, R.id.ll_false_layout, "field 'll_false_layout'");
    target.ll_false_layout = finder.castView(view, R.id.ll_false_layout, "field 'll_false_layout'");
    view = finder.findRequiredView(source, R.id.tv_false_title, "field 'tvFalseTitle'");
    target.tvFalseTitle = finder.castView(view, R.id.tv_false_title, "field 'tvFalseTitle'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_joinqq_title, "field 'tvJoinqqTitle'");
    target.tvJoinqqTitle = finder.castView(view, R.id.tv_joinqq_title, "field 'tvJoinqqTitle'");
    view = finder.findRequiredView(source, R.id.tv_joinqq_content, "field 'tvJoinqqContent'");
    target.tvJoinqqContent = finder.castView(view, R.id.tv_joinqq_content, "field 'tvJoinqqContent'");
    view = finder.findRequiredView(source, R.id.iv_join_qq, "field 'ivJoinQq' and method 'onClick'");
    target.ivJoinQq = finder.castView(view, R.id.iv_join_qq, "field 'ivJoinQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home_ad, "field 'ivHomeAd' and method 'onClick'");
    target.ivHomeAd = finder.castView(view, R.id.iv_home_ad, "field 'ivHomeAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_false gets the same forwarding listener as the other onClick views, so its clicks reach
    // CourseFragment.onClick.
    view = finder.findRequiredView(source, R.id.ll_false, "field 'llFalse' and method 'onClick'");
    target.llFalse = finder.castView(view, R.id.ll_false, "field 'llFalse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_living, "field 'llLiving'");
    target.llLiving = finder.castView(view, R.id.ll_living, "field 'llLiving'");
    view = finder.findRequiredView(source, R.id.ll_group, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.ll_group, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.tv_recommencourse_title, "field 'tvRecommencourseTitle'");
    target.tvRecommencourseTitle = finder.castView(view, R.id.tv_recommencourse_title, "field 'tvRecommencourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_recommencourse_teacher, "field 'tvRecommencourseTeacher'");
    target.tvRecommencourseTeacher = finder.castView(view, R.id.tv_recommencourse_teacher, "field 'tvRecommencourseTeacher'");
    view = finder.findRequiredView(source, R.id.rl_recommen, "field 'rlRecommen' and method 'onClick'");
    target.rlRecommen = finder.castView(view, R.id.rl_recommen, "field 'rlRecommen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avloading, "field 'avloading'");
    target.avloading = finder.castView(view, R.id.avloading, "field 'avloading'");
    view = finder.findRequiredView(source, R.id.rl_false_live, "field 'rlFalseLive' and method 'onClick'");
    target.rlFalseLive = finder.castView(view, R.id.rl_false_live, "field 'rlFalseLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_false_content, "field 'tvFalseContent'");
    target.tvFalseContent = finder.castView(view, R.id.tv_false_content, "field 'tvFalseContent'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.iv_up_bg, "field 'ivUpBg'");
    target.ivUpBg = finder.castView(view, R.id.iv_up_bg, "field 'ivUpBg'");
  }

  /**
   * Clears the same 34 fields that bind sets, in the same order. It does not touch the listeners,
   * which stay on the views themselves. After this the fragment's view fields stay null until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.llPrivateMessage = null;
    target.tvStudyingCourse = null;
    target.tvLastTime = null;
    target.tvKuaiji = null;
    target.tvShenji = null;
    target.tvJingjifa = null;
    target.tvShuifa = null;
    target.tvCaiguan = null;
    target.tvZhanlv = null;
    target.ivLiveing = null;
    target.rlCourseImg = null;
    target.tvContinueStudy = null;
    target.VCutLine = null;
    target.ivLiving = null;
    target.tvLiveTime = null;
    target.ll_false_layout = null;
    target.tvFalseTitle = null;
    target.imageView = null;
    target.tvJoinqqTitle = null;
    target.tvJoinqqContent = null;
    target.ivJoinQq = null;
    target.ivHomeAd = null;
    target.llFalse = null;
    target.llLiving = null;
    target.llGroup = null;
    target.tvRecommencourseTitle = null;
    target.tvRecommencourseTeacher = null;
    target.rlRecommen = null;
    target.avloading = null;
    target.rlFalseLive = null;
    target.tvFalseContent = null;
    target.profileImage = null;
    target.ivBg = null;
    target.ivUpBg = null;
  }
}
