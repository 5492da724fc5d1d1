/*
 * Connects OccupationActivity to its layout. bind looks up seven views by id in the source, casts
 * them and stores them in the target's fields. The six category rows also get a click listener
 * that forwards the tapped view to target.onClick, so one switch there handles every row. The
 * title bar is only stored. unbind clears the fields again.
 */
package com.solvino.cpa.module.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class OccupationActivity$$ViewBinder<T extends com.solvino.cpa.module.me.OccupationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, so a renamed or removed row
    // id shows up when bind runs rather than later on a tap.
    view = finder.findRequiredView(source, R.id.rl_office, "field 'rlOffice' and method 'onClick'");
    target.rlOffice = finder.castView(view, R.id.rl_office, "field 'rlOffice'");
    // The debouncing listener drops repeat taps that arrive before it re-enables itself on a later
    // main-thread pass, so a fast double tap on a row reaches onClick once and starts one second
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_government, "field 'rlGovernment' and method 'onClick'");
    target.rlGovernment = finder.castView(view, R.id.rl_government, "field 'rlGovernment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_financial, "field 'rlFinancial' and method 'onClick'");
    target.rlFinancial = finder.castView(view, R.id.rl_financial, "field 'rlFinancial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_not_financial, "field 'rlNotFinancial' and method 'onClick'");
    target.rlNotFinancial = finder.castView(view, R.id.rl_not_financial, "field 'rlNotFinancial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_student, "field 'rlStudent' and method 'onClick'");
    target.rlStudent = finder.castView(view, R.id.rl_student, "field 'rlStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_other_people, "field 'rlOtherPeople' and method 'onClick'");
    target.rlOtherPeople = finder.castView(view, R.id.rl_other_people, "field 'rlOtherPeople'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar gets no click listener here; its back button is wired by the activity itself.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  /**
   * Only the field references are cleared. The listeners stay on the views, and each still holds
   * the target.
   */
  @Override public void unbind(T target) {
    target.rlOffice = null;
    target.rlGovernment = null;
    target.rlFinancial = null;
    target.rlNotFinancial = null;
    target.rlStudent = null;
    target.rlOtherPeople = null;
    target.tb = null;
  }
}
