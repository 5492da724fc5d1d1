package com.solvino.cpa.data.source.local;

import android.app.Application;

import com.solvino.cpa.domain.ErrorOrFavoriteItem;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.util.SqlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBTiControllerTest {

    private DBTiController db;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SqlManager.init(app);
        DBTiController.instance = null;
        db = DBTiController.getInstance(app);
    }

    private Subject mark(int id, String record, String favorite, String error) {
        Subject s = db.getSubjectById(id);
        s.setRecord_u(record);
        s.setFavorite_u(favorite);
        s.setError_u(error);
        db.saveSubject(s);
        return s;
    }

    @Test
    public void chapterAndSectionQuestionsComeInOrder() {
        List<Subject> chapter = db.querySubjectsByFrom("kj01", "", "chapter");
        List<Subject> jie = db.querySubjectsByFrom("kj01", "kj0102", "chapter");
        assertEquals(6, chapter.size());
        assertEquals(1, (int) chapter.get(0).get_id());
        assertEquals(3, jie.size());
        for (Subject s : jie) assertEquals("kj0102", s.getJie_id());
        assertEquals(6, db.countSubjectsInChapter("kj01"));
        assertEquals(3, db.countSubjectsInJie("kj0102"));
        assertEquals(4, db.querySubjectsByPaper("p1").size());
    }

    @Test
    public void doneQuestionsAreCountedAndLeftOut() {
        mark(1, "u1", "", "");
        assertEquals(1, db.countRecordedSubjectsInChapter("kj01", "u1"));
        assertEquals(0, db.countRecordedSubjectsInChapter("kj01", "u2"));
        List<Subject> rest = db.querySubjectsExcludingRecord("kj01", "", "chapter", "u1");
        assertEquals(5, rest.size());
        assertEquals(2, (int) rest.get(0).get_id());
    }

    @Test
    public void randomQuestionsReadEveryColumnInPlace() {
        List<Subject> multi = db.queryRandomSubjectsByCourseAndType("cpakj", 3, 2);
        assertEquals(3, multi.size());
        for (Subject s : multi) {
            assertEquals(2, s.getType());
            assertEquals(db.getSubjectById(s.get_id()).getAnswer(), s.getAnswer());
            assertEquals(db.getSubjectById(s.get_id()).getAnalysis(), s.getAnalysis());
            assertEquals("", s.getRecord_u());
        }
        List<Subject> jie = db.queryRandomSubjectsByChapterOrJie("kj01", "kj0201", 10);
        assertEquals(3, jie.size());
        for (Subject s : jie) assertEquals("kj02", s.getChapter_id());
    }

    @Test
    public void favouritesAndErrorsAreListedPerChapter() {
        mark(2, "", "u1", "");
        mark(8, "", "", "u1");
        mark(9, "", "", "u1");
        assertEquals(1, db.countFavoriteSubject(2, "u1"));
        assertEquals(0, db.countFavoriteSubject(3, "u1"));
        List<ErrorOrFavoriteItem> fav = db.getFavoriteChapterStats("cpakj", "u1");
        assertEquals(1, fav.size());
        assertEquals("kj01", fav.get(0).getChapter_id());
        List<ErrorOrFavoriteItem> err = db.getErrorChapterStats("cpakj", "u1");
        assertEquals("kj02", err.get(0).getChapter_id());
        assertEquals("2", err.get(0).getSum());
        assertEquals(2, db.querySubjectsWithErrorInChapter("kj02", "u1").size());
    }

    @Test
    public void touristDataMovesToTheAccount() {
        mark(4, "tourist", "tourist", "tourist");
        TiRecord r = new TiRecord();
        r.setUid("tourist");
        r.setTag("t1");
        r.setStatus(2);
        r.setCourse_id("cpakj");
        r.setCreate_time(System.currentTimeMillis());
        db.saveTiRecord(r);
        db.migrateTouristErrors("u1");
        db.migrateTouristFavorites("u1");
        db.migrateTouristRecords("u1");
        db.migrateTouristTiRecords("u1");
        assertEquals(1, db.countRecordedSubjectsInChapter("kj01", "u1"));
        assertEquals(1, db.countFavoriteSubject(4, "u1"));
        assertEquals(1, db.querySubjectsWithErrorInChapter("kj01", "u1").size());
        assertEquals(1, db.countTiRecordsSince("cpakj", "u1", 0));
        assertEquals(1, db.countCompletedTiRecordsSince("cpakj", "u1", 0));
        assertEquals(0, db.countTiRecordsSince("cpakj", "tourist", 0));
    }

    @Test
    public void restartKeepsTheCopiedDatabase() {
        mark(5, "u1", "", "");
        setUp();
        assertEquals("u1", db.getSubjectById(5).getRecord_u());
    }

    @Test
    public void readAndDeletedNoticesAreLeftOut() {
        SystemMessage a = new SystemMessage(), b = new SystemMessage(), c = new SystemMessage();
        a.set_id("u1_1");
        b.set_id("u1_2");
        c.set_id("u1_3");
        b.setShowpoint(1);
        c.setDeletedata(1);
        for (SystemMessage m : Arrays.asList(a, b, c)) {
            m.setUser_id("u1");
            m.setDate("2017-05-0" + m.get_id().charAt(3));
        }
        db.saveSystemMessages(Arrays.asList(a, b, c));
        assertEquals(3, db.querySystemMessages("u1", 0, -1).size());
        assertEquals(1, db.querySystemMessages("u1", 1, -1).size());
        assertEquals(2, db.querySystemMessages("u1", 2, 0).size());
        assertTrue(db.querySystemMessages("u2", 0, -1).isEmpty());
    }
}
