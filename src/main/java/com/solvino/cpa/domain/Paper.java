/*
 * Holds a paper's id, name and group id as an AVObject subclass mapped to the "Paper" cloud class.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Paper")
public class Paper extends AVObject {

    private String paper_id;
    private String papar_name;
    private String paper_group_id;

    public String getPaper_id() {
        return paper_id;
    }

    /**
     * These setters only assign Java fields and never call put, so the values are not part of the
     * object's saved data.
     */
    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getPapar_name() {
        return papar_name;
    }

    public void setPapar_name(String papar_name) {
        this.papar_name = papar_name;
    }

    public String getPaper_group_id() {
        return paper_group_id;
    }

    public void setPaper_group_id(String paper_group_id) {
        this.paper_group_id = paper_group_id;
    }
}
