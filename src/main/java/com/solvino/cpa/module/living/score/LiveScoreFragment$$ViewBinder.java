/*
 * Looks up each of the fragment's seven annotated views in source by resource id, casts it to the
 * field's declared type and stores it on the target, and unbind clears the same seven fields.
 * findRequiredView fails when an id is missing from the layout, and castView fails when the found
 * view's class does not match the field, so a layout id or field type change must be matched on
 * both sides.
 */
package com.solvino.cpa.module.living.score;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LiveScoreFragment$$ViewBinder<T extends LiveScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_pf, "field 'tvPf'");
    target.tvPf = finder.castView(view, R.id.tv_pf, "field 'tvPf'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    view = finder.findRequiredView(source, R.id.score_rb, "field 'scoreRb'");
    target.scoreRb = finder.castView(view, R.id.score_rb, "field 'scoreRb'");
    view = finder.findRequiredView(source, R.id.ll_pingpen, "field 'llPingpen'");
    target.llPingpen = finder.castView(view, R.id.ll_pingpen, "field 'llPingpen'");
    view = finder.findRequiredView(source, R.id.content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
  }

  /**
   * Mirrors bind: every field assigned there is set back to null here.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.tvPf = null;
    target.footer = null;
    target.scoreRb = null;
    target.llPingpen = null;
    target.et_content = null;
    target.tip = null;
  }
}
