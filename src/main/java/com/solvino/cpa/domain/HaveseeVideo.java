/*
 * Tracks one watched video both as the cloud class "HaveseeVideo" and as the local ORMLite table
 * of the same name that DBTiHelper creates. Fields marked @DatabaseField become columns; user is
 * not one and exists only in the cloud data. Only the video id, video name, haveaddjelly and user
 * setters call put, so jelly, localuser_id, seetimes and currentposition are kept only in fields
 * and columns.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@AVClassName("HaveseeVideo")
@DatabaseTable(tableName="HaveseeVideo")
public class HaveseeVideo extends AVObject {


    @DatabaseField
    private int jelly;

    /**
     * This is the local table's primary key, so there is at most one row per video id, whatever
     * localuser_id is.
     */
    @DatabaseField(id = true)
    private String video_objectid;

    @DatabaseField
    private String video_name;

    @DatabaseField
    private String localuser_id;

    /**
     * Starts at 0 rather than null, like currentposition, so a new record reports zero views and
     * position 0 before any setter runs.
     */
    @DatabaseField
    private Long seetimes = 0L;


    @DatabaseField
    private Long currentposition=0L;

    /**
     * Has no default, so it is null until setHaveaddjelly runs.
     */
    @DatabaseField
    private Boolean haveaddjelly ;

    public int getJelly() {
        return jelly;
    }

    public void setJelly(int jelly) {
        this.jelly = jelly;
    }




    public Long getCurrentposition() {
        return currentposition;
    }

    public void setCurrentposition(Long currentposition) {
        this.currentposition = currentposition;
    }


    private User user;


	 
/**
 * ORMLite needs this no-argument constructor to build objects for rows it reads from the table.
 */
public HaveseeVideo(){
		super();
}


public User getUser() {
	return (User) getAVObject("user");
}

public void setUser(User user) {
	this.user = user;
	put("user",user);
}

public String getVideo_objectid() {
	return video_objectid;
}


public void setVideo_objectid(String video_objectid) {
	this.video_objectid = video_objectid;
	put("video_objectid",video_objectid);
}


public String getVideo_name() {
	return video_name;
}


public void setVideo_name(String video_name) {
	this.video_name = video_name;
	put("video_name",video_name);
}


public String getLocaluser_id() {
	return localuser_id;
}


public void setLocaluser_id(String localuser_id) {
	this.localuser_id = localuser_id;
}


public Long getSeetimes() {
	return seetimes;
}


public void setSeetimes(Long seetimes) {
	this.seetimes = seetimes;
}


public Boolean getHaveaddjelly() {
	return haveaddjelly;
}


public void setHaveaddjelly(Boolean haveaddjelly) {
	this.haveaddjelly = haveaddjelly;
	put("haveaddjelly",haveaddjelly);
}

	 
	
	
}
