/*
 * Server-side record of a user's error report against a question, stored under the class name
 * QuestionsError. Each setter keeps the value in a local field and also puts it under a fixed key
 * into the object's data, so only values passed through the setters are sent on save. The getters
 * read only the local fields.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("QuestionsError")
public class QuestionError extends AVObject {
    private String errorTag;  //题目报错提交内容


    private String errorDetail; //报错内容详情
    private User user;

    public String getErrorTag() {
        return errorTag;
    }

    public void setErrorTag(String errorTag) {
        this.errorTag = errorTag;
        // The server key is capitalised ("ErrorTag") unlike the Java field; the detail key follows
        // the same pattern.
        put("ErrorTag",errorTag);
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
        put("ErrorDetail",errorDetail);
    }

    private String subjectindexid; //该题目的编号

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        put("user",user);
    }

    public String getSubjectindexid() {
        return subjectindexid;
    }

    public void setSubjectindexid(String subjectindexid) {
        this.subjectindexid = subjectindexid;
        put("subjectindexid",subjectindexid);
    }
}
