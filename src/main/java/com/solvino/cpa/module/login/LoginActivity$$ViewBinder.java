/*
 * Binds ten LoginActivity fields to their views and puts click listeners on six of them, each
 * forwarding the clicked view to target.onClick, so one switch on the view id in the activity
 * decides the action. DebouncingOnClickListener drops any click that arrives before its re-enable
 * task, posted on the view, has run, so a fast double tap does not reach onClick twice. unbind
 * nulls the fields again.
 */
package com.solvino.cpa.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;
import com.solvino.cpa.view.TitleBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // target is declared final so this anonymous listener can capture it; the listener keeps a
    // reference to the activity for as long as the view holds it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_immediate_register, "field 'tvImmediateRegister' and method 'onClick'");
    target.tvImmediateRegister = finder.castView(view, R.id.tv_immediate_register, "field 'tvImmediateRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onClick'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'onClick'");
    target.tvWeibo = finder.castView(view, R.id.tv_weibo, "field 'tvWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onClick'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // alRoot and tb get no listener here; the back icon inside tb gets its click handler in the
    // activity's initData.
    view = finder.findRequiredView(source, R.id.al_root, "field 'alRoot'");
    target.alRoot = finder.castView(view, R.id.al_root, "field 'alRoot'");
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still point at target
   * until the views are released.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPassword = null;
    target.btLogin = null;
    target.tvImmediateRegister = null;
    target.tvForgetPassword = null;
    target.tvWechat = null;
    target.tvWeibo = null;
    target.tvQq = null;
    target.alRoot = null;
    target.tb = null;
  }
}
