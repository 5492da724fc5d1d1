/*
 * Lists the subjects of one live course and routes a tap to playback, a live session or a notice.
 * initListeners reads the course id from the arguments, builds the adapter over the subjects list,
 * attaches it and starts the query. loadSubjects later refills that list and notifies the adapter.
 * Each row's status icon and each tap decision depend on whether the subject has a vod id and on
 * the current time compared with the subject's date, start and end.
 */
package com.solvino.cpa.module.vod.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.MultiTypeRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.module.living.living.LiveAutoActivity;
import com.solvino.cpa.module.vod.vod.VodAutoActivity;
import com.solvino.cpa.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class VodCourseListFragment extends BaseFragment {

    private List<LiveSubject> subjects = new ArrayList<>();
    private LayoutRecyclerAdapter<LiveSubject> adapter;
    private String liveCourseId;
    @Bind(R.id.rlv)
    RecyclerView rlv;

    private boolean enabled = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_live_course_curriculum, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The arguments must carry livecourse_objectid, which selects whose subjects are loaded.
        Bundle bundle = getArguments();
        liveCourseId = bundle.getString("livecourse_objectid");
        adapter = new LayoutRecyclerAdapter<LiveSubject>(getActivity(), R.layout.item_live_course_curriculum_list, subjects) {
            @Override
            protected void convert(ViewHolder holder, LiveSubject s, int position) {
                holder.setText(R.id.title, s.getName());
                holder.setText(R.id.teacher, s.getTeacher());

                // The icon is cleared first because row views are reused; without this, a recycled
                // row would keep an earlier subject's icon.
                holder.setImageResource(R.id.iv_status, 0);
                if (!TextUtils.isEmpty(s.getVodid())) {
                    holder.setImageResource(R.id.iv_status, R.drawable.playback_button_over);
                } else {
                    // Only subjects without a vod id that are dated today get an icon, and this
                    // string comparison needs getDate to use the same format as
                    // DateUtil.formatDate. Before the start time the today icon shows; from the
                    // start onward the now icon shows, even after the lesson ends.
                    if (DateUtil.formatDate(new Date()).equals(s.getDate())) {
                        long start = DateUtil.parseDate(s.getDate() + " " + s.getStart_time() + ":00").getTime();
                        if (new Date().getTime() < start) {
                            holder.setImageResource(R.id.iv_status, R.drawable.playback_button_today);
                        } else {
                            holder.setImageResource(R.id.iv_status, R.drawable.playback_button_now);
                        }
                    }
                }
            }
        };

        adapter.setOnItemClickListener(new MultiTypeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // position indexes subjects directly, so subjects must stay in the order the
                // adapter shows.
                LiveSubject subject = subjects.get(position);
                if (!TextUtils.isEmpty(subject.getVodid())) {
                    Intent intent = new Intent(getActivity(), VodAutoActivity.class);
                    intent.putExtra("livesubject", subject.toString());
                    startActivity(intent);
                }else{
                    // Times are built as the date plus the time with seconds appended, so a
                    // start_time of 19:30 becomes 19:30:00 on that date.
                    String startTime = subject.getDate() + " " + subject.getStart_time() + ":00";
                    String endTime = subject.getDate() + " " + subject.getEnd_time() + ":00";

                    long startMill = DateUtil.parseDate(startTime).getTime();
                    long endMill = DateUtil.parseDate(endTime).getTime();
                    long nowMills = new Date().getTime();
                    // Both bounds are exclusive: a tap exactly at the start or end millisecond, or
                    // on any other day, shows the toast.
                    if(nowMills>startMill&&nowMills<endMill){
                        Intent intent2 = new Intent(getActivity(), LiveAutoActivity.class);
                        intent2.putExtra("livesubject", subject.toString());
                        startActivity(intent2);

                    }else{
                        Toast.makeText(getActivity(),"直播暂未开始或暂无回放",Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);

        loadSubjects(liveCourseId);
    }

    private void loadSubjects(String livecourseId) {
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        // Matches subjects whose livecourse_pointer refers to the LiveCourse with this id; a
        // pointer object without data is enough for the comparison.
        query.whereEqualTo("livecourse_pointer", AVObject.createWithoutData("LiveCourse", livecourseId));
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> list, AVException e) {
                if (e == null) {
                    // The subjects list is cleared and refilled in place rather than replaced, and
                    // the click handler reads from it; a failed query keeps the previous rows.
                    subjects.clear();
                    subjects.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound rlv field once the view is gone.
        ButterKnife.unbind(this);
    }
}
