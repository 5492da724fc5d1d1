/*
 * Declares the exam page presenter and view roles as empty extensions of ResultHandler and
 * TaskCallback.
 */
package com.solvino.cpa.module.ti.Exam;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;

public interface ExamPageContract {
    interface ExamPagePresenter extends ResultHandler<ExamPageView>{

        }

    interface ExamPageView extends TaskCallback {

    }
}
