/*
 * Maps one row of the local ti_record table through ORMLite: each annotated field becomes a
 * column, and id is generated when the row is inserted. Getters and setters only copy values, with
 * no checks or derived state, so callers must fill tag, uid, subject_index, status and the answer
 * fields themselves before saving. uid, create_time and right_score can be written here but have
 * no getter.
 */
package com.solvino.cpa.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One answer to one question in one practice session (tag). status: 0 ungraded, 1 wrong, 2 right.
 */
@DatabaseTable(tableName = "ti_record")
public class TiRecord {
    /**
     * Stays null until the row is first created, when ORMLite fills it from the generated key.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private int subject_index;
    @DatabaseField
    private String tag;
    @DatabaseField
    private String uid;
    @DatabaseField
    private int status;
    @DatabaseField
    private String course_id;
    @DatabaseField
    private long create_time;
    @DatabaseField
    private int score;
    @DatabaseField
    private int right_score;
    @DatabaseField
    private String answer;
    @DatabaseField
    private String user_answer;
    @DatabaseField
    private String from;

    /**
     * Returns null for a record that has not been saved yet, so callers must not unbox it before
     * then.
     */
    public Integer getId() {
        return id;
    }

    public int getSubject_index() {
        return subject_index;
    }

    public void setSubject_index(int subject_index) {
        this.subject_index = subject_index;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRight_score(int right_score) {
        this.right_score = right_score;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
