/*
 * Links a user to a cluster for the cloud class "HavedCluster". Both links exist only in the
 * object's key-value data with no backing fields, so each getter reads back what the matching
 * setter put.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

@AVClassName("HavedCluster")
public class HavedCluster extends AVObject {

	public AVUser getUser_pointer() {
		return (AVUser)getAVObject("user_pointer");
	}

	public void setUser_pointer(AVUser user_pointer) {
		put("user_pointer",user_pointer);
	}

	public Cluster getCluster_pointer() {
		return (Cluster)getAVObject("cluster_pointer");
	}

	public void setCluster_pointer(Cluster cluster_pointer) {
		put("cluster_pointer",cluster_pointer);
	}
	
	public HavedCluster(){
		super();
	}
	
	
	
}
