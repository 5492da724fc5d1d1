/*
 * A RecyclerView scroll listener that pages an endless list. It holds a loading flag and the last
 * seen item count across scrolls. The flag is set when onLoadMore fires and cleared only after the
 * item count grows.
 */
package com.solvino.cpa.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore once the last item scrolls into view, then waits until the list has grown.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starts true, so the first scroll just records the initial item count instead of firing at
     * once.
     */
    private boolean loading = true;
    /**
     * Incremented before each call, so the first onLoadMore gets page 1.
     */
    private int currentPage = 0;

    public EndLessOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int total = layoutManager.getItemCount();
        // Loading counts as finished only when items were added. If a page adds nothing, loading
        // stays true and onLoadMore is not called again.
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        // Fires when the last visible position reaches the last index. For example, with 20 items,
        // position 19 in view triggers the next page.
        if (!loading && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
