/*
 * Presenter behind the exam screen. Every load method queries DBTiController and ends in show,
 * which hides the loading view and then routes the list to showEmpty or showSubjects. Random
 * papers join 10 single-choice and 5 multiple-choice questions. saveSubject toggles the favourite
 * mark stored on the question and reports the new state through showResult.
 */
package com.solvino.cpa.module.ti.Exam;

import android.content.Context;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the questions of each practice mode from the local bank and keeps the favourite mark.
 */
public class ExamPresenter implements SubjectContract.SubjectPresenter {

    /**
     * Question counts for a random paper. SINGLE_COUNT also sets the size of the fallback chapter
     * set.
     */
    static final int SINGLE_COUNT = 10;
    static final int MULTI_COUNT = 5;

    private SubjectContract.SubjectView view;

    public ExamPresenter(SubjectContract.SubjectView view) {
        this.view = view;
    }

    /** 随机刷题 */
    @Override
    public void loadRandomPractice(Context context) {
        show(randomPaper(context, AppConfig.packageChannel));
    }

    @Override
    public void loadByIndex(Context context, int subjectId, String uid) {
        // Only reports whether the question is a favourite of uid, and passes an empty message.
        view.showResult(DBTiController.getInstance(context).countFavoriteSubject(subjectId, uid) > 0, "");
    }

    @Override
    public void loadByPaperId(Context context, String paperId) {
        DBTiController db = DBTiController.getInstance(context);
        show(join(db.querySingleChoiceByPaper(paperId), db.queryMultipleChoiceByPaper(paperId)));
    }

    @Override
    public void saveSubject(Context context, Subject subject, String uid) {
        String favorite = subject.getFavorite_u() == null ? "" : subject.getFavorite_u();
        // favorite_u holds user ids joined together; the toggle appends uid when it is absent and
        // removes it when present. For example, "" with uid u1 becomes "u1", and a second call
        // turns it back into "".
        boolean isFavorite = !favorite.contains(uid);
        subject.setFavorite_u(isFavorite ? favorite + uid : favorite.replace(uid, ""));
        DBTiController.getInstance(context).saveSubject(subject);
        view.showResult(isFavorite, isFavorite ? "收藏成功" : "已取消收藏");
    }

    /** 解析: the session's questions, or only those not answered right when errorOnly. */
    @Override
    public void loadAnalysis(Context context, List<Subject> subjects, boolean errorOnly) {
        // A null list, or errorOnly=false, is shown unchanged.
        if (subjects == null || !errorOnly) {
            show(subjects);
            return;
        }
        DBTiController db = DBTiController.getInstance(context);
        List<Subject> wrong = new ArrayList<>();
        for (Subject s : subjects) {
            // A question counts as wrong when no completed record exists for it under the current
            // practiceTag, so unanswered questions are included too.
            if (db.getCompletedTiRecord(s.get_id(), AppConfig.practiceTag) == null) wrong.add(s);
        }
        show(wrong);
    }

    /** 错题 / 收藏 of one chapter. */
    @Override
    public void loadErrorOrFavorite(Context context, String chapterId, String from, String uid) {
        DBTiController db = DBTiController.getInstance(context);
        show("error".equals(from) ? db.querySubjectsWithErrorInChapter(chapterId, uid)
                : db.querySubjectsWithFavoriteInChapter(chapterId, uid));
    }

    /** 章节练习: questions not done yet, else a random set of the chapter or section. */
    @Override
    public void loadChapterPractice(Context context, String chapterId, String jieId, String from, String uid) {
        DBTiController db = DBTiController.getInstance(context);
        List<Subject> list = db.querySubjectsExcludingRecord(chapterId, jieId, from, uid);
        // Only an empty result falls back to SINGLE_COUNT random questions. A null result goes on
        // to show unchanged.
        if (list != null && list.isEmpty()) {
            list = db.queryRandomSubjectsByChapterOrJie(chapterId, jieId, SINGLE_COUNT);
        }
        show(list);
    }

    /** 智能组卷 of the course kept in AppConfig.smartPaperCourseId. */
    @Override
    public void loadSmartPaper(Context context) {
        show(randomPaper(context, AppConfig.smartPaperCourseId));
    }

    @Override
    public void execute2() {
    }

    private List<Subject> randomPaper(Context context, String courseId) {
        DBTiController db = DBTiController.getInstance(context);
        return join(db.queryRandomSubjectsByCourseAndType(courseId, SINGLE_COUNT, 1),
                db.queryRandomSubjectsByCourseAndType(courseId, MULTI_COUNT, 2));
    }

    /** Single choice then multiple choice; null when either query failed. */
    private static List<Subject> join(List<Subject> single, List<Subject> multi) {
        // multi is appended into single itself, so the single list is modified and returned.
        if (single == null || multi == null) return null;
        single.addAll(multi);
        return single;
    }

    private void show(List<Subject> subjects) {
        view.hideLoading();
        // A null list goes to showSubjects rather than showEmpty; only an actually empty list
        // shows the empty state.
        if (subjects != null && subjects.isEmpty()) {
            view.showEmpty();
        } else {
            view.showSubjects(subjects);
        }
    }
}
