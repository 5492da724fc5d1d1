/*
 * Connects a TiFragment's layout views to its fields and click methods. bind looks up each
 * required view in source through the Finder, casts it into the matching target field, and gives
 * the tappable views a DebouncingOnClickListener that calls the fragment's handler. Two views,
 * tv_tiku_shuati and tv_tiku_zujuan, get only a listener and no field. unbind sets the seven bound
 * fields back to null, so it belongs after bind and the fields must not be read after it.
 */
package com.solvino.cpa.module.ti.main;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class TiFragment$$ViewBinder<T extends TiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain every id used here; the quoted strings
   * only name the field or method in the Finder's error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv, "field 'elv'");
    target.elv = finder.castView(view, R.id.elv, "field 'elv'");
    view = finder.findRequiredView(source, R.id.tv_account_category, "field 'tvAccountCategory' and method 'tv_account_category'");
    target.tvAccountCategory = finder.castView(view, R.id.tv_account_category, "field 'tvAccountCategory'");
    // Taps go through DebouncingOnClickListener before reaching the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_account_category();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_category, "field 'llAccountCategory'");
    target.llAccountCategory = finder.castView(view, R.id.ll_account_category, "field 'llAccountCategory'");
    view = finder.findRequiredView(source, R.id.tv_tiku_shoucang, "field 'tvTikuShoucang' and method 'onClickForFavorite'");
    target.tvTikuShoucang = finder.castView(view, R.id.tv_tiku_shoucang, "field 'tvTikuShoucang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tiku_cuoti, "field 'tvTikuCuoti' and method 'onClickForError'");
    target.tvTikuCuoti = finder.castView(view, R.id.tv_tiku_cuoti, "field 'tvTikuCuoti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForError();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dotest_count, "field 'tvDotestCount'");
    target.tvDotestCount = finder.castView(view, R.id.tv_dotest_count, "field 'tvDotestCount'");
    view = finder.findRequiredView(source, R.id.tv_dotest_rate, "field 'tvDotestRate'");
    target.tvDotestRate = finder.castView(view, R.id.tv_dotest_rate, "field 'tvDotestRate'");
    // Only a click handler is wired for this id; no fragment field stores the view.
    view = finder.findRequiredView(source, R.id.tv_tiku_shuati, "method 'onClickForShuati'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForShuati();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tiku_zujuan, "method 'onClickForZujuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickForZujuan();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.elv = null;
    target.tvAccountCategory = null;
    target.llAccountCategory = null;
    target.tvTikuShoucang = null;
    target.tvTikuCuoti = null;
    target.tvDotestCount = null;
    target.tvDotestRate = null;
  }
}
