/*
 * Represents a question both as an AVObject for the "Subject" cloud class and as an ORMLite row in
 * the local table ti_subject. Its accessors touch only Java fields and never call put, so setters
 * feed the local database and DAO reads, not the cloud object's data. TiError and TiFavorite
 * reference it as a foreign field and copy its Oid and from when their setSubject is called.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@AVClassName("Subject")
@DatabaseTable(tableName = "ti_subject")
public class Subject extends AVObject {

    /**
     * Local primary key that ORMLite fills in on insert; a foreign reference from TiError or
     * TiFavorite stores this value in their tb_subject column.
     */
    @DatabaseField(generatedId = true)
    private Integer _id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String itemA;
    @DatabaseField
    private String itemB;
    @DatabaseField
    private String itemC;
    @DatabaseField
    private String itemD;
    @DatabaseField
    private String answer;
    @DatabaseField
    private Integer score;
    @DatabaseField
    private Integer type;
    @DatabaseField
    private String analysis;
    @DatabaseField
    private String from;
    @DatabaseField
    private String chapter_name;
    @DatabaseField
    private String paper_id;
    @DatabaseField
    private String course_id;
    @DatabaseField
    private String jie_id;
    @DatabaseField
    private String chapter_id;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    @DatabaseField
    private int knowledge_id;
    /**
     * Oid and id carry no DatabaseField annotation, so they are neither written to nor read back
     * from ti_subject and are absent after a local round trip.
     */
    private String Oid;
    private Integer id;
    @DatabaseField
    private String favorite_u;
    @DatabaseField
    private String error_u;
    @DatabaseField
    private String record_u;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Read by TiError.setSubject and TiFavorite.setSubject to become their primary key, so it
     * should be set before a Subject is passed to either.
     */
    public String getOid() {
        return Oid;
    }

    public void setOid(String oid) {
        Oid = oid;
    }

    public String getItemB() {
        return itemB;
    }

    public void setItemB(String itemB) {
        this.itemB = itemB;
    }

    public String getJie_id() {
        return jie_id;
    }

    public void setJie_id(String jie_id) {
        this.jie_id = jie_id;
    }

    public String getItemD() {
        return itemD;
    }

    public void setItemD(String itemD) {
        this.itemD = itemD;
    }

    public int getKnowledge_id() {
        return knowledge_id;
    }

    public void setKnowledge_id(int knowledge_id) {
        this.knowledge_id = knowledge_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    /**
     * type is an Integer but this returns int, so calling it before type is set unboxes null and
     * throws NullPointerException; getScore behaves the same way.
     */
    public int getType() {
        return type;
    }

    /**
     * Autoboxes into the Integer field; this setter cannot put the field back to null.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItemA() {
        return itemA;
    }

    public void setItemA(String itemA) {
        this.itemA = itemA;
    }

    public Integer get_id(){ return _id; }
    public void set_id(Integer _id){ this._id = _id;}

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getItemC() {
        return itemC;
    }

    public void setItemC(String itemC) {
        this.itemC = itemC;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }



    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getFavorite_u() {
        return favorite_u;
    }

    public void setFavorite_u(String favorite_u) {
        this.favorite_u = favorite_u;
    }

    public String getError_u() {
        return error_u;
    }

    public void setError_u(String error_u) {
        this.error_u = error_u;
    }

    public String getRecord_u() {
        return record_u;
    }

    public void setRecord_u(String record_u) {
        this.record_u = record_u;
    }
}
