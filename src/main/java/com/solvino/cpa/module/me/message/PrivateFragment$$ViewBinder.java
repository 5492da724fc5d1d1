/*
 * Binds PrivateFragment's rlv field to the required R.id.rlv view in the inflated layout; unbind
 * sets that field back to null.
 */
package com.solvino.cpa.module.me.message;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class PrivateFragment$$ViewBinder<T extends PrivateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
  }

  @Override public void unbind(T target) {
    target.rlv = null;
  }
}
