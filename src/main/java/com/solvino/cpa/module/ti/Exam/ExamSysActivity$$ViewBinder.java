/*
 * Connects ExamSysActivity's layout to its view fields and click handlers. bind looks up each view
 * by id in the given source, casts it to the field's declared type and stores it on the target.
 * For the toolbar and footer buttons it also attaches a debouncing click listener whose doClick
 * calls the matching method on the activity. unbind clears the stored view references afterwards.
 */
package com.solvino.cpa.module.ti.Exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;
import com.solvino.cpa.view.TitleBar;

/**
 * Generic over the activity type, so a subclass of ExamSysActivity can be bound with the same
 * lookups.
 */
public class ExamSysActivity$$ViewBinder<T extends ExamSysActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is a required lookup, so each id used must exist in the layout the target
     * has set. The description string is the text ButterKnife reports when such a view cannot be
     * found.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is filled in two steps: a find by id, then a cast to the field's type. One
        // view variable is reused across all the lookups.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
        target.tb = finder.castView(view, R.id.tb, "field 'tb'");
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'");
        target.tv_empty_text = finder.castView(view, R.id.tv_empty_text, "field 'tv_empty_text'");
        view = finder.findRequiredView(source, R.id.exam_iv_favorite, "field 'examIvFavorite' and method 'onClickForFavorite'");
        target.examIvFavorite = finder.castView(view, R.id.exam_iv_favorite, "field 'examIvFavorite'");
        // The listener captures target, not the view, so a click always reaches the activity's
        // handler. That handler reads the pager position and list at click time.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForFavorite();
          }
        });
        view = finder.findRequiredView(source, R.id.exam_iv_jiexi, "field 'examIvJiexi' and method 'onClickForJiexi'");
        target.examIvJiexi = finder.castView(view, R.id.exam_iv_jiexi, "field 'examIvJiexi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForJiexi();
          }
        });
        view = finder.findRequiredView(source, R.id.exam_iv_share, "field 'examIvShare' and method 'onClickForShare'");
        target.examIvShare = finder.castView(view, R.id.exam_iv_share, "field 'examIvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForShare();
          }
        });
        view = finder.findRequiredView(source, R.id.exam_iv_tika, "field 'examIvTika' and method 'onClickForTika'");
        target.examIvTika = finder.castView(view, R.id.exam_iv_tika, "field 'examIvTika'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForTika();
          }
        });
        view = finder.findRequiredView(source, R.id.exam_iv_handin, "field 'examIvHandin' and method 'onClickForHandin'");
        target.examIvHandin = finder.castView(view, R.id.exam_iv_handin, "field 'examIvHandin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForHandin();
          }
        });
        view = finder.findRequiredView(source, R.id.exam_iv_remove, "field 'examIvRemove' and method 'onClickForRemove'");
        target.examIvRemove = finder.castView(view, R.id.exam_iv_remove, "field 'examIvRemove'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForRemove();
          }
        });
        view = finder.findRequiredView(source, R.id.exam_detail_ll_footer, "field 'examDetailLlFooter'");
        target.examDetailLlFooter = finder.castView(view, R.id.exam_detail_ll_footer, "field 'examDetailLlFooter'");
        // The previous and next buttons have no field on the activity, so only their click
        // handlers are wired here, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.exam_iv_pre, "method 'onClickForPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForPre();
          }
        });
        view = finder.findRequiredView(source, R.id.exam_iv_next, "method 'onClickForNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View clickedView) {
            target.onClickForNext();
          }
        });
      }

  /**
   * Nulls the ten bound view fields. The click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tb = null;
    target.tv_empty_text = null;
    target.examIvFavorite = null;
    target.examIvJiexi = null;
    target.examIvShare = null;
    target.examIvTika = null;
    target.examIvHandin = null;
    target.examIvRemove = null;
    target.examDetailLlFooter = null;
  }
}
