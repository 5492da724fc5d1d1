/*
 * Holds a "Joinqq" cloud record's join and apply positions, type, user_group_id, group key and
 * group number as plain String fields. Unlike HaveJoinqq, none of its setters call put and no
 * getter reads the object's data. Every value therefore lives only in its field and starts as
 * null.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Joinqq")
public class Joinqq extends AVObject {

	private String joinposition;
	 /**
	  * This is a String here, whereas GongnengForyx and HomeInfo use an Integer type.
	  */
	 private String type;
	 private String user_group_id;
	 
	 public Joinqq(){
		 super();
	 }

	public String getJoinposition() {
		return joinposition;
	}

	public void setJoinposition(String joinposition) {
		this.joinposition = joinposition;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUser_group_id() {
		return user_group_id;
	}

	public void setUser_group_id(String user_group_id) {
		this.user_group_id = user_group_id;
	}

	public String getApplyposition() {
		return applyposition;
	}

	public void setApplyposition(String applyposition) {
		this.applyposition = applyposition;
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

	private String applyposition;
	 private String groupkey;
	 private String groupnumber;
	 
	 
	
}
