/*
 * Cloud object naming where an ad leads; getType selects which of the other fields applies, and
 * the live course is read through the livecourse_pointer relation instead of a plain field.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/**
 * Where an ad page (?gdad_id=gd_id) leads: type 1 course, 2 course list, 3-5 papers, 6 QQ, 7 QQ group.
 */
@AVClassName("Ad_Route")
public class Ad_Route extends AVObject {
    private int type;
    private String paper_id;
    private String course_id;
    private String qq;
    private String qq_group_key;

    public int getType() {
        return type;
    }

    /**
     * Read from the object's data by key; null when no pointer is set.
     */
    public LiveCourse getLivecourse_pointer() {
        return (LiveCourse) getAVObject("livecourse_pointer");
    }

    public String getPaper_id() {
        return paper_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getQq() {
        return qq;
    }

    public String getQq_group_key() {
        return qq_group_key;
    }
}
