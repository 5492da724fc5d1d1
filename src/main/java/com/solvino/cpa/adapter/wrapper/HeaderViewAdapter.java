/*
 * Wraps a RecyclerView adapter and puts added header views in front of its rows, shifting every
 * wrapped position by the header count. Each header gets its own view type, TYPE_HEADER plus its
 * index, so onCreateViewHolder can map a type back to its header view. Other types and binds go to
 * the wrapped adapter with the position reduced.
 */
package com.solvino.cpa.adapter.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header views above the wrapped adapter's rows.
 */
public class HeaderViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = Integer.MAX_VALUE / 2;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new EmptyAdapterWrapper.ForwardingObserver(this));
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 headers, position 0 has type TYPE_HEADER, position 1 has TYPE_HEADER
        // + 1, and position 2 asks the wrapped adapter for its row 0.
        return position < headers.size() ? TYPE_HEADER + position
                : inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A wrapped type in the range TYPE_HEADER to TYPE_HEADER plus header count minus 1 would
        // be taken for a header.
        int index = viewType - TYPE_HEADER;
        if (index >= 0 && index < headers.size()) {
            return new RecyclerView.ViewHolder(headers.get(index)) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are never bound; each header view is shown as added.
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }
}
