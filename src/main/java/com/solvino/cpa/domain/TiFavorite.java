/*
 * Local ORMLite row in table ti_favorite marking a question as a user's favorite, keyed by the
 * question's Oid and carrying its order plus course, chapter, jie and knowledge ids and names. The
 * Subject is stored as a foreign reference and, through foreignAutoRefresh, loaded in full when a
 * row is read. setSubject derives the key and the source from that Subject.
 */
package com.solvino.cpa.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "ti_favorite")
public class TiFavorite implements Serializable {
    /**
     * Primary key, not generated, so there is one row per question id; a second favorite with the
     * same subjectid is replaced or rejected depending on the DAO call used.
     */
    @DatabaseField(id = true)
    private String subjectid;
    @DatabaseField
    private String userid;
    @DatabaseField
    private String from;
    @DatabaseField
    private int order;
    /**
     * Stored as the Subject's _id in column tb_subject; foreignAutoRefresh makes ORMLite query
     * ti_subject for the full Subject each time a favorite is loaded.
     */
    @DatabaseField(foreign = true, columnName = "tb_subject", canBeNull = true,foreignAutoRefresh = true)
    private Subject subject;
    @DatabaseField
    private String knowid;
    @DatabaseField
    private String knowname;
    @DatabaseField
    private String jieid;
    @DatabaseField
    private String jiename;
    @DatabaseField
    private String chapterid;
    @DatabaseField
    private String chaptername;
    @DatabaseField
    private String courseid;
    @DatabaseField
    private String coursename;

    public String getSubjectid() {
        return subjectid;
    }

    /**
     * Changing subjectid after setSubject makes the key differ from the linked Subject's Oid until
     * setSubject is called again.
     */
    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }


    public String getKnowname() {
        return knowname;
    }

    public void setKnowname(String knowname) {
        this.knowname = knowname;
    }

    public String getJieid() {
        return jieid;
    }

    public void setJieid(String jieid) {
        this.jieid = jieid;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public String getKnowid() {
        return knowid;
    }

    public void setKnowid(String knowid) {
        this.knowid = knowid;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getJiename() {
        return jiename;
    }

    public void setJiename(String jiename) {
        this.jiename = jiename;
    }

    public String getChapterid() {
        return chapterid;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Subject getSubject() {
        return subject;
    }

    /**
     * Copies the Subject's Oid and from into subjectid and from, replacing any values set earlier;
     * subject must be non-null.
     */
    public void setSubject(Subject subject) {
        this.subject = subject;
        this.subjectid = subject.getOid();
        this.from = subject.getFrom();
    }
}
