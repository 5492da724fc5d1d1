/*
 * Looks up the required msg view in the source, casts it into the fragment's TextView field when
 * binding, and sets the field back to null on unbind.
 */
package com.solvino.cpa.module.living.doc;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LiveDocsFragment$$ViewBinder<T extends com.solvino.cpa.module.living.doc.LiveDocsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
  }

  @Override public void unbind(T target) {
    target.msg = null;
  }
}
