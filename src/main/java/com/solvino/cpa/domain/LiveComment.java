/*
 * Maps the cloud class "LiveComment", which has a comment text, a score, a show flag and links to
 * the commenting user and the live subject. Every setter stores its Java field and also puts the
 * value under the same key. The comment, score and isshow getters return the fields, while the two
 * link getters read the stored data.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("LiveComment")
public class LiveComment extends AVObject {


    private String comment;
    private Integer score;
    private User user_pointer;

    private Boolean isshow;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
        put("comment",comment);
    }

    public User getUser_pointer() {
        // getAVUser returns the stored user typed as User, where getLivesubject_pointer uses a
        // plain cast instead.
        return getAVUser("user_pointer",User.class);
    }

    public void setUser_pointer(User user_pointer) {
        this.user_pointer = user_pointer;
        put("user_pointer",user_pointer);
    }

    public Boolean getIsshow() {
        return isshow;
    }

    private LiveSubject livesubject_pointer;

    public LiveSubject getLivesubject_pointer() {
        return (LiveSubject)getAVObject("livesubject_pointer");
    }

    public void setLivesubject_pointer(LiveSubject livesubject_pointer) {
        this.livesubject_pointer = livesubject_pointer;
        put("livesubject_pointer",livesubject_pointer);
    }

    public void setIsshow(Boolean isshow) {
        this.isshow = isshow;
        put("isshow",isshow);
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
        put("score",score);

    }

}
