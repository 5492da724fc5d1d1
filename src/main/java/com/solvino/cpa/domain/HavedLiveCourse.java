/*
 * Records a user's link to a live course for the cloud class "HavedLiveCourse". The user and
 * course pointers live only in the object's data, through put and getAVObject. Price, channel,
 * remark and platform are each written to a Java field and put under the same key, and their
 * getters return the field.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

@AVClassName("HavedLiveCourse")
public class HavedLiveCourse extends AVObject {

	/**
	 * Price is a String here, while LiveCourse keeps its price as an Integer.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
		put("price", price);
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
		put("channel", channel);
	}

	private String price;
	private String channel;

	public AVUser getUser_pointer() {
		return (AVUser) getAVObject("user_pointer");
	}

	public void setUser_pointer(AVUser user_pointer) {
		put("user_pointer", user_pointer);
	}

	public LiveCourse getLivecourse_pointer() {
		return (LiveCourse) getAVObject("livecourse_pointer");
	}

	public void setLivecourse_pointer(LiveCourse livecourse_pointer) {
		put("livecourse_pointer", livecourse_pointer);
	}

	private String remark;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
		put("remark", remark);
	}

	public HavedLiveCourse() {
		super();
	}

	private String platform;

	public String getPlatform() {
		return platform;

	}

	public void setPlatform(String platform) {
		this.platform = platform;
		put("platform", platform);
	}

}
