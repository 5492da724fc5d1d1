/*
 * Cloud notice also stored as an ORMLite row; title, html body, id and date are read by getters,
 * while the key, owner, date and the deleted and read flags are set locally through setters that
 * only assign the plain fields.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Cloud notice, kept locally per user under _id "userId_id". deletedata and showpoint are 1 once
 * the row is deleted or read.
 */
@AVClassName("SystemMessage")
@DatabaseTable(tableName = "SystemMessage")
public class SystemMessage extends AVObject {
    /**
     * String primary key built by the caller, e.g. user u1 and notice id 7 give u1_7, so the same
     * notice is kept once per user.
     */
    @DatabaseField(id = true)
    private String _id;
    /**
     * An Integer, so a row without a notice id keeps null here.
     */
    @DatabaseField
    private Integer id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String html;
    @DatabaseField
    private String user_id;
    @DatabaseField
    private String date;
    @DatabaseField
    private int deletedata;
    @DatabaseField
    private int showpoint;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHtml() {
        return html;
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

    public void setDeletedata(int deletedata) {
        this.deletedata = deletedata;
    }

    public int getShowpoint() {
        return showpoint;
    }

    public void setShowpoint(int showpoint) {
        // 0 means unread and 1 read; setting it only changes the local field.
        this.showpoint = showpoint;
    }
}
