/*
 * Connects LiveCourseDetailActivity to its layout. bind looks up each required view by id, casts
 * it into the matching activity field, and hooks the footer status text to the activity's toBuy
 * method. unbind clears those same twenty fields so the activity no longer holds the views.
 */
package com.solvino.cpa.module.live.course_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class LiveCourseDetailActivity$$ViewBinder<T extends com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.teacther, "field 'teacther'");
    target.teacther = finder.castView(view, R.id.teacther, "field 'teacther'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
    target.sum = finder.castView(view, R.id.sum, "field 'sum'");
    view = finder.findRequiredView(source, R.id.ll_kecheng, "field 'llKecheng'");
    target.llKecheng = finder.castView(view, R.id.ll_kecheng, "field 'llKecheng'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_footer_price, "field 'tvFooterPrice'");
    target.tvFooterPrice = finder.castView(view, R.id.tv_footer_price, "field 'tvFooterPrice'");
    view = finder.findRequiredView(source, R.id.tv_footer_people, "field 'tvFooterPeople'");
    target.tvFooterPeople = finder.castView(view, R.id.tv_footer_people, "field 'tvFooterPeople'");
    view = finder.findRequiredView(source, R.id.ll_footer_content, "field 'llFooterContent'");
    target.llFooterContent = finder.castView(view, R.id.ll_footer_content, "field 'llFooterContent'");
    // This description also names toBuy because this one view supplies both a field and a click
    // handler.
    view = finder.findRequiredView(source, R.id.tv_footer_status, "field 'tvFooterStatus' and method 'toBuy'");
    target.tvFooterStatus = finder.castView(view, R.id.tv_footer_status, "field 'tvFooterStatus'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls toBuy only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_footer_status, "field 'llFooterStatus'");
    target.llFooterStatus = finder.castView(view, R.id.ll_footer_status, "field 'llFooterStatus'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.ll_footer, "field 'llFooter'");
    view = finder.findRequiredView(source, R.id.tv_yg, "field 'tvYg'");
    target.tvYg = finder.castView(view, R.id.tv_yg, "field 'tvYg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_djs, "field 'tvDjs'");
    target.tvDjs = finder.castView(view, R.id.tv_djs, "field 'tvDjs'");
    view = finder.findRequiredView(source, R.id.ll_buy_top, "field 'llBuyTop'");
    // After this line every bound field is non-null, and the activity's show* methods and the
    // session query rely on that.
    target.llBuyTop = finder.castView(view, R.id.ll_buy_top, "field 'llBuyTop'");
  }

  @Override
  public void unbind(T target) {
    target.tb = null;
    target.title = null;
    target.content = null;
    target.teacther = null;
    target.date = null;
    target.sum = null;
    target.llKecheng = null;
    target.tab = null;
    target.pager = null;
    target.tvFooterPrice = null;
    target.tvFooterPeople = null;
    target.llFooterContent = null;
    target.tvFooterStatus = null;
    target.llFooterStatus = null;
    target.llFooter = null;
    target.tvYg = null;
    target.tvTitle = null;
    target.tvTeacher = null;
    target.tvDjs = null;
    target.llBuyTop = null;
  }
}
