/*
 * Checks that the app sets up subject.db on start, and that a subject change saved through
 * DBTiController is still there after onCreate runs again.
 */
package com.solvino.cpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Subject;

import org.junit.Test;

public class AppTest extends AppTestCase {

    @Test
    public void startSetsUpQuestionBankAndRestartKeepsIt() {
        assertTrue(app instanceof App);
        assertTrue(app.getDatabasePath("subject.db").isFile());
        Subject s = db.getSubjectById(5);
        s.setRecord_u("u1");
        db.saveSubject(s);
        app.onCreate();
        // Clearing the singleton makes the final read go through a new controller, not the cached
        // instance.
        DBTiController.instance = null;
        assertEquals("u1", DBTiController.getInstance(app).getSubjectById(5).getRecord_u());
    }
}
