package com.solvino.cpa.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

import java.util.List;

/**
 * Chapter of a video course; its videos are read from the stored data.
 */
@AVClassName("VideoChapter")
public class VideoChapter extends AVObject {
    private String chapter_name;

    public String getChapter_name() {
        return chapter_name;
    }

    public List<Video> getVideo_info() {
        return getList("video_info");
    }
}
