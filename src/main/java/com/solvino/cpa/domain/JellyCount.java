/*
 * ORMLite table row holding one user's personal counters. It has a caller-supplied string primary
 * key, a remaining count whose column default is 20, and two first-time flags whose column default
 * is false.
 */
package com.solvino.cpa.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "JellyCount")
public class JellyCount {  //用户个人数据统计


    /**
     * Primary key set by the caller rather than generated, so rows are found and matched by this
     * value.
     */
    @DatabaseField(id = true)
    private String _id;      //id

    @DatabaseField(defaultValue = "20")   //问果冻可用次数
    private int JellyCount;

    @DatabaseField(defaultValue = "false")  //是否第一次点击视频播放，若果为：false则是第一次
    private boolean Videoplayfirst;

    @DatabaseField(defaultValue = "false")  //是否第一次点击视频课程,若是false则是第一次
    private boolean firstinvideo;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getJellyCount() {
        return JellyCount;
    }

    public void setJellyCount(int jellyCount) {
        JellyCount = jellyCount;
    }

    public boolean isVideoplayfirst() {
        return Videoplayfirst;
    }

    public void setVideoplayfirst(boolean videoplayfirst) {
        Videoplayfirst = videoplayfirst;
    }

    public boolean isFirstinvideo() {
        return firstinvideo;
    }

    public void setFirstinvideo(boolean firstinvideo) {
        this.firstinvideo = firstinvideo;
    }
}
