/*
 * Looks up the score fragment's comment list, rating button and footer in a view source, casts
 * them into the target's fields, and sends button clicks to the fragment's rating handler. unbind
 * clears the same three fields.
 */
package com.solvino.cpa.module.vod.score;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class VodScoreFragment$$ViewBinder<T extends com.solvino.cpa.module.vod.score.VodScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // The lookup fails if the view is absent, because the button carries both a field and a click
    // binding.
    view = finder.findRequiredView(source, R.id.tv_pf, "field 'tvPf' and method 'onClickForPingjia'");
    target.tvPf = finder.castView(view, R.id.tv_pf, "field 'tvPf'");
    // A debouncing listener ignores further clicks until the current one has been dispatched, so a
    // burst of taps calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForPingjia();
      }
    });
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
  }

  /**
   * Nulling each bound field stops the fragment from holding views once its view hierarchy is torn
   * down.
   */
  @Override
  public void unbind(T target) {
    target.lv = null;
    target.tvPf = null;
    target.footer = null;
  }
}
