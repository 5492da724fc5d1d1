/*
 * Checks the list of favourite or wrong questions grouped by chapter, and how it hands off to the
 * exam screen. mark flags questions for the user tourist in the local db, and list opens the
 * screen with a title extra that picks which list is shown. row renders one adapter row to read a
 * text view, and open clicks a row and builds the ExamSysActivity from the launched intent.
 * Removing a question in the exam screen is then checked against the db and, for wrong questions,
 * against the shared AppConfig.subjects list.
 */
package com.solvino.cpa.module.ti.ErrorOrFavorite;

import android.content.Intent;
import android.widget.ListView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ErrorOrFavoriteListActivityTest extends AppTestCase {

    /**
     * favorite picks which user field is set; each id is loaded, marked and saved back in turn.
     */
    private void mark(boolean favorite, int... ids) {
        for (int id : ids) {
            Subject s = db.getSubjectById(id);
            if (favorite) s.setFavorite_u("tourist");
            else s.setError_u("tourist");
            db.saveSubject(s);
        }
    }

    private ActivityController<ErrorOrFavoriteListActivity> list(String title) {
        Intent i = new Intent(app, ErrorOrFavoriteListActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(ErrorOrFavoriteListActivity.class, i).setup();
    }

    private static String row(ErrorOrFavoriteListActivity a, int position, int id) {
        ListView lv = (ListView) a.findViewById(R.id.lv);
        // getView is given no recycled view, so it inflates a fresh row and the text can be read
        // without a laid-out list.
        return text(lv.getAdapter().getView(position, null, lv), id);
    }

    private static ExamSysActivity open(ErrorOrFavoriteListActivity a, int position) {
        ListView lv = (ListView) a.findViewById(R.id.lv);
        lv.performItemClick(null, position, position);
        ExamSysActivity exam = Robolectric.buildActivity(ExamSysActivity.class, started()).setup().get();
        idle();
        return exam;
    }

    @Test
    public void favouritesListByChapterAndRemoveTheLastOne() {
        // Questions 1 and 7 fall in two chapters, giving two rows; row 1 is the chapter holding
        // question 7, with a count of 1.
        mark(true, 1, 7);
        ErrorOrFavoriteListActivity a = list("收藏夹").get();
        assertEquals(2, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals("第二章 存货", row(a, 1, R.id.tv_name));
        assertEquals("1", row(a, 1, R.id.tv_count));
        ExamSysActivity exam = open(a, 1);
        assertEquals("favorite", exam.getIntent().getStringExtra("from"));
        assertEquals("kj02", exam.getIntent().getStringExtra("chapter_id"));
        click(exam.findViewById(R.id.exam_iv_remove));
        // With its only question removed, the exam screen finishes.
        assertTrue(exam.isFinishing());
        assertEquals("", db.getSubjectById(7).getFavorite_u());
    }

    @Test
    public void wrongQuestionBookRemovesTheShownQuestion() {
        // Questions 1, 2 and 4 share the first row, hence a count of 3 and three loaded subjects.
        mark(false, 1, 2, 4);
        ActivityController<ErrorOrFavoriteListActivity> c = list("错题集");
        assertEquals("3", row(c.get(), 0, R.id.tv_count));
        ExamSysActivity exam = open(c.get(), 0);
        assertEquals(3, AppConfig.subjects.size());
        click(exam.findViewById(R.id.exam_iv_remove));
        idle();
        // Two questions remain, so the screen stays open and the shared list drops the removed
        // one, leaving id 2 at its head.
        assertFalse(exam.isFinishing());
        assertEquals(2, AppConfig.subjects.size());
        assertEquals(2, (int) AppConfig.subjects.get(0).get_id());
        assertEquals("", db.getSubjectById(1).getError_u());
        // Pausing and resuming makes the list show the reduced count of 2.
        c.pause().resume();
        assertEquals("2", row(c.get(), 0, R.id.tv_count));
    }
}
