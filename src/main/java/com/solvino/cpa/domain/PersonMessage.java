/*
 * Serves both as a cloud object and as an ORMLite row holding a teacher's message with sender,
 * teacher name, avatar and date. Getters read the plain fields, and the setters only assign fields
 * without calling put, so what they change is local state that is not part of the cloud object's
 * data. Rows belong to one user through user_id.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Private message from a teacher, kept locally per user. deletedata and havesee are 1 once the row
 * is deleted or seen.
 */
@AVClassName("PersonMessage")
@DatabaseTable(tableName = "PersonMessage")
public class PersonMessage extends AVObject {
    /**
     * Primary key supplied by the caller, not generated, so it must be unique per row.
     */
    @DatabaseField(id = true)
    private String _id;
    @DatabaseField
    private String user_id;
    @DatabaseField
    private String date;
    @DatabaseField
    private String content;
    @DatabaseField
    private String sendpeople;
    @DatabaseField
    private String teacherhead;
    @DatabaseField
    private String teachername;
    /**
     * Int flags start at 0, so a fresh row counts as neither deleted nor seen.
     */
    @DatabaseField
    private int deletedata;
    @DatabaseField
    private int havesee;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public String getSendpeople() {
        return sendpeople;
    }

    public String getTeacherhead() {
        return teacherhead;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setDeletedata(int deletedata) {
        this.deletedata = deletedata;
    }

    public void setHavesee(int havesee) {
        this.havesee = havesee;
    }
}
