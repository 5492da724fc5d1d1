package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/**
 * A live course's class group and its QQ group.
 */
@AVClassName("Cluster")
public class Cluster extends AVObject {
    private String qq;
    private String qqkey;

    public String getQq() {
        return qq;
    }

    public String getQqkey() {
        return qqkey;
    }
}
