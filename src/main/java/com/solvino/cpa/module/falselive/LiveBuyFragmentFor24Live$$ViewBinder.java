/*
 * Looks up each of the six text views of the purchase fragment by id in the given source and
 * stores it in the matching field of the target, and unbind clears those fields again. bind must
 * run before the fragment touches any of these fields, and after unbind every one of them is null.
 */
package com.solvino.cpa.module.falselive;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LiveBuyFragmentFor24Live$$ViewBinder<T extends LiveBuyFragmentFor24Live> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here with the field
   * name in the message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  @Override public void unbind(T target) {
    target.tvBuy = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTeacher = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
