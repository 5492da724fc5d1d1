/*
 * Connects SendQuestionsErrorActivity's views to its fields and click handlers for ButterKnife.
 * bind looks up each required view by id in the source and casts it into the matching target
 * field. For the five radio buttons and the submit button it also attaches a debouncing listener
 * that forwards the click to the activity. unbind clears every field that bind set, so the
 * activity no longer holds the views.
 */
package com.solvino.cpa.module.ti.ErrorOrFavorite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class SendQuestionsErrorActivity$$ViewBinder<T extends SendQuestionsErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing instead of returning null; the description
    // string names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.rb_question_error, "field 'rbQuestionError' and method 'onClick'");
    target.rbQuestionError = finder.castView(view, R.id.rb_question_error, "field 'rbQuestionError'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_answer_error, "field 'rbAnswerError' and method 'onClick'");
    target.rbAnswerError = finder.castView(view, R.id.rb_answer_error, "field 'rbAnswerError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_analysis_error, "field 'rbAnalysisError' and method 'onClick'");
    target.rbAnalysisError = finder.castView(view, R.id.rb_analysis_error, "field 'rbAnalysisError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_video_error, "field 'rbVideoError' and method 'onClick'");
    target.rbVideoError = finder.castView(view, R.id.rb_video_error, "field 'rbVideoError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_other_error, "field 'rbOtherError' and method 'onClick'");
    target.rbOtherError = finder.castView(view, R.id.rb_other_error, "field 'rbOtherError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The detail text field and the title bar are bound without any listener.
    view = finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'");
    target.etDetail = finder.castView(view, R.id.et_detail, "field 'etDetail'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          // Submit calls the no-argument onClick overload, which is separate from the radio
          // buttons' onClick(View).
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  /**
   * Nulls the same eight fields that bind set.
   */
  @Override public void unbind(T target) {
    target.rbQuestionError = null;
    target.rbAnswerError = null;
    target.rbAnalysisError = null;
    target.rbVideoError = null;
    target.rbOtherError = null;
    target.etDetail = null;
    target.btnSubmit = null;
    target.tb = null;
  }
}
