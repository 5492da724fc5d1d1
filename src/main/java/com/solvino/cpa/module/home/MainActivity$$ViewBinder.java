/*
 * Binds MainActivity's tab strip, pager and two navigation views for ButterKnife. Each view is
 * looked up as required, cast and stored in the target. The two navigation views also get a
 * debouncing click listener that forwards to target.onClick, which switches on the view id. unbind
 * nulls the four fields but leaves the listeners on the views.
 */
package com.solvino.cpa.module.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tblayout, "field 'tblayout'");
    target.tblayout = finder.castView(view, R.id.tblayout, "field 'tblayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The description names both the field and the method, so an error for a missing view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.iv_nav_button_more, "field 'ivNavButtonMore' and method 'onClick'");
    target.ivNavButtonMore = finder.castView(view, R.id.iv_nav_button_more, "field 'ivNavButtonMore'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not toggle the menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nav_icon_gold, "field 'tvNavIconGold' and method 'onClick'");
    target.tvNavIconGold = finder.castView(view, R.id.tv_nav_icon_gold, "field 'tvNavIconGold'");
    // Routes to the same onClick as the menu button. The id of the clicked view selects the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Listeners set in bind are not removed here. Only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tblayout = null;
    target.viewPager = null;
    target.ivNavButtonMore = null;
    target.tvNavIconGold = null;
  }
}
