/*
 * Lists the current user's system messages page by page in a swipeable list. initListeners loads
 * page 0 from DBTiController and attaches a one-item delete menu. It also attaches a click handler
 * that flags a message and may open its linked page in WebActivity, and a scroll listener that
 * appends the next page once the end of the list is reached. Unlike the private list, it stores no
 * seen counts in preferences. messages and pageIndex are public and shared by every listener, so a
 * list position maps straight to an index in messages.
 */
package com.solvino.cpa.module.me.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.SystemAdapter;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.module.me.WebActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SystemFragment extends BaseFragment {

    @Bind(R.id.rlv)
    SwipeMenuListView rlv;
    private DBTiController dbController;
    private SystemAdapter adapter;
    public List<SystemMessage> messages = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params in fragment_system are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_system, null);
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
    public int pageIndex = 0;

    @Override
    protected void initListeners() {
        super.initListeners();
        dbController = DBTiController.getInstance(getActivity());
        messages = dbController.querySystemMessages(CommonUtil.getCurrentUserId(), 0, pageIndex);
        adapter = new SystemAdapter(getActivity());
        rlv.setAdapter(adapter);
        adapter.setData(messages);

        rlv.setMenuCreator(menuCreator);
        rlv.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);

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
                // Soft delete: a toast is shown, the record is saved with deletedata set, every
                // entry sharing its _id is dropped from messages, and the adapter is rebound.
                // Returning false lets the list close the open swipe menu.
                switch (index) {
                    case 0:
                        Toast.makeText(getActivity(), "删除", Toast.LENGTH_SHORT).show();

                        SystemMessage m = messages.get(position);
                        //删除本地数据库
                        m.setDeletedata(1);
                        dbController.saveSystemMessage(m);
                        Iterator iterator = messages.iterator();
                        while (iterator.hasNext()) {
                            SystemMessage item = (SystemMessage) iterator.next();
                            if (item.get_id().equals(m.get_id())) {
                                iterator.remove();
                            }
                        }
                        adapter.setData(messages);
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
                MobclickAgent.onEvent(getActivity(),"click58");
                SystemMessage message = messages.get(position);
                // showpoint is set to 1 and saved, then notifyDataSetChanged redraws the rows from
                // the updated object. Only a message with a non-empty html value opens
                // WebActivity, which receives that value under the "url" extra; any other message
                // is only flagged.
                message.setShowpoint(1);
                dbController.saveSystemMessage(message);
                adapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(messages.get(position).getHtml())) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", messages.get(position).getHtml());
                    startActivity(intent);
                }
            }
        });

        rlv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // One past the index of the last visible row, refreshed on every scroll callback.
            private int lastVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the end of the list is reached
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisible == adapter.getCount()) {
                    pageIndex = pageIndex + 1;
                    messages.addAll(dbController.querySystemMessages(CommonUtil.getCurrentUserId(), 0, pageIndex));
                    adapter.setData(messages);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
