/*
 * Holds a HomeInfo cloud record's ad image and url, its group title, content, key and number, a
 * type, and a recommended course. All setters write plain fields only and never call put. Each
 * getter returns its field, except getRecommencourse, which reads the recommencourse entry from
 * the object's stored data instead of the field.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("HomeInfo")
public class HomeInfo extends AVObject {

	
	 private LiveCourse recommencourse;

	public LiveCourse getRecommencourse() {
		return (LiveCourse)getAVObject("recommencourse");
	}

	public void setRecommencourse(LiveCourse recommencourse) {
		this.recommencourse = recommencourse;
	}

	public String getHomeadimg() {
		return homeadimg;
	}

	public void setHomeadimg(String homeadimg) {
		this.homeadimg = homeadimg;
	}

	public String getHomeadurl() {
		return homeadurl;
	}

	public void setHomeadurl(String homeadurl) {
		this.homeadurl = homeadurl;
	}

	public String getGrouptitle() {
		return grouptitle;
	}

	public void setGrouptitle(String grouptitle) {
		this.grouptitle = grouptitle;
	}

	public String getGroupcontent() {
		return groupcontent;
	}

	public void setGroupcontent(String groupcontent) {
		this.groupcontent = groupcontent;
	}

	public String getGroupkey() {
		return groupkey;
	}

	public void setGroupkey(String groupkey) {
		this.groupkey = groupkey;
	}

	public String getGroupnumber() {
		return groupnumber;
	}

	public void setGroupnumber(String groupnumber) {
		this.groupnumber = groupnumber;
	}

	private String homeadimg;
	 private String homeadurl;
	 private String grouptitle;
	 private String groupcontent;
	 private String groupkey;
	 private String groupnumber;
	 /**
	  * Boxed, so getType returns null until setType has been called.
	  */
	 private Integer type;
	 public HomeInfo(){
		 super();
	 }

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
	
}
