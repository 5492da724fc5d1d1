/*
 * Looks up the chat list view and the empty-state image in the inflated layout and assigns them to
 * the fragment's fields, failing when either id is absent. unbind clears both fields so the
 * fragment no longer holds those views.
 */
package com.solvino.cpa.module.vod.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class VodChatFragment$$ViewBinder<T extends VodChatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatContextListview = finder.castView(view, R.id.chat_context_listview, "field 'chatContextListview'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
  }

  @Override public void unbind(T target) {
    target.chatContextListview = null;
    target.iv_empty = null;
  }
}
