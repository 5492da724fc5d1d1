package com.solvino.cpa.domain;

/**
 * A row of the live schedule: type 1 a month header, type 0 a session.
 */
public class LiveCourseForecast {
    private String name;
    private int type;
    private LiveSubject liveSubject;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LiveSubject getLiveSubject() {
        return liveSubject;
    }

    public void setLiveSubject(LiveSubject liveSubject) {
        this.liveSubject = liveSubject;
    }
}
