/*
 * Groups a month title with the LiveSubject sessions listed under it; both are set by the caller
 * and returned as given, the list not copied.
 */
package com.solvino.cpa.domain;

import java.util.List;

/**
 * Live sessions of one month, under that month as title.
 */
public class LiveNotice {
    private String title;
    private List<LiveSubject> liveSubjects;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LiveSubject> getLiveSubjects() {
        return liveSubjects;
    }

    public void setLiveSubjects(List<LiveSubject> liveSubjects) {
        this.liveSubjects = liveSubjects;
    }
}
