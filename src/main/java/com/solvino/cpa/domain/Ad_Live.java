/*
 * Cloud object for a banner ad on the live tab: its image is read from the stored img file field
 * and its link from web_url.
 */
package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;

/**
 * Banner ad of the live tab.
 */
@AVClassName("Ad_Live")
public class Ad_Live extends AVObject {
    private String web_url;

    public AVFile getImg() {
        return getAVFile("img");
    }

    public String getWeb_url() {
        return web_url;
    }
}
