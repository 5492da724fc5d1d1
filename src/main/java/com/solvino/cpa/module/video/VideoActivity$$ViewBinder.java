/*
 * Wires the views of VideoActivity's layout into its fields and routes their clicks, in the form
 * of ButterKnife glue. bind looks up each id in source, casts the view to the field's type and
 * assigns it. Four of the views also get a debounced click listener: three call
 * target.onClick(view) and one calls target.iv_resumeplay(). unbind sets the same thirteen fields
 * back to null.
 */
package com.solvino.cpa.module.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent from source, so a
   * layout missing any of these views fails during binding instead of leaving a null field. The
   * single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoview, "field 'videoview'");
    target.videoview = finder.castView(view, R.id.videoview, "field 'videoview'");
    view = finder.findRequiredView(source, R.id.fragment_layout, "field 'fragmentLayout'");
    target.fragmentLayout = finder.castView(view, R.id.fragment_layout, "field 'fragmentLayout'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.gd, "field 'gd'");
    target.gd = finder.castView(view, R.id.gd, "field 'gd'");
    view = finder.findRequiredView(source, R.id.tv_next_video_name, "field 'tvNextVideoName'");
    target.tvNextVideoName = finder.castView(view, R.id.tv_next_video_name, "field 'tvNextVideoName'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled. The clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_next_video, "field 'llNextVideo'");
    target.llNextVideo = finder.castView(view, R.id.ll_next_video, "field 'llNextVideo'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.iv_resumeplay, "field 'ivResumeplay' and method 'iv_resumeplay'");
    target.ivResumeplay = finder.castView(view, R.id.iv_resumeplay, "field 'ivResumeplay'");
    // This listener ignores the view and calls the handler that takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.iv_resumeplay();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'llFlow'");
    target.llFlow = finder.castView(view, R.id.ll_flow, "field 'llFlow'");
    view = finder.findRequiredView(source, R.id.tv_gd1, "field 'tv_gd1'");
    target.tv_gd1 = finder.castView(view, R.id.tv_gd1, "field 'tv_gd1'");
    view = finder.findRequiredView(source, R.id.iv_next_left_image, "field 'ivNextLeftImage' and method 'onClick'");
    target.ivNextLeftImage = finder.castView(view, R.id.iv_next_left_image, "field 'ivNextLeftImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_4g_left_image, "field 'iv4gLeftImage' and method 'onClick'");
    target.iv4gLeftImage = finder.castView(view, R.id.iv_4g_left_image, "field 'iv4gLeftImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.videoview = null;
    target.fragmentLayout = null;
    target.rl = null;
    target.gd = null;
    target.tvNextVideoName = null;
    target.ivNext = null;
    target.llNextVideo = null;
    target.root = null;
    target.ivResumeplay = null;
    target.llFlow = null;
    target.tv_gd1 = null;
    target.ivNextLeftImage = null;
    target.iv4gLeftImage = null;
  }
}
