/*
 * Models a record of the cloud class "LiveCourse": descriptive texts, teachers, counts, price,
 * status, a place limit flag, a cover file, sale and start dates, and a cluster link. Most
 * accessors are plain field pairs with no put. The cluster link lives only in the object's data.
 * The getters for course_img, sale_time, stop_sale_time and course_start_time read the object's
 * data, while their setters write only fields. getObjectId and setObjectId are overridden to use a
 * local field.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;

import java.util.Date;

@AVClassName("LiveCourse")
public class LiveCourse extends AVObject {

	private  String introducebuy;

	public String getIntroducebuy() {
		return introducebuy;
	}

	public void setIntroducebuy(String introducebuy) {
		this.introducebuy = introducebuy;
	}

	public String getCourse_info() {
		return course_info;
	}

	public void setCourse_info(String course_info) {
		this.course_info = course_info;
	}

	private String course_info;

	public Cluster getCluster_pointer() {
		return (Cluster)getAVObject("cluster_pointer");
	}

	public void setCluster_pointer(Cluster cluster_pointer) {
		put("cluster_pointer",cluster_pointer);
	}


	/**
	 * score and subject_sum are kept as Strings, and nothing here converts them to numbers.
	 */
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	private String score;

	public String getSubject_sum() {
		return subject_sum;
	}

	public String getHeadteacher() {
		return headteacher;
	}

	public void setHeadteacher(String headteacher) {
		this.headteacher = headteacher;
	}

	private String headteacher;
	private  String subject_sum;
	public String getPaper_group_id() {
		return paper_group_id;
	}

	public void setPaper_group_id(String paper_group_id) {
		this.paper_group_id = paper_group_id;
	}

	private  String paper_group_id;

	private String objectId;

	private AVFile course_img;

	public AVFile getCourse_img() {
		// Returns the file stored under course_img via getAVFile, independent of the course_img
		// field that setCourse_img writes.
		return getAVFile("course_img");
	}

	public void setCourse_img(AVFile course_img) {
		this.course_img = course_img;
	}

	/**
	 * A primitive with default 0, so getStatus never returns null, unlike the boxed sum, count and
	 * price.
	 */
	private int status = 0;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	private Integer sum;

	public Integer getSum() {
		return sum;
	}

	public void setSum(Integer sum) {
		this.sum = sum;
	}

	private Integer count;

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	// 课程价格
	private Integer price;

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String teachers;

	public String getTeachers() {
		return teachers;
	}

	public void setTeachers(String teachers) {
		this.teachers = teachers;
	}

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSubject_sum(String subject_sum) {
		this.subject_sum = subject_sum;
	}

	/**
	 * Overrides the inherited id accessor to return only the local objectId field that setObjectId
	 * fills; the inherited lookup is not used.
	 */
	@Override
	public String getObjectId() {
		return objectId;
	}

	@Override
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	private String course_period;

	public String getCourse_period() {
		return course_period;
	}

	public void setCourse_period(String course_period) {
		this.course_period = course_period;
	}

	private Date sale_time;

	public Date getSale_time() {

		// Reads sale_time from the object's stored data with getDate; the sale_time field written
		// by setSale_time is not used.
		return getDate("sale_time");
	}

	public void setSale_time(Date sale_time) {
		this.sale_time = sale_time;
	}

	private Date course_start_time;

	private Date stop_sale_time;


	public Date getStop_sale_time() {
		return getDate("stop_sale_time");
	}

	public void setStop_sale_time(Date stop_sale_time) {
		this.stop_sale_time = stop_sale_time;
	}

	/**
	 * Boxed, so it is null until setLimiteplace runs.
	 */
	private Boolean limiteplace;

	public Boolean getLimiteplace() {
		return limiteplace;
	}

	public void setLimiteplace(Boolean limiteplace) {
		this.limiteplace = limiteplace;
	}



	public Date getCourse_start_time() {
		return	getDate("course_start_time");
	}




	public void setCourse_start_time(Date course_start_time) {
		this.course_start_time = course_start_time;
	}
	
	
}
