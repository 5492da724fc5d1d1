/*
 * Immutable pair of a banner's title and URL, set once through the constructor.
 */
package com.solvino.cpa.domain;

public class BannerInfo {
    private String title;
    private String url;

    public BannerInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
