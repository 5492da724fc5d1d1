/*
 * Connects eight view fields of the course instructions fragment to their views by resource id,
 * and makes the group icon call onClickForQQ. unbind clears the fields; the click listener stays
 * attached to the view itself.
 */
package com.solvino.cpa.module.live.courseinstructions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class LiveCourseInstructionsFragment$$ViewBinder<T extends com.solvino.cpa.module.live.courseinstructions.LiveCourseInstructionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_headmaster, "field 'tvHeadmaster'");
    target.tvHeadmaster = finder.castView(view, R.id.tv_headmaster, "field 'tvHeadmaster'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_course_total, "field 'tvCourseTotal'");
    target.tvCourseTotal = finder.castView(view, R.id.tv_course_total, "field 'tvCourseTotal'");
    view = finder.findRequiredView(source, R.id.tv_class_group, "field 'tvClassGroup'");
    target.tvClassGroup = finder.castView(view, R.id.tv_class_group, "field 'tvClassGroup'");
    // The error text names both the field and the click method, because both depend on this one
    // view.
    view = finder.findRequiredView(source, R.id.iv_group, "field 'ivGroup' and method 'onClickForQQ'");
    target.ivGroup = finder.castView(view, R.id.iv_group, "field 'ivGroup'");
    // DebouncingOnClickListener drops a second click that follows too quickly, so one tap triggers
    // onClickForQQ only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_group, "field 'llGroup'");
    target.llGroup = finder.castView(view, R.id.ll_group, "field 'llGroup'");
    view = finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'");
    target.idGallery = finder.castView(view, R.id.id_gallery, "field 'idGallery'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Only the fields are cleared; calls made after this point see null views.
   */
  @Override public void unbind(T target) {
    target.tvHeadmaster = null;
    target.tvData = null;
    target.tvCourseTotal = null;
    target.tvClassGroup = null;
    target.ivGroup = null;
    target.llGroup = null;
    target.idGallery = null;
    target.webview = null;
  }
}
