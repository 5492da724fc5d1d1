/*
 * Binds the chat fragment's views by id and stores each one in the target's matching field: the
 * message list, emoji toggle, send button, footer and bottom bars, root layout, two icons, buy
 * label, teacher note, chat input and emoji grid. It also wires the chat-opening label to the
 * target's showChat. unbind clears all twelve stored fields, while the click listener stays
 * attached to its view.
 */
package com.solvino.cpa.module.falselive;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.ChatEditText;
import com.solvino.cpa.R;

public class LiveChatFragmentFor24Live$$ViewBinder<T extends LiveChatFragmentFor24Live> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup, including the tv_chat one, is required, so a layout that lacks any id fails here
   * with the field or method description in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatContextListview = finder.castView(view, R.id.chat_context_listview, "field 'chatContextListview'");
    view = finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'");
    target.chatExpression = finder.castView(view, R.id.chat_expression, "field 'chatExpression'");
    view = finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'");
    target.chatSendmsg = finder.castView(view, R.id.chat_sendmsg, "field 'chatSendmsg'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.ll_footer, "field 'llFooter'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.iv_ly, "field 'ivLy'");
    target.ivLy = finder.castView(view, R.id.iv_ly, "field 'ivLy'");
    view = finder.findRequiredView(source, R.id.iv_zx, "field 'ivZx'");
    target.ivZx = finder.castView(view, R.id.iv_zx, "field 'ivZx'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    view = finder.findRequiredView(source, R.id.tv_teacher_say, "field 'tvTeacherSay'");
    target.tvTeacherSay = finder.castView(view, R.id.tv_teacher_say, "field 'tvTeacherSay'");
    view = finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'");
    target.mChatEditText = finder.castView(view, R.id.chat_edittext, "field 'mChatEditText'");
    view = finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.chat_grid_view, "field 'mGridView'");
    // The tv_chat view is not kept in a field; it is fetched only to attach the listener, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_chat, "method 'showChat'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a rapid double tap calls showChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showChat();
      }
    });
  }

  @Override public void unbind(T target) {
    target.chatContextListview = null;
    target.chatExpression = null;
    target.chatSendmsg = null;
    target.llFooter = null;
    target.root = null;
    target.ll_bottom = null;
    target.ivLy = null;
    target.ivZx = null;
    target.buy = null;
    target.tvTeacherSay = null;
    target.mChatEditText = null;
    target.mGridView = null;
  }
}
