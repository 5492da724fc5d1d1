/*
 * Binds GuideActivity's two views for ButterKnife. bind looks up each id in source, casts the view
 * and stores it in the target's field, and fails with the quoted description when a view is
 * missing. unbind nulls both fields so the target holds no view references.
 */
package com.solvino.cpa.module.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvino.cpa.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_vp, "field 'guideVp'");
    target.guideVp = finder.castView(view, R.id.guide_vp, "field 'guideVp'");
    view = finder.findRequiredView(source, R.id.guide_ib_start, "field 'guideIbStart'");
    target.guideIbStart = finder.castView(view, R.id.guide_ib_start, "field 'guideIbStart'");
  }

  @Override public void unbind(T target) {
    target.guideVp = null;
    target.guideIbStart = null;
  }
}
