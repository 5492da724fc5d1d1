/*
 * Fixes MultiTypeRecyclerAdapter to one row layout: every view type inflates the layout id given
 * at construction, so subclasses supply only convert.
 */
package com.solvino.cpa.adapter;

import android.content.Context;

import java.util.List;

/**
 * MultiTypeRecyclerAdapter with a single row layout.
 */
public abstract class LayoutRecyclerAdapter<T> extends MultiTypeRecyclerAdapter<T> {

    protected int mLayoutId;

    public LayoutRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mLayoutId;
    }
}
