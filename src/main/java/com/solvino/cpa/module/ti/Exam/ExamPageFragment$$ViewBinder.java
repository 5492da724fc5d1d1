/*
 * Connects each view field of an ExamPageFragment to the view with the matching resource id and
 * casts it to the field's type. It also attaches the question's show-analysis button to
 * onClickForCkjx. bind must run before the fragment reads any of these fields. unbind sets the
 * same sixteen fields back to null, so the fragment must not touch them after unbinding. The
 * description strings name the field, and the method when there is one, that a lookup serves, and
 * they appear in the error raised when a required id is absent from the inflated layout.
 */
package com.solvino.cpa.module.ti.Exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;
import com.solvino.cpa.view.OptionView;

public class ExamPageFragment$$ViewBinder<T extends ExamPageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines below looks up a view by id, then stores it in the target field with the
   * type that field declares. The order of the pairs does not matter, because each pair reads only
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subject_type, "field 'subjectType'");
    target.subjectType = finder.castView(view, R.id.subject_type, "field 'subjectType'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'");
    target.subjectTitle = finder.castView(view, R.id.subject_title, "field 'subjectTitle'");
    view = finder.findRequiredView(source, R.id.subject_optionview, "field 'subjectOptionview'");
    target.subjectOptionview = finder.castView(view, R.id.subject_optionview, "field 'subjectOptionview'");
    // This id serves both a field and a click handler, so its description names both of them.
    view = finder.findRequiredView(source, R.id.bt_ckjx, "field 'btCkjx' and method 'onClickForCkjx'");
    target.btCkjx = finder.castView(view, R.id.bt_ckjx, "field 'btCkjx'");
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClickForCkjx only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onClickForCkjx();
      }
    });
    view = finder.findRequiredView(source, R.id.subject_rightanswer_title, "field 'subjectRightanswerTitle'");
    target.subjectRightanswerTitle = finder.castView(view, R.id.subject_rightanswer_title, "field 'subjectRightanswerTitle'");
    view = finder.findRequiredView(source, R.id.subject_rigntanswer, "field 'subjectRigntanswer'");
    target.subjectRigntanswer = finder.castView(view, R.id.subject_rigntanswer, "field 'subjectRigntanswer'");
    view = finder.findRequiredView(source, R.id.subject_useranswer_title, "field 'subjectUseranswerTitle'");
    target.subjectUseranswerTitle = finder.castView(view, R.id.subject_useranswer_title, "field 'subjectUseranswerTitle'");
    view = finder.findRequiredView(source, R.id.subject_useranswer, "field 'subjectUseranswer'");
    target.subjectUseranswer = finder.castView(view, R.id.subject_useranswer, "field 'subjectUseranswer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.exam_tv_wzjx, "field 'examTvWzjx'");
    target.examTvWzjx = finder.castView(view, R.id.exam_tv_wzjx, "field 'examTvWzjx'");
    view = finder.findRequiredView(source, R.id.tv_user_record, "field 'tv_user_record'");
    target.tv_user_record = finder.castView(view, R.id.tv_user_record, "field 'tv_user_record'");
    view = finder.findRequiredView(source, R.id.subject_wzjx, "field 'subjectWzjx'");
    target.subjectWzjx = finder.castView(view, R.id.subject_wzjx, "field 'subjectWzjx'");
    view = finder.findRequiredView(source, R.id.ll_word_analysis, "field 'llWordAnalysis'");
    target.llWordAnalysis = finder.castView(view, R.id.ll_word_analysis, "field 'llWordAnalysis'");
    view = finder.findRequiredView(source, R.id.subject_ll_inner, "field 'subjectLlInner'");
    target.subjectLlInner = finder.castView(view, R.id.subject_ll_inner, "field 'subjectLlInner'");
    view = finder.findRequiredView(source, R.id.ll_answer_and_analysis, "field 'll_answer_and_analysis'");
    target.ll_answer_and_analysis = finder.castView(view, R.id.ll_answer_and_analysis, "field 'll_answer_and_analysis'");
  }

  /**
   * Clears every field that bind set, one line per field, so the fragment holds no view references
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.subjectType = null;
    target.tvIndex = null;
    target.subjectTitle = null;
    target.subjectOptionview = null;
    target.btCkjx = null;
    target.subjectRightanswerTitle = null;
    target.subjectRigntanswer = null;
    target.subjectUseranswerTitle = null;
    target.subjectUseranswer = null;
    target.llAnswer = null;
    target.examTvWzjx = null;
    target.tv_user_record = null;
    target.subjectWzjx = null;
    target.llWordAnalysis = null;
    target.subjectLlInner = null;
    target.ll_answer_and_analysis = null;
  }
}
