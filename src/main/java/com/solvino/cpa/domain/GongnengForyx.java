/*
 * Holds one record of the cloud class "gongnengforyx" as plain Java fields: content, icon, url,
 * type, xiaopic, dapic, qqorphone, show and hide times, and an is_all_exit flag. No setter calls
 * put and no getter reads the object's stored data. Each value is therefore exactly what its
 * setter last stored, or the field's default.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("gongnengforyx")
public class GongnengForyx extends AVObject {


    private String content;
    private String icon;
    private String url;
    /**
     * Boxed, so it stays null until setType is called, and unboxing it to int before then throws
     * NullPointerException.
     */
    private Integer type;

    private String xiaopic;

    private String dapic;

    private String qqorphone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Kept as raw strings; nothing here parses or compares hide_time or show_time.
     */
    private String hide_time;


    public String getHide_time() {
        return hide_time;
    }

    public void setHide_time(String hide_time) {
        this.hide_time = hide_time;
    }


    private String show_time;

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    /**
     * Starts as false, unlike the other fields, which start as null, so getIs_all_exit returns
     * false until it is set.
     */
    private Boolean is_all_exit = false;

    public Boolean getIs_all_exit() {
        return is_all_exit;
    }

    public void setIs_all_exit(Boolean is_all_exit) {
        this.is_all_exit = is_all_exit;
    }

    public String getXiaopic() {
        return xiaopic;
    }

    public void setXiaopic(String xiaopic) {
        this.xiaopic = xiaopic;
    }

    public String getDapic() {
        return dapic;
    }

    public void setDapic(String dapic) {
        this.dapic = dapic;
    }

    public String getQqorphone() {
        return qqorphone;
    }

    public void setQqorphone(String qqorphone) {
        this.qqorphone = qqorphone;
    }
}
