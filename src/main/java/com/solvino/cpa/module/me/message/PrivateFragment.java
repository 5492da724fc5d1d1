/*
 * Lists the current user's private messages page by page in a swipeable list whose one swipe
 * action soft-deletes a message. initListeners loads page 0 from DBTiController and then tracks
 * which rows have been on screen. After the first layout, and again each time scrolling stops, it
 * marks the rows from the top down to the last visible one as seen in the database. It also stores
 * that row count under userId+"count" and userId+"allcount". Reaching the bottom appends the next
 * page. The shared messages list backs the adapter and every listener, so its positions must match
 * the list rows.
 */
package com.solvino.cpa.module.me.message;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.PrivateAdapter;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DensityUtil;
import com.solvino.cpa.util.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrivateFragment extends BaseFragment {

    @Bind(R.id.rlv)
    SwipeMenuListView rlv;
    private DBTiController dbController;
    private PrivateAdapter adapter;
    /**
     * Every listener indexes into this list by row position, so each removal or append is followed
     * by adapter.setData to keep the rows in step.
     */
    List<PersonMessage> messages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params in fragment_private are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.fragment_private, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Gives every row a single delete item, so the menu click listener only has index 0 to handle.
     */
    SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create the delete item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            // set item width
            deleteItem.setWidth(DensityUtil.dp2px(getActivity(),
                    90.0F));
            // set a icon
            deleteItem.setIcon(R.drawable.lv_delete);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * The page loaded last; it starts at 0 and grows by one each time the list is scrolled to its
     * end.
     */
    private int pageIndex = 0;


    @Override
    protected void initListeners() {
        super.initListeners();
        dbController = DBTiController.getInstance(getActivity());
        messages = dbController.queryPersonMessages(CommonUtil.getCurrentUserId(), 1, pageIndex);
        adapter = new PrivateAdapter(getActivity());
        rlv.setAdapter(adapter);
        adapter.setData(messages);

        rlv.setMenuCreator(menuCreator);
        rlv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        // Posted so the code runs after the list has laid out its rows, when the visible positions
        // are known. At that point the list starts at row 0, so first 0 and last 5 give index 6,
        // and rows 0 to 5 are marked seen. An empty list reports last as -1, which gives index 0:
        // 0 is stored and nothing is marked.
        rlv.post(new Runnable() {
            @Override
            public void run() {
                // mark the initially visible messages as seen
                int index = rlv.getLastVisiblePosition() - rlv.getFirstVisiblePosition() + 1;
                SPUtils.getInstance(getActivity()).putInt(CommonUtil.getCurrentUserId() + "count", index);
                SPUtils.getInstance(getActivity()).putInt(CommonUtil.getCurrentUserId() + "allcount", index);
                for (int i = 0; i < index; i++) {
                    PersonMessage m = messages.get(i);
                    m.setHavesee(1);
                    dbController.savePersonMessage(m);
                }
            }
        });


        rlv.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {

            }
        });
        rlv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Soft delete: the record is saved with deletedata set rather than removed. Every
                // entry with the same _id is then dropped from messages, and the stored seen count
                // drops by one, for example from 6 to 5. Returning false lets the list close the
                // open swipe menu.
                switch (index) {
                    case 0:
                        PersonMessage m = messages.get(position);
                        //删除本地数据库
                        m.setDeletedata(1);
                        dbController.savePersonMessage(m);
                        Iterator iterator = messages.iterator();
                        while (iterator.hasNext()) {
                            PersonMessage item = (PersonMessage) iterator.next();
                            if (item.get_id().equals(m.get_id())) {
                                iterator.remove();
                            }
                        }
                        adapter.setData(messages);
                        int count = SPUtils.getInstance(getActivity()).getInt(CommonUtil.getCurrentUserId() + "count");
                        SPUtils.getInstance(getActivity()).putInt(CommonUtil.getCurrentUserId() + "count", count - 1);
                        break;
                }
                return false;
            }
        });


        rlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                MobclickAgent.onEvent(getActivity(),"click57");
                // Logs an analytics event and saves the clicked message as it stands.
                PersonMessage m = messages.get(position);
                dbController.savePersonMessage(m);
            }
        });

        rlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // One past the index of the last visible row. It is updated on every scroll callback
            // and read when scrolling stops.
            private int lastVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // When scrolling stops, every row from 0 up to lastVisible counts as seen,
                // including rows scrolled past earlier, and both stored counts are overwritten
                // with lastVisible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    SPUtils.getInstance(getActivity()).putInt(CommonUtil.getCurrentUserId() + "count", lastVisible);
                    SPUtils.getInstance(getActivity()).putInt(CommonUtil.getCurrentUserId() + "allcount", lastVisible);
                    for (int i = 0; i < lastVisible; i++) {
                        PersonMessage m = messages.get(i);
                        m.setHavesee(1);
                        dbController.savePersonMessage(m);
                    }
                }
                // load the next page once the end of the list is reached
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisible == adapter.getCount()) {
                    pageIndex = pageIndex + 1;
                    messages.addAll(dbController.queryPersonMessages(CommonUtil.getCurrentUserId(), 0, pageIndex));
                    adapter.setData(messages);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible row 3 with 7 rows shown gives 10, which covers rows 0
                // to 9 in the loop above.
                this.lastVisible = firstVisibleItem + visibleItemCount;
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rlv through the view binder, so the fragment does not hold on to the destroyed
        // view hierarchy.
        ButterKnife.unbind(this);
    }


}
