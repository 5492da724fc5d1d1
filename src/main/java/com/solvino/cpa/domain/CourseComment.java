/*
 * Maps the cloud class "CourseComment". The user and video links live only in the object's
 * key-value data, through put and getAVObject. Score and content are written both to a Java field
 * and to that data, and their getters read them back from the field.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

@AVClassName("CourseComment")
public class CourseComment extends AVObject {

	private Integer score;
	private String content;

	public AVUser getUser_point() {
		return (AVUser) getAVObject("user_point");
	}

	public void setUser_point(AVUser user_point) {
		put("user_point",user_point);
	}

	public Video getVideo() {
		return (Video)getAVObject("video");
	}

	public void setVideo(Video video) {
		put("video",video);
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
		put("score",score);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
		put("content",content);
	}

}
