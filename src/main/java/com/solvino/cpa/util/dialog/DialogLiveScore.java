/*
 * Builds a rating-and-comment dialog for a live session from the course score layout, without
 * saving anything itself. Submit requires at least one whole star. It then posts a LiveScoreEvent
 * carrying the score and the comment text on the default EventBus and closes; whatever subscribes
 * handles the rest. The singleton holds no state.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solvino.cpa.R;
import com.solvino.cpa.domain.event.LiveScoreEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogLiveScore {

    private DialogLiveScore() {
    }

    static class Nested {
        private static DialogLiveScore INSTANCE = new DialogLiveScore();
    }

    public static DialogLiveScore getInstance() {
        return Nested.INSTANCE;
    }

    public Dialog buildDialog(final Context context) {
        //dialog真面目
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);

        View view = View.inflate(context, R.layout.dialog_course_score, null);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.score_rb);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText editText = (EditText) view.findViewById(R.id.et_comment_context);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get score
                int score = (int) ratingBar.getRating();
                // The rating is truncated first, so half a star becomes 0 and is rejected, while
                // 1.5 stars posts 1. The comment text may be empty.
                if (score < 1) {
                    // you must send a score
                    Toast.makeText(context, "请打分数", Toast.LENGTH_SHORT).show();
                } else {
                    // post then dismiss this dialog
                    EventBus.getDefault().post(new LiveScoreEvent(score, editText.getText().toString()));
                    dialog.dismiss();
                }
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

}
