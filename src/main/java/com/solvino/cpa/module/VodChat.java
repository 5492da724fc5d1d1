/*
 * Keeps one chat line both as a cloud object and as a local ORMLite row in table vodchat. Every
 * setter except setFlag writes the plain field used by the local column and puts the same value
 * under a cloud key, so the two copies match. Setter names differ from their keys: setSchedule
 * fills time, setDisplayName fills senderName and setSessionId fills livesubjectid. flag exists
 * only locally.
 */
package com.solvino.cpa.module;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Chat line of a simulated live session (livesubjectid), replayed at its time "HH:mm:ss"; also kept
 * locally in table vodchat.
 */
@AVClassName("VodChat")
@DatabaseTable(tableName = "vodchat")
public class VodChat extends AVObject {
    /**
     * Generated by the local table on insert, and never put into the cloud data.
     */
    @DatabaseField(generatedId = true)
    private Integer _id;
    @DatabaseField
    private String content;
    @DatabaseField
    private String time;
    @DatabaseField
    private String type;
    @DatabaseField
    private String senderName;
    @DatabaseField
    private String livesubjectid;
    @DatabaseField
    private boolean flag;

    public String getContent() {
        return content;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setContent(String content) {
        this.content = content;
        put("content", content);
    }

    public void setSchedule(String time) {
        this.time = time;
        put("time", time);
    }

    public void setType(String type) {
        this.type = type;
        put("type", type);
    }

    public void setDisplayName(String senderName) {
        this.senderName = senderName;
        put("senderName", senderName);
    }

    public void setSessionId(String livesubjectid) {
        this.livesubjectid = livesubjectid;
        put("livesubjectid", livesubjectid);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
