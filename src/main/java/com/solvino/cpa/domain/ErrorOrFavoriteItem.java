package com.solvino.cpa.domain;

/**
 * One chapter in the favourites or wrong-question list, with its question count as text.
 */
public class ErrorOrFavoriteItem {
    private String chapter_name;
    private String chapter_id;
    private String sum;

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
