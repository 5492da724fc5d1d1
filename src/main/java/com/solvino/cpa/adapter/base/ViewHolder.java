/*
 * Caches a RecyclerView row's child views by id so repeated binds skip findViewById, with chained
 * setters that all go through that cache.
 */
package com.solvino.cpa.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView holder that finds and caches the row's child views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * SparseArray maps int ids to views without boxing the keys.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss searches the row once and stores the result; a null result is stored too, but
        // since get returns null either way, that id is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong T fails with ClassCastException where the caller uses the
        // result, not here.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    /** Resource 0 clears the image. */
    public ViewHolder setImageResource(int viewId, int resId) {
        this.<ImageView>getView(viewId).setImageResource(resId);
        return this;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
