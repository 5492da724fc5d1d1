package com.solvino.cpa.module.ti.Exam;

import android.content.Context;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.Subject;

import java.util.List;

/**
 * Contract for the subject screen. The view shows subjects, results, messages and loading state.
 */
public interface SubjectContract {

    interface SubjectView extends ResultHandler<SubjectPresenter> {

        void showSubjects(final List<Subject> subjects);

        void showResult(boolean is_right, String answer);

        void showMessage(String msg);

        void showError();

        void hideLoading();

        void showLoading();
    }

    /**
     * Loads and stores subjects and answer records; every call takes the Context to use.
     */
    interface SubjectPresenter extends TaskCallback {

        void refresh(Context context);

        void loadByIndex(Context context, int index, String db);

        void loadByName(Context context, String papername);

        void saveSubject(Context context, Subject subject, String uid);

        void saveSubjects(Context context, List<Subject> subjects, boolean deleteOld);

        void saveRecord(Context context, String uid, String subject_id, String tag);

        void saveRecordWithScore(Context context, String uid, String subject_id, String score, String tag);

        void clear(Context context);
    }
}
