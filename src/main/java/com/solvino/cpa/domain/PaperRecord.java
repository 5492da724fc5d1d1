/*
 * Models a "Paper_Record" cloud object tying a user and a Paper to one attempt's figures,
 * duration, source and platform. Each setter assigns a field and puts the value under the same
 * key. The getters return the fields, so they only see what this instance's setters stored.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

@AVClassName("Paper_Record")
public class PaperRecord extends AVObject {

    private AVUser user_pointer;
    private Paper paper_pointer;
    private String duration;
    /**
     * all and right_all are Strings, not numbers, so any counts must be formatted before they are
     * set and parsed after they are read.
     */
    private String all;
    private String from;
    private String right_all;
    private String platform;
    private Integer user_score;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
        put("duration", duration);
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
        put("all", all);
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
        put("from", from);
    }

    public String getRight_all() {
        return right_all;
    }

    public void setRight_all(String right_all) {
        this.right_all = right_all;
        put("right_all", right_all);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        put("platform", platform);
    }

    /**
     * user_score has no getter here; after this call the value is reachable only through the
     * object's data under "user_score".
     */
    public void setUser_score(Integer user_score) {
        this.user_score = user_score;
        put("user_score",user_score);
    }

    public AVUser getUser_pointer() {
        return user_pointer;
    }

    public void setUser_pointer(AVUser user_pointer) {
        this.user_pointer = user_pointer;
        put("user_pointer",user_pointer);
    }

    public Paper getPaper_pointer() {
        return paper_pointer;
    }

    public void setPaper_pointer(Paper paper_pointer) {
        this.paper_pointer = paper_pointer;
        put("paper_pointer", paper_pointer);
    }
}
