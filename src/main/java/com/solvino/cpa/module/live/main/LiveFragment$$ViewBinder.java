/*
 * Connects the fragment's ivGoChoose field to the required image view with id iv_go_choose in the
 * source and sets it back to null on unbind.
 */
package com.solvino.cpa.module.live.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solvino.cpa.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_go_choose, "field 'ivGoChoose'");
    target.ivGoChoose = finder.castView(view, R.id.iv_go_choose, "field 'ivGoChoose'");
  }

  @Override
  public void unbind(T target) {
    target.ivGoChoose = null;
  }
}
