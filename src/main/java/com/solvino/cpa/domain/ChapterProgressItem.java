/*
 * Pairs an all_sum count and a done_sum count in a plain object with no cloud or database mapping.
 */
package com.solvino.cpa.domain;

public class ChapterProgressItem {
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
