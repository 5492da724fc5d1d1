/*
 * Models a record of the cloud class "Chapter" as an AVObject subclass. Its id, name, course,
 * index, sum and elvopen values are plain Java fields written without put. Its jie list is read
 * straight from the object's stored data. all_sum and done_sum carry progress counts on the same
 * object.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

import java.util.List;

@AVClassName("Chapter")
public class Chapter extends AVObject {

	public Chapter() {
		super();
	}

	private String chapter_id;

	public String getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	private String chapter_name;
	private String course_id;
	private Integer sum;
	private Integer index;
	private boolean elvopen;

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

	/**
	 * A null sum reads as 0, so a chapter whose setSum was never called reports 0.
	 */
	public int getSum() {
		return sum == null ? 0 : sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	// 当前进度，不持久化
	private int all_sum;
	private int done_sum;

	public int getAll_sum() {
		return all_sum;
	}

	public void setAll_sum(int all_sum) {
		this.all_sum = all_sum;
	}

	public int getDone_sum() {
		return done_sum;
	}

	public void setDone_sum(int done_sum) {
		this.done_sum = done_sum;
	}

	/**
	 * getList is unchecked, so the elements are Jie only if the stored list actually holds Jie
	 * objects.
	 */
	public List<Jie> getJie_info() {
		return getList("jie_info");
	}

	public boolean isElvopen() {
		return elvopen;
	}

	public void setElvopen(boolean elvopen) {
		this.elvopen = elvopen;
	}


}
