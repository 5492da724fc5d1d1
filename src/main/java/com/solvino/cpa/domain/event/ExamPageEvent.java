/*
 * Carries one int, subject_index, which the constructor sets and which the getter and setter read
 * or replace later.
 */
package com.solvino.cpa.domain.event;

public class ExamPageEvent {
    public ExamPageEvent(int subject_index){

        this.subject_index=subject_index;
    }
    private int subject_index;

    public int getSubject_index() {
        return subject_index;
    }

    public void setSubject_index(int subject_index) {
        this.subject_index = subject_index;
    }
}
