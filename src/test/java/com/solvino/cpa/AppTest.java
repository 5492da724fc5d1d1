package com.solvino.cpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.util.SqlManager;

import org.junit.Test;

import java.io.File;

public class AppTest extends AppTestCase {

    @Test
    public void startSetsUpQuestionBankAndRestartKeepsIt() {
        assertTrue(app instanceof App);
        assertTrue(new File(SqlManager.dbPath).isFile());
        Subject s = db.getSubjectById(5);
        s.setRecord_u("u1");
        db.saveSubject(s);
        SqlManager.init(app);
        DBTiController.instance = null;
        assertEquals("u1", DBTiController.getInstance(app).getSubjectById(5).getRecord_u());
    }
}
