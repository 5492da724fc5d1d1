/*
 * Wires the left menu's views for ButterKnife. Seven views are stored in fields, and six of them
 * also get a debouncing click listener that forwards to target.onClick, where the id picks the
 * action. rl_message is looked up only to attach a listener and has no field, while
 * tv_message_count gets a field but no listener. unbind nulls the seven fields and leaves the
 * listeners attached.
 */
package com.solvino.cpa.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;
import com.solvino.cpa.view.ImageViewForCircle;

public class Main_Left_Sliding_Menu_Fragment$$ViewBinder<T extends Main_Left_Sliding_Menu_Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every listed
    // view must exist in the inflated menu layout.
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onClick'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClick'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only view: no listener is attached, and onRefreshEvent writes the message count into
    // it.
    view = finder.findRequiredView(source, R.id.tv_message_count, "field 'tvMessageCount'");
    target.tvMessageCount = finder.castView(view, R.id.tv_message_count, "field 'tvMessageCount'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_profession, "field 'tvAccountProfession' and method 'onClick'");
    target.tvAccountProfession = finder.castView(view, R.id.tv_account_profession, "field 'tvAccountProfession'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_primary_account, "field 'tvPrimaryAccount' and method 'onClick'");
    target.tvPrimaryAccount = finder.castView(view, R.id.tv_primary_account, "field 'tvPrimaryAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_account, "field 'tvRegisterAccount' and method 'onClick'");
    target.tvRegisterAccount = finder.castView(view, R.id.tv_register_account, "field 'tvRegisterAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only a listener is attached here. The view is reached through its id alone, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * The listeners keep a reference to target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.profileImage = null;
    target.tvNickname = null;
    target.tvMessageCount = null;
    target.tvSetting = null;
    target.tvAccountProfession = null;
    target.tvPrimaryAccount = null;
    target.tvRegisterAccount = null;
  }
}
