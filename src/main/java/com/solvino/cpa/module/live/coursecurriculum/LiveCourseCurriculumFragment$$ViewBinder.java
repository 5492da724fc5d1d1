/*
 * Connects the curriculum fragment's list field to its layout: bind finds the required view
 * R.id.rlv in the source and casts it into target.rlv, and unbind sets that field back to null so
 * the fragment stops holding the view.
 */
package com.solvino.cpa.module.live.coursecurriculum;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LiveCourseCurriculumFragment$$ViewBinder<T extends LiveCourseCurriculumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
  }

  @Override
  public void unbind(T target) {
    target.rlv = null;
  }
}
