/*
 * Builds its whole view as a ListView in code and fills it from the cloud. initData queries
 * today's Liveforyx rows of the set type, sorted by start time, and a successful result goes to
 * LivingRoomAdapter. setType must be called before initData runs, since the query reads the field
 * at that point. setActivity keeps nothing.
 */
package com.solvino.cpa.module.falselive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.solvino.cpa.adapter.LivingRoomAdapter;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.util.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * Tab "直播间": today's rooms of this type, by start time.
 */
public class LiveKechengFragmentFor24Live extends BaseFragment {

    private String type;
    private LivingRoomAdapter adapter;

    public void setActivity(VodAutoActivityForLive activity) {
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter exists only after this method runs, and the query callback in initData
        // writes to it.
        ListView listView = new ListView(getActivity());
        adapter = new LivingRoomAdapter(getActivity());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    protected void initData() {
        super.initData();
        AVQuery<Liveforyx> query = Liveforyx.getQuery(Liveforyx.class);
        query.whereEqualTo("date", TimeUtils.formatDate(new Date()));
        query.whereEqualTo("type", type);
        query.orderByAscending("start_time");
        query.findInBackground(new FindCallback<Liveforyx>() {
            @Override
            public void done(List<Liveforyx> list, AVException e) {
                // An error leaves the list as it was. Unlike the course presenter's current-live
                // query, there is no end_time filter here, so rooms already over are listed too.
                if (e == null) {
                    adapter.setData(list);
                }
            }
        });
    }
}
