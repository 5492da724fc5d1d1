/*
 * Wires MessageActivity's views once its layout is set. bind looks up the view pager, the title
 * bar and the two tab labels in source, stores each in its target field, and gives both labels a
 * debounced click listener that forwards to target.onClick. unbind clears the same four fields.
 * findRequiredView fails with the quoted field description when the id is missing from the layout.
 */
package com.solvino.cpa.module.me.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
    view = finder.findRequiredView(source, R.id.private_message, "field 'privateMessage' and method 'onClick'");
    target.privateMessage = finder.castView(view, R.id.private_message, "field 'privateMessage'");
    // Both labels share one onClick handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system_message, "field 'systemMessage' and method 'onClick'");
    target.systemMessage = finder.castView(view, R.id.system_message, "field 'systemMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tb = null;
    target.privateMessage = null;
    target.systemMessage = null;
  }
}
