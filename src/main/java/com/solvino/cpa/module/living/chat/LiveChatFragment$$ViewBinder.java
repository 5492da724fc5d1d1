/*
 * Looks up the required impchatview view in the given source, casts it into the fragment's field
 * when binding, and sets that field back to null on unbind.
 */
package com.solvino.cpa.module.living.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LiveChatFragment$$ViewBinder<T extends com.solvino.cpa.module.living.chat.LiveChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.impchatview, "field 'impchatview'");
    target.impchatview = finder.castView(view, R.id.impchatview, "field 'impchatview'");
  }

  @Override public void unbind(T target) {
    target.impchatview = null;
  }
}
