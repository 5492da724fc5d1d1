/*
 * Wires VideoFragment's view fields to views found by id in the given source, and sends clicks
 * from five of those views to the fragment's single onClick method. bind fills seven fields.
 * unbind sets the same seven fields back to null.
 */
package com.solvino.cpa.module.video.video;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to its field type. If the view is missing or has the
   * wrong type, findRequiredView or castView throws, and the quoted text names the field and
   * method in the message. An id removed from the layout therefore fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_video_score, "field 'tvVideoScore' and method 'onClick'");
    target.tvVideoScore = finder.castView(view, R.id.tv_video_score, "field 'tvVideoScore'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_icon_content, "field 'tvVideoIconContent' and method 'onClick'");
    target.tvVideoIconContent = finder.castView(view, R.id.tv_video_icon_content, "field 'tvVideoIconContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_share, "field 'ivVideoShare' and method 'onClick'");
    target.ivVideoShare = finder.castView(view, R.id.iv_video_share, "field 'ivVideoShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_video_join_qq, "field 'ivVideoJoinQq' and method 'onClick'");
    target.ivVideoJoinQq = finder.castView(view, R.id.iv_video_join_qq, "field 'ivVideoJoinQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
    // elv and rl_up_part are bound without a click listener; the fragment sets elv's listeners
    // itself in initListeners.
    view = finder.findRequiredView(source, R.id.elv, "field 'elv'");
    target.elv = finder.castView(view, R.id.elv, "field 'elv'");
    view = finder.findRequiredView(source, R.id.rl_up_part, "field 'rl_up_part'");
    target.rl_up_part = finder.castView(view, R.id.rl_up_part, "field 'rl_up_part'");
    view = finder.findRequiredView(source, R.id.iv_icon_more, "field 'ivIconMore' and method 'onClick'");
    target.ivIconMore = finder.castView(view, R.id.iv_icon_more, "field 'ivIconMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clearing every field set in bind drops the fragment's references to the destroyed view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.tvVideoScore = null;
    target.tvVideoIconContent = null;
    target.ivVideoShare = null;
    target.ivVideoJoinQq = null;
    target.elv = null;
    target.rl_up_part = null;
    target.ivIconMore = null;
  }
}
