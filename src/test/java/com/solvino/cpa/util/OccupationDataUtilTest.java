package com.solvino.cpa.util;

import com.solvino.cpa.AppConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OccupationDataUtilTest {

    @Test
    public void reopeningACategoryStillListsItsOccupations() {
        // OccupationActivity's steps on each tap: clear the old list, then take a new one.
        AppConfig.professions.clear();
        AppConfig.professions = OccupationDataUtil.getStudentProfessions();
        int size = AppConfig.professions.size();
        AppConfig.professions.clear();
        AppConfig.professions = OccupationDataUtil.getStudentProfessions();
        assertFalse(AppConfig.professions.isEmpty());
        assertEquals(size, AppConfig.professions.size());
    }
}
