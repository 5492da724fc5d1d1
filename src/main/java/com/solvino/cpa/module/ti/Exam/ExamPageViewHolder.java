/*
 * Keeps the presenter it is built with. Its only callback, execute2, has an empty body.
 */
package com.solvino.cpa.module.ti.Exam;

public class ExamPageViewHolder implements ExamPageContract.ExamPageView {

    private ExamPageContract.ExamPagePresenter presenter;

    public ExamPageViewHolder(ExamPageContract.ExamPagePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void execute2() {




    }

}
