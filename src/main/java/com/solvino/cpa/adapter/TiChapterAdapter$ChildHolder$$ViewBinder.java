/*
 * Fills the six view fields of a TiChapterAdapter.ChildHolder from an inflated section row and
 * clears them again. ButterKnife.bind in the holder's constructor reaches bind. bind looks up each
 * id with findRequiredView, which fails if the id is absent, and castView converts each view to
 * the field's declared type; unbind nulls the same six fields.
 */
package com.solvino.cpa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

/**
 * 节
 */
public class TiChapterAdapter$ChildHolder$$ViewBinder<T extends TiChapterAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    target.vBottom = view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.iv_child_to_do_test, "field 'ivChildToDoTest'");
    target.ivChildToDoTest = finder.castView(view, R.id.iv_child_to_do_test, "field 'ivChildToDoTest'");
  }

  /**
   * Must null every field that bind assigns, so the holder keeps no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.vTop = null;
    target.ivAdd = null;
    target.vBottom = null;
    target.name = null;
    target.progressBar = null;
    target.ivChildToDoTest = null;
  }
}
