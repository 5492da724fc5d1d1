/*
 * Cloud object for one slot of the simulated live: display name, text and image, times, live room
 * id and password, a teacher's message and a purchase flag. Its two function cards and its course
 * are read as relations from the object's data by key, and each is null when unset.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/**
 * A slot of the simulated 24-hour live: date "yyyy-MM-dd", times "HH:mm"; gnA and gnB are its two
 * function cards.
 */
@AVClassName("Liveforyx")
public class Liveforyx extends AVObject {
    private String name;
    private String content;
    private String img;
    private String date;
    private String start_time;
    private String end_time;
    private String time_period;
    private String liveid;
    private String livepass;
    private String teachersay;
    private boolean isbuyexist;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getDate() {
        return date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getTime_period() {
        return time_period;
    }

    public String getLiveid() {
        return liveid;
    }

    public String getLivepass() {
        return livepass;
    }

    public String getTeachersay() {
        return teachersay;
    }

    /**
     * A plain boolean field, so it stays false whenever the value was never filled in.
     */
    public boolean getIsbuyexist() {
        return isbuyexist;
    }

    public GongnengForyx getGnA() {
        return (GongnengForyx) getAVObject("gnA");
    }

    public GongnengForyx getGnB() {
        return (GongnengForyx) getAVObject("gnB");
    }

    public LiveCourse getLivecourse() {
        return (LiveCourse) getAVObject("livecourse");
    }
}
