// Stand-in for the SwipeMenuListView library: a horizontal swipe on a row shows its menu beside it; a tap on
// an item calls the item listener and, unless it returns true, closes the menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;

    public interface OnSwipeListener {
        void onSwipeStart(int position);
        void onSwipeEnd(int position);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator creator;
    private OnSwipeListener swipeListener;
    private OnMenuItemClickListener itemListener;
    private int direction = DIRECTION_LEFT, openPosition = -1, downPosition;
    private float downX, downY;
    private boolean swiped;
    private final int slop;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) { this.creator = creator; }
    public void setSwipeDirection(int direction) { this.direction = direction; }
    public void setOnSwipeListener(OnSwipeListener l) { swipeListener = l; }
    public void setOnMenuItemClickListener(OnMenuItemClickListener l) { itemListener = l; }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The wrapper forwards counts, items, ids, view types and observers but leaves isEnabled
        // and hasStableIds at BaseAdapter's defaults, unlike the library's wrapper, which passes
        // those on from the wrapped adapter too.
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            @Override public int getCount() { return adapter.getCount(); }
            @Override public Object getItem(int p) { return adapter.getItem(p); }
            @Override public long getItemId(int p) { return adapter.getItemId(p); }
            @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
            @Override public int getItemViewType(int p) { return adapter.getItemViewType(p); }
            @Override public void registerDataSetObserver(DataSetObserver o) { adapter.registerDataSetObserver(o); }
            @Override public void unregisterDataSetObserver(DataSetObserver o) { adapter.unregisterDataSetObserver(o); }

            @Override
            public View getView(int p, View convert, ViewGroup parent) {
                // A row builds its menu once and is then reused for any position; the library also
                // builds a menu per new row, but it sets the row's view type on the menu first so
                // the creator can vary it.
                Row row = convert instanceof Row ? (Row) convert : new Row();
                row.bind(p, adapter.getView(p, row.getChildCount() > 0 ? row.getChildAt(0) : null, row));
                return row;
            }
        });
    }

    private class Row extends LinearLayout {
        int position;
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView = new LinearLayout(getContext());

        Row() {
            super(SwipeMenuListView.this.getContext());
            if (creator != null) creator.create(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                ImageView v = new ImageView(getContext());
                v.setBackground(item.background);
                if (item.icon != 0) v.setImageResource(item.icon);
                v.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener == null || !itemListener.onMenuItemClick(position, menu, index)) closeMenu();
                    }
                });
                menuView.addView(v, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
        }

        void bind(int p, View content) {
            position = p;
            if (getChildCount() == 0 || getChildAt(0) != content) {
                removeAllViews();
                addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                addView(menuView, direction == DIRECTION_LEFT ? 1 : 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            menuView.setVisibility(p == openPosition ? VISIBLE : GONE);
        }
    }

    private void closeMenu() {
        openPosition = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Row) ((Row) getChildAt(i)).menuView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            swiped = false;
        } else if (swiped) {
            return true;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE || e.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = e.getX() - downX;
            // Once a move passes the slop and is more horizontal than vertical, the menu opens or
            // closes at once, with no drag or animation; the library slides the row with the
            // finger and settles it open or closed on release.
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(e.getY() - downY) && downPosition != INVALID_POSITION) {
                int p = downPosition;
                swiped = true;
                if (swipeListener != null) swipeListener.onSwipeStart(p);
                closeMenu();
                if ((dx < 0) == (direction == DIRECTION_LEFT)) {
                    openPosition = p;
                    View row = getChildAt(p - getFirstVisiblePosition());
                    if (row instanceof Row) ((Row) row).menuView.setVisibility(VISIBLE);
                }
                if (swipeListener != null) swipeListener.onSwipeEnd(p);
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(e);
    }
}
