/*
 * Builds a dialog to rate and comment on a video course. The rating bar starts at the given score,
 * and submit saves a CourseComment for the user and video. Only after the save reports success
 * does it close the dialog and ask the presenter to update the comment count and the video score.
 * Empty text is rejected with a toast, and a failed save leaves the dialog open with no message.
 * The lazily created singleton keeps no state between builds.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.CourseComment;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.module.video.comment.CommentPresenter;

public class DialogCourseScore {

    private DialogCourseScore() {
    }

    static class Nested {
        private static DialogCourseScore INSTANCE = new DialogCourseScore();
    }

    public static DialogCourseScore getInstance() {
        return Nested.INSTANCE;
    }

    /**
     * @param user     评论者对象
     * @param video    评论的课程
     * @param rating   视屏课程的总评分
     */
    public Dialog buildDialog(final Context context, final User user, final Video video, float rating, final CommentPresenter presenter) {
        //dialog真面目
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);

        // rating only sets the initial position of the rating bar; the submitted score is whatever
        // the bar shows at submit time.
        View view = View.inflate(context, R.layout.dialog_course_score, null);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.score_rb);
        ratingBar.setRating(rating);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText editText = (EditText) view.findViewById(R.id.et_comment_context);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(context, "请输入评论的内容", Toast.LENGTH_SHORT).show();
                } else {
                    CourseComment comment = new CourseComment();
                    comment.setContent(content);
                    comment.setUser_point(user);
                    comment.setVideo(video);
                    // The float rating is truncated, so 3.5 stars saves a score of 3; a rating of
                    // 0 is not rejected.
                    comment.setScore((int) ratingBar.getRating());
                    comment.saveEventually(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            // Only a null exception counts as success; any other result skips the
                            // toast, close and presenter updates.
                            if (e == null) {
                                Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
                                dialog.cancel();
                                presenter.updateCommentCount(user, video, 0, 1);
                                // Reads the bar again at callback time and applies the same
                                // truncation as the saved score.
                                presenter.updateVideoScore((int) ratingBar.getRating(), video);
                            }
                        }
                    });
                }
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

}
