/*
 * Models one record of the cloud class "Jie", the element type that Chapter.getJie_info returns.
 * Its ids, name, index and sum are plain fields written without put. all_sum and done_sum hold
 * progress counts beside them.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Jie")
public class Jie extends AVObject {

	public Jie() {
		super();
	}

	private String jie_id;

	public String getJie_id() {
		return jie_id;
	}

	public void setJie_id(String jie_id) {
		this.jie_id = jie_id;
	}

	private String chapter_id;

	public String getChapter_id() {
		return chapter_id;
	}

	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}

	private String jie_name;
	private Integer index;

	public String getJie_name() {
		return jie_name;
	}

	public void setJie_name(String jie_name) {
		this.jie_name = jie_name;
	}

	/**
	 * Boxed, so the index is null until setIndex runs.
	 */
	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	/**
	 * A null sum reads as 0, the same rule Chapter.getSum uses.
	 */
	public int getSum() {
		return sum == null ? 0 : sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	private Integer sum;

	// 进度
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
}
