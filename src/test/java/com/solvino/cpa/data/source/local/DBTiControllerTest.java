/*
 * Checks DB queries against the seeded question rows: random picks by course and type, or by
 * chapter and section, and per-user done counts for a chapter and a section.
 */
package com.solvino.cpa.data.source.local;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.domain.ChapterProgressItem;
import com.solvino.cpa.domain.Subject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class DBTiControllerTest extends AppTestCase {

    @Test
    public void randomQuestionsReadEveryColumnInPlace() {
        List<Subject> multi = db.queryRandomSubjectsByCourseAndType("cpakj", 3, 2);
        assertEquals(3, multi.size());
        for (Subject s : multi) {
            assertEquals(2, s.getType());
            // Each field is compared with the row read by id, so a column read from the wrong
            // place by the random query shows up as a mismatch.
            assertEquals(db.getSubjectById(s.get_id()).getAnswer(), s.getAnswer());
            assertEquals(db.getSubjectById(s.get_id()).getAnalysis(), s.getAnalysis());
            assertEquals("", s.getRecord_u());
        }
        // Chapter kj01 is passed, yet every row must come from kj02, the chapter of section
        // kj0201. Only 3 rows come back although 10 are asked for.
        List<Subject> jie = db.queryRandomSubjectsByChapterOrJie("kj01", "kj0201", 10);
        assertEquals(3, jie.size());
        for (Subject s : jie) assertEquals("kj02", s.getChapter_id());
    }

    @Test
    public void progressCountsTheUsersOwnQuestionsOnly() {
        Subject s = db.getSubjectById(1);
        s.setRecord_u("tourist");
        db.saveSubject(s);
        s = db.getSubjectById(2);
        s.setRecord_u("u2");
        db.saveSubject(s);
        // Only subject 1 is marked for tourist, so 1 done out of 6 is expected, and 1 out of 3 in
        // section kj0101. The row marked u2 must not add to either count.
        ChapterProgressItem chapter = db.getChapterProgress("kj01", "tourist");
        assertEquals(6, chapter.getAll_sum());
        assertEquals(1, chapter.getDone_sum());
        ChapterProgressItem jie = db.getJieProgress("kj0101", "tourist");
        assertEquals(3, jie.getAll_sum());
        assertEquals(1, jie.getDone_sum());
    }
}
