/*
 * Robolectric tests of the rating tab of a recorded session, opened through VodAutoActivity with a
 * signed-in user. One test submits a rating through the dialog and checks the saved LiveComment
 * and the hidden footer. The other checks that comments load ten at a time and that the footer
 * stays hidden when the user has already commented.
 */
package com.solvino.cpa.module.vod.score;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveComment;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.vod.vod.VodAutoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VodScoreFragmentTest extends AppTestCase {

    /**
     * Kept by open() so a test can ask the fragment whether the user has commented.
     */
    private VodScoreFragment fragment;

    /** Opens the recorded session and gives its rating tab. */
    private View open(LiveSubject s) {
        VodAutoActivity a = start(VodAutoActivity.class, new Intent().putExtra("livesubject", s.toString()));
        fragment = fragment(a, VodScoreFragment.class);
        return layout(fragment.getView());
    }

    private static LiveSubject session() {
        // Saves recording V1 and a session from yesterday whose vodid points to it.
        recording("V1", 3725000);
        return save(subject(course("Audit", 5, 10), "Audit 1", day(-1), "09:00", "11:00"), "vodid", "V1");
    }

    @Test
    public void ratingSavesTheUsersComment() throws Exception {
        User u = signUp();
        LiveSubject s = session();
        View v = open(s);
        assertEquals(View.VISIBLE, v.findViewById(R.id.footer).getVisibility());
        v.findViewById(R.id.tv_pf).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // A score is required: submitting without one only shows a toast.
        d.findViewById(R.id.tv_submit).performClick();
        assertEquals("请打分数", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((RatingBar) d.findViewById(R.id.score_rb)).setRating(4);
        ((EditText) d.findViewById(R.id.et_comment_context)).setText("clear");
        d.findViewById(R.id.tv_submit).performClick();
        idle();
        // The saved comment is found through both pointers, the signed-in user and the session.
        List<LiveComment> saved = LiveComment.getQuery(LiveComment.class).whereEqualTo("user_pointer", u)
                .whereEqualTo("livesubject_pointer", s).find();
        assertEquals(1, saved.size());
        assertEquals(4, saved.get(0).getInt("score"));
        assertEquals("clear", saved.get(0).getString("comment"));
        assertEquals(View.GONE, v.findViewById(R.id.footer).getVisibility());
        assertTrue(fragment.hasCommented());
    }

    @Test
    public void commentsComeInPagesOfTen() {
        User u = signUp();
        LiveSubject s = session();
        // Twelve comments by others plus the user's own make 13 in all.
        for (int i = 0; i < 12; i++) save(new LiveComment(), "livesubject_pointer", s, "score", 3, "comment", "c" + i);
        save(new LiveComment(), "user_pointer", u, "livesubject_pointer", s, "score", 5, "comment", "mine");
        View v = open(s);
        RecyclerView lv = (RecyclerView) v.findViewById(R.id.lv);
        assertEquals(10, lv.getAdapter().getItemCount());
        assertEquals(View.GONE, v.findViewById(R.id.footer).getVisibility());
        // Scrolling to the tenth row (position 9) and laying out again makes the list fetch the
        // next page, which brings in all 13.
        lv.scrollToPosition(9);
        layout(v);
        idle();
        assertEquals(13, lv.getAdapter().getItemCount());
    }
}
