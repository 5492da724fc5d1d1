/*
 * Shows a lesson's name, mean score and comments. The Video arrives as a parcelable argument
 * through newInstance. initData reads it, shows the score and asks CommentPresenter to load the
 * comments, which come back through showComments. The rate button opens DialogCourseScore with the
 * user, the video, the current mean score and the presenter.
 */
package com.solvino.cpa.module.video.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.CourseComment;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.util.dialog.DialogCourseScore;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating and comments of one lesson; "我要评分" opens DialogCourseScore.
 */
public class CommentFragment extends BaseFragment {

    private Video video;
    private CommentPresenter presenter;
    private TextView tvScore;
    private ArrayAdapter<String> adapter;

    /**
     * Use this factory so the video is placed in the arguments, where initData reads it.
     */
    public static CommentFragment newInstance(Video video) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("video", video);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // initData calls getView, so it depends on the view and adapter created here.
        tvScore = (TextView) view.findViewById(R.id.tv_comment_score);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.lv_comment)).setAdapter(adapter);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        video = getArguments().getParcelable("video");
        presenter = new CommentPresenter(this);
        ((TextView) getView().findViewById(R.id.tv_comment_title)).setText(video.getVideo_name());
        showScore();
        presenter.loadComments(video);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        getView().findViewById(R.id.tv_comment_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCourseScore.getInstance().buildDialog(getActivity(), getUser(), video, meanScore(), presenter).show();
            }
        });
    }

    void showScore() {
        // tvScore is null before onCreateView, and then nothing is shown. A null comment count is
        // shown as 0.
        if (tvScore != null) {
            int count = video.getCommentcount() == null ? 0 : video.getCommentcount();
            tvScore.setText("评分 " + meanScore() + "（" + count + "人评价）");
        }
    }

    void showComments(List<CourseComment> comments) {
        // The list is cleared first, so each call replaces the comments shown rather than adding
        // to them.
        adapter.clear();
        for (CourseComment c : comments) {
            AVUser u = c.getUser_point();
            // Comments without a user are shown as 游客.
            adapter.add((u == null ? "游客" : u.getUsername()) + "  " + c.getInt("score") + "分\n" + c.getContent());
        }
    }

    private float meanScore() {
        // meanscore is a string. A null value gives 0, and a non-numeric value makes parseFloat
        // throw NumberFormatException.
        return video.getMeanscore() == null ? 0 : Float.parseFloat(video.getMeanscore());
    }
}
