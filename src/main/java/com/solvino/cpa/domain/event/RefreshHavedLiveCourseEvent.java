/*
 * Stores the from string given to the constructor; the class has no getter, so no code outside it
 * can read that value.
 */
package com.solvino.cpa.domain.event;

public class RefreshHavedLiveCourseEvent {
    private String from;
    public RefreshHavedLiveCourseEvent(String from){
        this.from=from;
    }
}
