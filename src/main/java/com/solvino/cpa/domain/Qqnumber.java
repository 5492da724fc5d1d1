package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("QqNumber")
public class Qqnumber extends AVObject {

    private String qqnumber;
    private User user;
    private Liveforyx liveforyx;
    public Qqnumber() {
        super();
    }

    /**
     * The getters read the stored values from the object's data, so fetched values come back. The
     * qqnumber, user and liveforyx fields are never assigned.
     */
    public User getUser() {
        return this.getAVObject("user");
    }
    public void setUser(User value) {
        put("user", value);
    }

    public String getQqnumber() {
        return getString("qqnumber");
    }
    public void setQqnumber(String qqnumber) {
        this.put("qqnumber", qqnumber);
    }

    public Liveforyx getLiveforyx(){
        return this.getAVObject("liveforyx");
    }

    public void setLiveforyx(Liveforyx liveforyx) {
        this.put("liveforyx", liveforyx);
    }
}
