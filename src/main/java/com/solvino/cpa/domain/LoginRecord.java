/*
 * Models a "Login_Record" cloud object linking a user to a login start and end time. Each setter
 * assigns its field and puts the value under the same key. The getters return the field only, so
 * values loaded from the server are not seen through them.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import java.util.Date;

@AVClassName("Login_Record")
public class LoginRecord extends AVObject {

    private AVUser user_pointer;
    private Date login_start;
    private Date login_end;

    public AVUser getUser_pointer() {
        return user_pointer;
    }

    public void setUser_pointer(AVUser user_pointer) {
        this.user_pointer = user_pointer;
        put("user_pointer",user_pointer);
    }

    public Date getLogin_start() {
        return login_start;
    }

    public void setLogin_start(Date login_start) {
        this.login_start = login_start;
        put("login_start", login_start);
    }

    public Date getLogin_end() {
        return login_end;
    }

    public void setLogin_end(Date login_end) {
        this.login_end = login_end;
        put("login_end", login_end);
    }
}
