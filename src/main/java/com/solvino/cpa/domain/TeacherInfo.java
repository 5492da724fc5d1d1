/*
 * Cloud "TeacherInfo" object whose teachers list is read straight from its data, while
 * livecourse_objectid lives only in a Java field that is never put.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

import java.util.List;

@AVClassName("TeacherInfo")
public class TeacherInfo extends AVObject {
    private String livecourse_objectid;

    public String getLivecourse_objectid() {
        return livecourse_objectid;
    }

    public void setLivecourse_objectid(String livecourse_objectid) {
        this.livecourse_objectid = livecourse_objectid;
    }

    public List<Teacher> getTeachers() {return this.getList("teachers");}
}
