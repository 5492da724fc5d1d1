/*
 * Fills the nine view fields of a VideoChapterAdapter.ChildHolder from an inflated video row and
 * clears them again. bind runs when the holder's constructor calls ButterKnife.bind.
 * findRequiredView fails if any id is absent from the layout, and castView converts each view to
 * the field's declared type; unbind nulls the same nine fields.
 */
package com.solvino.cpa.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class VideoChapterAdapter$ChildHolder$$ViewBinder<T extends VideoChapterAdapter.ChildHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tvSection'");
    target.tvSection = finder.castView(view, R.id.tv_section, "field 'tvSection'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_already_watch, "field 'tvAlreadyWatch'");
    target.tvAlreadyWatch = finder.castView(view, R.id.tv_already_watch, "field 'tvAlreadyWatch'");
    view = finder.findRequiredView(source, R.id.tv_time_long, "field 'tvTimeLong'");
    target.tvTimeLong = finder.castView(view, R.id.tv_time_long, "field 'tvTimeLong'");
    view = finder.findRequiredView(source, R.id.ll_down_layout, "field 'llDownLayout'");
    target.llDownLayout = finder.castView(view, R.id.ll_down_layout, "field 'llDownLayout'");
    view = finder.findRequiredView(source, R.id.ll_whole, "field 'llWhole'");
    target.llWhole = finder.castView(view, R.id.ll_whole, "field 'llWhole'");
    // castView yields an ImageView here, the declared type of tv_add_jelly, so the view with this
    // id must be an ImageView; the same holds for tv_noadd_jelly below.
    view = finder.findRequiredView(source, R.id.tv_add_jelly, "field 'tv_add_jelly'");
    target.tv_add_jelly = finder.castView(view, R.id.tv_add_jelly, "field 'tv_add_jelly'");
    view = finder.findRequiredView(source, R.id.tv_noadd_jelly, "field 'tv_noadd_jelly'");
    target.tv_noadd_jelly = finder.castView(view, R.id.tv_noadd_jelly, "field 'tv_noadd_jelly'");
  }

  /**
   * Must mirror bind field for field so that no view reference outlives the row.
   */
  @Override public void unbind(T target) {
    target.tvSection = null;
    target.ivState = null;
    target.tvTitle = null;
    target.tvAlreadyWatch = null;
    target.tvTimeLong = null;
    target.llDownLayout = null;
    target.llWhole = null;
    target.tv_add_jelly = null;
    target.tv_noadd_jelly = null;
  }
}
