/*
 * Reads the banner image as a file stored under the key "img", while the link comes from the plain
 * web_url field of this instance.
 */
package com.solvino.cpa.domain.event;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;

/**
 * Banner ad of the live schedule screen.
 */
@AVClassName("Ad_Notice")
public class Ad_Notice extends AVObject {
    private String web_url;

    public AVFile getImg() {
        return getAVFile("img");
    }

    public String getWeb_url() {
        return web_url;
    }
}
