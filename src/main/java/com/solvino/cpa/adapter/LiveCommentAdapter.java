/*
 * Binds live-session comments with the item_live_evaluation row layout; it stays abstract, so the
 * screen using it still writes convert to fill each row.
 */
package com.solvino.cpa.adapter;

import android.content.Context;

import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveComment;

import java.util.List;

/**
 * Comment rows (item_live_evaluation) of a live session.
 */
public abstract class LiveCommentAdapter extends LayoutRecyclerAdapter<LiveComment> {

    public LiveCommentAdapter(Context context, List<LiveComment> comments) {
        super(context, R.layout.item_live_evaluation, comments);
    }
}
