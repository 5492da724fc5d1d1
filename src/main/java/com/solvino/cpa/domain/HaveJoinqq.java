/*
 * Maps the cloud class "HaveJoinqq". Every setter stores its Java field and also puts the value
 * under the same key. The string getters return the fields. getUser instead reads the stored user
 * entry through getAVObject rather than the user field.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("HaveJoinqq")
public class HaveJoinqq extends AVObject {


	private String joinposition;
	 private String groupnumber;
	 private User user;
	
	 public HaveJoinqq(){
		 super();
	 }

	public String getJoinposition() {
		return joinposition;
	}

	public void setJoinposition(String joinposition) {
		this.joinposition = joinposition;
		put("joinposition", joinposition);
	}

	public String getGroupnumber() {
		return groupnumber;
	}

	public void setGroupnumber(String groupnumber) {
		this.groupnumber = groupnumber;
		put("groupnumber", groupnumber);
	}

	public User getUser() {
		// The cast to User works only if the stored entry is a User instance.
		return (User)getAVObject("user");
	}

	public void setUser(User user) {
		this.user = user;
		put("user", user);
	}



	public String getGroupkey() {
		return groupkey;
	}

	public void setGroupkey(String groupkey) {
		this.groupkey = groupkey;
		put("groupkey", groupkey);
	}

	private String groupkey;

	public String getApplyposition() {
		return applyposition;
	}

	public void setApplyposition(String applyposition) {
		this.applyposition = applyposition;
		put("applyposition", applyposition);
	}

	private String applyposition;



	
	
}
