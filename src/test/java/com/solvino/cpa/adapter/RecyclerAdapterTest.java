package com.solvino.cpa.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.adapter.wrapper.EmptyAdapterWrapper;
import com.solvino.cpa.adapter.wrapper.HeaderViewAdapter;
import com.solvino.cpa.util.EndLessOnScrollListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    private Activity activity;
    private RecyclerView rv;
    private LinearLayoutManager manager;
    private final List<String> rows = new ArrayList<>();
    private LayoutRecyclerAdapter<String> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        manager = new LinearLayoutManager(activity);
        rv.setLayoutManager(manager);
        activity.setContentView(rv);
        adapter = new LayoutRecyclerAdapter<String>(activity, R.layout.item_person_message, rows) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_content, s);
            }
        };
    }

    private void layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    @Test
    public void headerAndEmptyViewWrapRowsAndClicksCountTheHeader() {
        // The live tab's nesting: rows inside the empty wrapper inside the header adapter.
        EmptyAdapterWrapper<String> empty = new EmptyAdapterWrapper<>(adapter);
        TextView emptyView = new TextView(activity);
        empty.setEmptyView(emptyView);
        HeaderViewAdapter<String> header = new HeaderViewAdapter<>(empty);
        header.addHeaderView(new TextView(activity));
        rv.setAdapter(header);
        layout();
        assertEquals(2, rv.getChildCount());
        assertEquals(emptyView, rv.getChildAt(1));

        final int[] clicked = {-1};
        adapter.setOnItemClickListener(new MultiTypeRecyclerAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }

            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rows.addAll(Arrays.asList("a", "b"));
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        assertEquals("b", rows.get(clicked[0] - 1));
    }

    @Test
    public void endlessScrollLoadsOncePerGrowth() {
        rv.setAdapter(adapter);
        rows.addAll(Arrays.asList("a", "b", "c"));
        layout();
        final List<Integer> pages = new ArrayList<>();
        EndLessOnScrollListener listener = new EndLessOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                pages.add(currentPage);
            }
        };
        listener.onScrolled(rv, 0, 10);
        listener.onScrolled(rv, 0, 10);
        assertEquals(Arrays.asList(1), pages);
        rows.add("d");
        adapter.notifyDataSetChanged();
        layout();
        listener.onScrolled(rv, 0, 10);
        listener.onScrolled(rv, 0, 10);
        assertEquals(Arrays.asList(1, 2), pages);
    }
}
