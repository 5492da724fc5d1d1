/*
 * Models a "Subject_Record" cloud object recording one user's answer to a question: the question
 * id, the answer given, whether it was right, its source and its platform. Each setter assigns a
 * field and puts the value under the same key. The getters return the field, so they only reflect
 * values set on this instance.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

@AVClassName("Subject_Record")
public class SubjectRecord extends AVObject {

    private Integer subject_id;
    private String user_answer;
    private AVUser user_pointer;
    private Boolean is_right;
    private String from;
    private String platform;

    public Integer getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(Integer subject_id) {
        this.subject_id = subject_id;
        put("subject_id",subject_id);
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
        put("user_answer",user_answer);
    }

    public AVUser getUser_pointer() {
        return user_pointer;
    }

    /**
     * Here put comes before the field assignment, unlike the other setters, but the end state is
     * the same when put returns normally.
     */
    public void setUser_pointer(AVUser user_pointer) {
        put("user_pointer",user_pointer);
        this.user_pointer = user_pointer;
    }

    public Boolean getIs_right() {
        return is_right;
    }

    public void setIs_right(Boolean is_right) {
        this.is_right = is_right;
        put("is_right",is_right);
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
        put("from",from);
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        put("platform",platform);
    }
}
