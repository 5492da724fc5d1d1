package com.solvino.cpa;

import static org.junit.Assert.assertTrue;

import com.solvino.cpa.util.SqlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSetsUpQuestionBank() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(new File(SqlManager.dbPath).isFile());
    }
}
