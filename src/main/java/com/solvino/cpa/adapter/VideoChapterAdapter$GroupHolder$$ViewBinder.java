/*
 * Fills the tvTitle and ivIsopen fields of a VideoChapterAdapter.GroupHolder when its constructor
 * calls ButterKnife.bind, failing if either id is missing from the layout. castView converts each
 * view to the field's declared type, and unbind nulls both fields again.
 */
package com.solvino.cpa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class VideoChapterAdapter$GroupHolder$$ViewBinder<T extends VideoChapterAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_isopen, "field 'ivIsopen'");
    target.ivIsopen = finder.castView(view, R.id.iv_isopen, "field 'ivIsopen'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivIsopen = null;
  }
}
