/*
 * Connects the fragment's webview field to the view with id webview in the source, through a
 * finder that requires it to exist, and sets the field back to null on unbind.
 */
package com.solvino.cpa.module.live.courseintroduce;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvino.cpa.R;

public class LiveCourseIntroduceFragment$$ViewBinder<T extends LiveCourseIntroduceFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
  }
}
