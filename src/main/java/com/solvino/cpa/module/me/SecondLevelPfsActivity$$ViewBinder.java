/*
 * Connects SecondLevelPfsActivity to its layout: bind finds the list view and the title bar by id,
 * casts them and stores them in the target's fields, and unbind sets both fields back to null.
 */
package com.solvino.cpa.module.me;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class SecondLevelPfsActivity$$ViewBinder<T extends com.solvino.cpa.module.me.SecondLevelPfsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    target.rlv = null;
    target.tb = null;
  }
}
