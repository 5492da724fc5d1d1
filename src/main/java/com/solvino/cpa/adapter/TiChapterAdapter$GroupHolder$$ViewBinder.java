/*
 * Fills the six view fields of a TiChapterAdapter.GroupHolder from an inflated chapter row and
 * clears them again. bind runs when the holder's constructor calls ButterKnife.bind. Each id is
 * required, so a layout without one fails there, and castView converts the view to the field's
 * declared type; unbind nulls the same fields in the same order.
 */
package com.solvino.cpa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

/**
 * 章
 */
public class TiChapterAdapter$GroupHolder$$ViewBinder<T extends TiChapterAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.vBottom = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_group_to_do_test, "field 'ivGroupToDoTest'");
    target.ivGroupToDoTest = finder.castView(view, R.id.iv_group_to_do_test, "field 'ivGroupToDoTest'");
  }

  /**
   * Clears each field that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.top = null;
    target.ibAdd = null;
    target.vBottom = null;
    target.name = null;
    target.progressBar = null;
    target.ivGroupToDoTest = null;
  }
}
