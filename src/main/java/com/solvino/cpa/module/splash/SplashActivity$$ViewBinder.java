/*
 * Links the splash activity's two TextView fields to views in its layout by resource id, and
 * clears them again on unbind so the binder holds no views.
 */
package com.solvino.cpa.module.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class SplashActivity$$ViewBinder<T extends com.solvino.cpa.module.splash.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is missing, so a layout
    // without content or name views cannot bind.
    view = finder.findRequiredView(source, R.id.content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_name = null;
  }
}
