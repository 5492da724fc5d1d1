/*
 * Cloud object for the stored Teacher class; its getters return the plain avatar and nickname
 * fields of this instance.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Teacher")
public class Teacher extends AVObject {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getTeacherNickName() {
        return nickname;
    }
}
