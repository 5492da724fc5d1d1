/*
 * Wraps another RecyclerView adapter. Once an empty view or layout id is set and the wrapped
 * adapter has no rows, it reports a single row of a reserved view type that shows that view;
 * otherwise every call is delegated unchanged. A ForwardingObserver on the wrapped adapter turns
 * each change there into a full refresh of the wrapper, so switching between the empty row and
 * real rows is picked up.
 */
package com.solvino.cpa.adapter.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows one empty view in place of the rows while the wrapped adapter has none.
 */
public class EmptyAdapterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must not equal any view type the wrapped adapter returns, or those rows would be created as
     * the empty view.
     */
    private static final int TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter inner;
    private View emptyView;
    private int emptyLayoutId;

    public EmptyAdapterWrapper(RecyclerView.Adapter adapter) {
        inner = adapter;
        // Registered in the constructor, so changes notified on the wrapped adapter reach the
        // wrapper even before it is attached.
        inner.registerAdapterDataObserver(new ForwardingObserver(this));
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
    }

    private boolean isEmpty() {
        // With neither empty view source set, the wrapper is fully transparent, even for an empty
        // list.
        return (emptyView != null || emptyLayoutId != 0) && inner.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? TYPE_EMPTY : inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_EMPTY) {
            return inner.onCreateViewHolder(parent, viewType);
        }
        // A given View is preferred over the layout id; it is detached from any former parent
        // first, because a view can have only one parent and RecyclerView would throw when adding
        // it.
        View view = emptyView != null ? emptyView
                : LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row needs no binding; its view is shown as it was set.
        if (!isEmpty()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // For example, with an empty layout set and 0 wrapped rows the count is 1; with 5 wrapped
        // rows it is 5.
        return isEmpty() ? 1 : inner.getItemCount();
    }

    /** Passes the wrapped adapter's changes on to the wrapper. */
    static class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter outer;

        ForwardingObserver(RecyclerView.Adapter outer) {
            this.outer = outer;
        }

        @Override
        public void onChanged() {
            // Every fine-grained event is collapsed into a full refresh, because positions change
            // meaning when the empty row appears or vanishes.
            outer.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }
}
