package com.solvino.cpa.domain;

/**
 * One occupation in the picker lists of OccupationDataUtil.
 */
public class Profession {

    private String content;

    public Profession(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
