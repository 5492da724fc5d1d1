/*
 * Declares the calls between a subject list screen and the component that loads its data. On the
 * view side, the screen shows subject lists, favourite results, messages, and loading and empty
 * states. On the presenter side, subjects are loaded by random practice, id, paper, chapter, error
 * or favourite, analysis or smart paper, and saved. Most calls take a Context, and some also take
 * a user id.
 */
package com.solvino.cpa.module.ti.Exam;

import android.content.Context;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.Subject;

import java.util.List;

public interface SubjectContract {

    interface SubjectView extends ResultHandler<SubjectPresenter> {

        void showSubjects(final List<Subject> subjects);

        void showResult(boolean isFavorite, String message);

        void showMessage(String msg);

        void showLoading();

        void hideLoading();

        void showEmpty();
    }

    interface SubjectPresenter extends TaskCallback {

        void loadRandomPractice(Context context);

        void loadByIndex(Context context, int subjectId, String uid);

        void loadByPaperId(Context context, String paperId);

        void saveSubject(Context context, Subject subject, String uid);

        /**
         * The boolean narrows the given subjects to errors when it is true. How the list is
         * narrowed depends on the implementation.
         */
        void loadAnalysis(Context context, List<Subject> subjects, boolean errorOnly);

        void loadErrorOrFavorite(Context context, String chapterId, String from, String uid);

        /**
         * The chapter calls take both the source string and the user id, just as the fragment
         * stores a source and user id on each record.
         */
        void loadChapterPractice(Context context, String chapterId, String jieId, String from, String uid);

        void loadSmartPaper(Context context);
    }
}
