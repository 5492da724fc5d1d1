/*
 * Wires VodAutoActivity's views and click handlers from a root view. bind looks up each required
 * view by resource ID in source through the Finder, casts it to the field's type and stores it on
 * the target. For clickable views it also attaches a listener that calls the matching activity
 * method. unbind reverses only the field part: it clears the sixteen view references, and the
 * click listeners stay on their views. bind must run before the activity touches any of these
 * fields.
 */
package com.solvino.cpa.module.vod.vod;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class VodAutoActivity$$ViewBinder<T extends VodAutoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field or method that needed the view, so a missing
   * view fails with a message saying which member it was for. The single local view is reused for
   * every lookup; each listener captures target, not view, so later reassignments of view do not
   * affect it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's declared type and reports the member name if
    // the type does not match, so a layout mismatch surfaces at bind time rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
    target.mNowTimeTextview = finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
    view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
    target.mAllTimeTextView = finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
    // A view bound to both a field and a click method is looked up once: it is stored first, then
    // given its listener, which calls onClickForFull on each accepted tap.
    view = finder.findRequiredView(source, R.id.full_iv, "field 'fullIv' and method 'onClickForFull'");
    target.fullIv = finder.castView(view, R.id.full_iv, "field 'fullIv'");
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a quick double tap
    // toggles orientation once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForFull();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_footer, "field 'rl_footer'");
    target.rl_footer = finder.castView(view, R.id.rl_footer, "field 'rl_footer'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    target.liveDetailDocRl = finder.castView(view, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
    view = finder.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'startorpause'");
    target.ivControl = finder.castView(view, R.id.iv_control, "field 'ivControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startorpause();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
    target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tab, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.iv_beisu, "field 'ivBeisu' and method 'beisu'");
    target.ivBeisu = finder.castView(view, R.id.iv_beisu, "field 'ivBeisu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.beisu();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading_img, "field 'ivLoadingImg'");
    target.ivLoadingImg = finder.castView(view, R.id.iv_loading_img, "field 'ivLoadingImg'");
    view = finder.findRequiredView(source, R.id.ll_soon_play, "field 'llSoonPlay'");
    target.llSoonPlay = finder.castView(view, R.id.ll_soon_play, "field 'llSoonPlay'");
    view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    target.mSeekBarPlayViedo = finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
    target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.liveshow();
      }
    });
    // The change and min views have no field on the activity, so they are looked up only to
    // receive listeners, and unbind never touches them.
    view = finder.findRequiredView(source, R.id.change, "method 'change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.change();
      }
    });
    view = finder.findRequiredView(source, R.id.min, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Only field references are cleared here; listeners set in bind still reference target until
   * their views are discarded.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.mNowTimeTextview = null;
    target.mAllTimeTextView = null;
    target.fullIv = null;
    target.rl_footer = null;
    target.root = null;
    target.liveDetailDocRl = null;
    target.ivControl = null;
    target.ll_min = null;
    target.tabs = null;
    target.ivBeisu = null;
    target.ivLoadingImg = null;
    target.llSoonPlay = null;
    target.mSeekBarPlayViedo = null;
    target.ivBack = null;
    target.liveshow = null;
  }
}
