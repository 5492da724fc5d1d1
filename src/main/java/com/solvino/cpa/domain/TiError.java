/*
 * Local ORMLite row in table tb_ti_error keyed by a question's Oid, storing a user's answer, its
 * result and the question's placement fields. setSubject fills the key and the source from the
 * Subject it is given.
 */
package com.solvino.cpa.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_ti_error")
public class TiError implements Serializable{
    @DatabaseField(id = true)
    private String subjectid;
    @DatabaseField
    private String userid;
    @DatabaseField
    private String from;
    @DatabaseField
    private int order;
    /**
     * Without foreignAutoRefresh, a row read back holds a Subject with only its _id filled in; its
     * other fields need a separate refresh.
     */
    @DatabaseField(foreign = true, columnName = "tb_subject", canBeNull = true)
    private Subject subject;
    @DatabaseField
    private String knowid;
    @DatabaseField
    private String knowname;
    @DatabaseField
    private String jie_id;
    @DatabaseField
    private String jie_name;
    @DatabaseField
    private String course_id;
    @DatabaseField
    private String course_name;
    @DatabaseField
    private String chapter_name;
    @DatabaseField
    private String chapter_id;
    @DatabaseField
    private String userAnswer;
    @DatabaseField
    private boolean result;



    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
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
     * subject must be non-null and have its Oid set: the Oid becomes the primary key, so two
     * errors for the same question Oid share one row.
     */
    public void setSubject(Subject subject) {
        this.subject = subject;
        this.subjectid = subject.getOid();
        this.from = subject.getFrom();
    }
}
