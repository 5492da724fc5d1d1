/*
 * Fetches a lesson's comments from LeanCloud and keeps the Video's comment count and mean score
 * current. loadComments queries asynchronously and passes the list to the fragment only on
 * success. updateCommentCount changes the count in memory only, and updateVideoScore reads that
 * count. So when a new comment is posted, the count has to be raised first. updateVideoScore then
 * saves the video and reloads the comments.
 */
package com.solvino.cpa.module.video.comment;

import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.domain.CourseComment;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;

import java.util.List;
import java.util.Locale;

/**
 * Loads a lesson's comments and keeps its comment count and mean score up to date.
 */
public class CommentPresenter {

    private final CommentFragment view;

    public CommentPresenter(CommentFragment view) {
        this.view = view;
    }

    public void loadComments(Video video) {
        AVQuery<CourseComment> query = AVQuery.getQuery(CourseComment.class);
        query.whereEqualTo("video", video);
        query.include("user_point");
        // Oldest comments come first.
        query.orderByAscending("createdAt");
        query.findInBackground(new FindCallback<CourseComment>() {
            @Override
            public void done(List<CourseComment> list, AVException e) {
                if (e == null) {
                    view.showComments(list);
                }
            }
        });
    }

    public void updateCommentCount(User user, Video video, int removed, int added) {
        // A missing count counts as 0. For example, count 5 with removed 1 and added 1 stays 5.
        int count = video.getCommentcount() == null ? 0 : video.getCommentcount();
        video.setCommentcount(count - removed + added);
    }

    // 评论数已加上本条后，按新分数重算平均分
    public void updateVideoScore(int score, final Video video) {
        // The count is clamped to at least 1 so the division never hits zero. With count 1 the old
        // mean gets weight 0 and the new mean equals the score.
        int count = video.getCommentcount() == null || video.getCommentcount() < 1 ? 1 : video.getCommentcount();
        float mean = TextUtils.isEmpty(video.getMeanscore()) ? 0 : Float.parseFloat(video.getMeanscore());
        // Example: mean "4.0", count 3 (already including this comment) and score 1 give
        // (4.0*2+1)/3 = 3.0, stored as "3.0".
        video.setMeanscore(String.format(Locale.US, "%.1f", (mean * (count - 1) + score) / count));
        // The callback ignores e, so the score display and the reload run whether or not the save
        // succeeded.
        video.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                view.showScore();
                loadComments(video);
            }
        });
    }
}
