/*
 * Connects the fragment's rlv field to the required view with id rlv in the source, casting it to
 * the field's type, and clears the field on unbind.
 */
package com.solvino.cpa.module.live.coursework;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvino.cpa.R;

public class LiveCourseWorkFragment$$ViewBinder<T extends LiveCourseWorkFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
  }

  @Override
  public void unbind(T target) {
    target.rlv = null;
  }
}
