/*
 * Holds one video's data in two stores at once: it is an AVObject subclass registered under the
 * cloud class name Video, and it is an ORMLite row in the local table VideoInfo keyed by _id. Only
 * fields marked @DatabaseField are written to that table; the others live only on the in-memory
 * instance. Getters and setters work on plain Java fields. Only setMeanscore and setCommentcount
 * also copy their value into the AVObject's key-value data through put, so through this class only
 * those two values are included when the cloud object is saved.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@AVClassName("Video")
@DatabaseTable(tableName = "VideoInfo")
public class Video extends AVObject {

    @DatabaseField
    private String video_objectid;//小视频对象id
    /**
     * Boxed Long, so the column can hold null when no position was saved; unbox it only after a
     * null check.
     */
    @DatabaseField
    private Long currentposition;//播放的位置
    private boolean fontsize;//标题是否加粗
    @DatabaseField
    private int childPosition;
    @DatabaseField
    private String date;//播放时间
    @DatabaseField
    private String userid;
    @DatabaseField
    private int groupposition;
    /**
     * haveseeobjectid and totaltimes, like fontsize, lockvideo, showing and haveaddjelly, are not
     * annotated and not put, so they exist only on this instance.
     */
    private String haveseeobjectid;
    private String totaltimes;

    public boolean isLockvideo() {
        return lockvideo;
    }

    public void setLockvideo(boolean lockvideo) {
        this.lockvideo = lockvideo;
    }

    private boolean lockvideo;
    @DatabaseField
    private String jie_id;
    @DatabaseField
    private String chapter_id;
    @DatabaseField
    private String video_name;
    /**
     * Integer, so the column may be null; getType and setType convert to and from int.
     */
    @DatabaseField
    private Integer type;
    @DatabaseField
    private  String draremex_name;
    /**
     * A plain stored column, not the table key; the key is _id further down.
     */
    @DatabaseField
    private  Integer id;
    @DatabaseField
    private  String haixie_id;
    @DatabaseField
    private String url;
    private boolean showing;
    @DatabaseField
    private String cpacourseid;

    public String getCpacourseid() {
        return cpacourseid;
    }

    public void setCpacourseid(String cpacourseid) {
        this.cpacourseid = cpacourseid;
    }

    public String getVideo_objectid() {
        return video_objectid;
    }

    public void setVideo_objectid(String video_objectid) {
        this.video_objectid = video_objectid;
    }

    public Long getCurrentposition() {
        return currentposition;
    }

    public void setCurrentposition(Long currentposition) {
        this.currentposition = currentposition;
    }

    public boolean isFontsize() {
        return fontsize;
    }

    public void setFontsize(boolean fontsize) {
        this.fontsize = fontsize;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getGroupposition() {
        return groupposition;
    }

    public void setGroupposition(int groupposition) {
        this.groupposition = groupposition;
    }

    public String getHaveseeobjectid() {
        return haveseeobjectid;
    }

    public void setHaveseeobjectid(String haveseeobjectid) {
        this.haveseeobjectid = haveseeobjectid;
    }

    public String getTotaltimes() {
        return totaltimes;
    }

    public void setTotaltimes(String totaltimes) {
        this.totaltimes = totaltimes;
    }

    public String getJie_id() {
        return jie_id;
    }

    public void setJie_id(String jie_id) {
        this.jie_id = jie_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    /**
     * Unboxes the Integer field, so this throws NullPointerException if type is still null, for
     * example on a Video that was never given a type.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDraremex_name() {
        return draremex_name;
    }

    public void setDraremex_name(String draremex_name) {
        this.draremex_name = draremex_name;
    }

    /**
     * Unboxes like getType, so id must be set before this is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHaixie_id() {
        return haixie_id;
    }

    public void setHaixie_id(String haixie_id) {
        this.haixie_id = haixie_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * The ORMLite primary key (id = true): two Video instances with the same _id refer to the same
     * VideoInfo row.
     */
    @DatabaseField(id = true)
    private String _id;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Boxed like currentposition, so a missing count is stored as null rather than 0.
     */
    @DatabaseField
    private Long seetimes;

    public Long getSeetimes() {
        return seetimes;
    }

    public void setSeetimes(Long seetimes) {
        this.seetimes = seetimes;
    }

    private String   meanscore;

    public String getMeanscore() {
        return meanscore;
    }

    public void setMeanscore(String meanscore) {
        this.meanscore = meanscore;
        // put stores the value under key meanscore in the AVObject data, so it is included when
        // the object is saved; getMeanscore still returns the Java field, not get("meanscore").
        put("meanscore",meanscore);
    }

    private  Integer commentcount;

    public Integer getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(Integer commentcount) {
        this.commentcount = commentcount;
        // Mirrors setMeanscore: the value is stored both in the field and under key commentcount
        // for the cloud object.
        put("commentcount",commentcount);
    }

    private boolean haveaddjelly;

    public boolean isHaveaddjelly() {
        return haveaddjelly;
    }

    public void setHaveaddjelly(boolean haveaddjelly) {
        this.haveaddjelly = haveaddjelly;
    }
}
