/*
 * Builds a plain-text course outline from AppConfig. The title is the subject name. Then each
 * chapter gets one line with its name and lesson count.
 */
package com.solvino.cpa.module.video.introduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;

/**
 * Introduction of the current subject's video course: its chapters and how many lessons each has.
 */
public class IntroductFragment extends BaseFragment {

    public static IntroductFragment newInstance() {
        return new IntroductFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduct, container, false);
        ((TextView) view.findViewById(R.id.tv_intro_title)).setText(AppConfig.defaultSubjectName + "视频课程");
        StringBuilder sb = new StringBuilder();
        // AppConfig.videoChapters is read only when the view is created, so later changes to it
        // appear only when the fragment is recreated.
        for (int i = 0; i < AppConfig.videoChapters.size(); i++) {
            VideoChapter chapter = AppConfig.videoChapters.get(i);
            int lessons = 0;
            for (Video v : chapter.getVideo_info()) {
                // Videos of type -1 are not counted as lessons. For example, a chapter of 4 videos
                // with one of type -1 prints "name（3节）".
                if (v.getType() != -1) lessons++;
            }
            sb.append(chapter.getChapter_name()).append("（").append(lessons).append("节）\n");
        }
        ((TextView) view.findViewById(R.id.tv_intro_content)).setText(sb);
        return view;
    }
}
