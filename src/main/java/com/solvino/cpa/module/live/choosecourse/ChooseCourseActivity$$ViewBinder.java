/*
 * Butter Knife binder for ChooseCourseActivity. bind looks up the title bar and the recycler view
 * by id, fails if either is missing from the layout, and casts each into the target's field.
 * unbind nulls both fields.
 */
package com.solvino.cpa.module.live.choosecourse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;
import com.solvino.cpa.view.TitleBar;

public class ChooseCourseActivity$$ViewBinder<T extends ChooseCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.rlv, "field 'rlv'");
    target.rlv = finder.castView(view, R.id.rlv, "field 'rlv'");
  }

  @Override
  public void unbind(T target) {
    target.tb = null;
    target.rlv = null;
  }
}
