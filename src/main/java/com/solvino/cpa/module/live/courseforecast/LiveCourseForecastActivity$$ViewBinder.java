/*
 * Connects the four annotated view fields of the forecast screen to their views by resource id,
 * and clears them again. bind looks up each id in the given source and casts the view to the
 * field's type. unbind sets the same four fields back to null.
 */
package com.solvino.cpa.module.live.courseforecast;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LiveCourseForecastActivity$$ViewBinder<T extends com.solvino.cpa.module.live.courseforecast.LiveCourseForecastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.no_course, "field 'no_course'");
    target.no_course = finder.castView(view, R.id.no_course, "field 'no_course'");
    view = finder.findRequiredView(source, R.id.plv, "field 'plv'");
    target.plv = finder.castView(view, R.id.plv, "field 'plv'");
  }

  @Override public void unbind(T target) {
    target.tb = null;
    target.banner = null;
    target.no_course = null;
    target.plv = null;
  }
}
