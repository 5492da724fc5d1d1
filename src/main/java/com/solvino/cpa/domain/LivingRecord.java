/*
 * Models one row of the cloud class "Living_Record" as an AVObject subclass. Every setter assigns
 * a Java field and also puts the same value into the object's key-value data under the identical
 * key, which is what saving sends. Every getter returns only the Java field, so it reflects values
 * set through this instance's setters, not values loaded from the server into the data map.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import java.util.Date;

@AVClassName("Living_Record")
public class LivingRecord extends AVObject {

    private Integer type;
    private AVUser user_pointer;
    private LiveSubject livesubject_pointer;
    private String duration;
    private Date live_start;
    private Date live_end;
    private String platform;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
        put("type",type);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        put("platform", platform);
    }

    public AVUser getUser_pointer() {
        return user_pointer;
    }

    public void setUser_pointer(AVUser user_pointer) {
        this.user_pointer = user_pointer;
        put("user_pointer",user_pointer);
    }

    public LiveSubject getLivesubject_pointer() {
        return livesubject_pointer;
    }

    public void setLivesubject_pointer(LiveSubject livesubject_pointer) {
        this.livesubject_pointer = livesubject_pointer;
        put("livesubject_pointer",livesubject_pointer);
    }

    public String getDuration() {
        return duration;
    }

    /**
     * duration is kept as a String, so any number must be formatted by the caller before it is
     * set.
     */
    public void setDuration(String duration) {

        this.duration = duration;
        put("duration", duration);
    }

    public Date getLive_start() {
        return live_start;
    }

    public void setLive_start(Date live_start) {
        this.live_start = live_start;
        put("live_start", live_start);
    }

    public Date getLive_end() {
        return live_end;
    }

    public void setLive_end(Date live_end) {
        this.live_end = live_end;
        put("live_end", live_end);
    }
}
