/*
 * A ListView that pins section headers. It acts as its own scroll listener and forwards events to
 * any listener the caller sets. On each scroll it finds the nearest header at or above the first
 * visible row. It binds that header into a reused view, lays it out at list width, and works out
 * how far the next visible header pushes it up. dispatchDraw paints it over the rows.
 */
package com.solvino.cpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header of the current section pinned at its top. The next header
 * pushes it up as it arrives.
 */
public class PinnedSectionListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Pinning works only when the adapter implements this. With any other adapter no header is
     * pinned.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The caller's listener is kept here because setOnScrollListener is overridden. The view
     * itself stays registered from the constructor.
     */
    private OnScrollListener delegate;
    private View pinned;
    private int pinnedOffset;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        delegate = l;
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
        if (delegate != null) {
            delegate.onScroll(view, first, visibleCount, totalCount);
        }
        ListAdapter adapter = getAdapter();
        int section = -1;
        // Scans back from the first visible row to find its section header. The min keeps the
        // index in range, and an empty list skips the loop.
        for (int i = Math.min(first, totalCount - 1); i >= 0 && adapter != null; i--) {
            if (isPinned(adapter, i)) {
                section = i;
                break;
            }
        }
        // With no header above, or nothing visible, the pinned view is dropped and nothing is
        // drawn.
        if (section < 0 || visibleCount == 0) {
            pinned = null;
            return;
        }
        // The previous pinned view is passed as convertView, so the adapter can rebind it instead
        // of inflating a new one.
        pinned = adapter.getView(section, pinned, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The width is fixed to the list's inner width and the height is left to the content.
        pinned.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
        pinnedOffset = 0;
        // Looks for the next header among the visible rows after the first. If one is close, the
        // pinned header shifts up. For example, height 40 and next top 25 give offset -15, while a
        // top of 60 gives 0.
        for (int i = 1; i < visibleCount; i++) {
            if (isPinned(adapter, first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                pinnedOffset = Math.min(0, top - pinned.getHeight());
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so it covers the rows underneath.
        super.dispatchDraw(canvas);
        if (pinned != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinned.draw(canvas);
            canvas.restore();
        }
    }
}
