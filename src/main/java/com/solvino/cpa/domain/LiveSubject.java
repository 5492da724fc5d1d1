/*
 * Cloud object for one live session, read through getters for its name, teacher, time strings,
 * live and replay room ids with passwords, handout file and owning course.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;

/**
 * One live session of a live course: date "yyyy-MM-dd", times "HH:mm", time_period "HH:mm-HH:mm".
 */
@AVClassName("LiveSubject")
public class LiveSubject extends AVObject {
    private String name;
    private String teacher;
    private String date;
    private String time_period;
    private String start_time;
    private String end_time;
    private String vodid;
    private String vodpass;
    private String liveid;
    private String livepass;
    private int score;

    public String getName() {
        return name;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getDate() {
        return date;
    }

    public String getTime_period() {
        return time_period;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getVodid() {
        return vodid;
    }

    public String getVodpass() {
        return vodpass;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getLivepass() {
        return livepass;
    }

    public AVFile getPdf() {
        return getAVFile("pdf");
    }

    /**
     * Relation to the owning course, read from the object's data by key; null when unset.
     */
    public LiveCourse getLivecourse_pointer() {
        return (LiveCourse) getAVObject("livecourse_pointer");
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        // put also writes the score into the cloud object's own data, so a later save sends it;
        // the plain field alone only serves getScore.
        this.score = score;
        put("score", score);
    }
}
