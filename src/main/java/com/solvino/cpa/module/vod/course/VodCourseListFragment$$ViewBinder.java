/*
 * Finds the RecyclerView with id rlv in the inflated layout and assigns it to the fragment,
 * failing when the id is absent; unbind clears that field again.
 */
package com.solvino.cpa.module.vod.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class VodCourseListFragment$$ViewBinder<T extends VodCourseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
  }

  @Override public void unbind(T target) {
    target.rlv = null;
  }
}
