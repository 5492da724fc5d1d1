/*
 * ORMLite row for one stored chat line: its content, sender name, time and the id of the live
 * session it belongs to, with getters only for content and username.
 */
package com.solvino.cpa.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A chat line of a recorded live session, kept locally.
 */
@DatabaseTable(tableName = "ChatHis")
public class ChatHis {
    /**
     * An Integer, so the id stays null until ORMLite assigns the generated key on insert.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String content;
    @DatabaseField
    private String username;
    @DatabaseField
    private long time;
    @DatabaseField
    private String livesubjectid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLivesubjectid(String livesubjectid) {
        this.livesubjectid = livesubjectid;
    }
}
