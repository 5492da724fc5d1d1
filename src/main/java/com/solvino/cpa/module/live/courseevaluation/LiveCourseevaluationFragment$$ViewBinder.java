/*
 * Connects the evaluation fragment's two view fields to its layout: bind finds the required views
 * R.id.rl and R.id.tv_score in the source and casts each into the matching target field, and
 * unbind sets both fields back to null. findRequiredView fails if either id is absent.
 */
package com.solvino.cpa.module.live.courseevaluation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LiveCourseevaluationFragment$$ViewBinder<T extends LiveCourseevaluationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
  }

  @Override
  public void unbind(T target) {
    target.rl = null;
    target.tv_score = null;
  }
}
