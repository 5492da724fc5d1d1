/*
 * Shows the sessions (LiveSubject rows) of one live course as a list and opens recorded playback
 * or the live room when a row is tapped. onCreateView inflates the layout and binds rlv.
 * initListeners uses rlv, so it relies on that binding having happened; it reads the course id,
 * builds the adapter over the shared subjects list, wires the click handler and starts
 * loadSubjects. loadSubjects queries the cloud store in the background and, on success, replaces
 * the contents of subjects and refreshes the adapter. The purchased flag, set through
 * setPurchased, decides whether a tap opens anything or only shows a toast.
 */
package com.solvino.cpa.module.live.coursecurriculum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.MultiTypeRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.module.living.living.LiveAutoActivity;
import com.solvino.cpa.module.vod.vod.VodAutoActivity;
import com.solvino.cpa.util.DateUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveCourseCurriculumFragment extends BaseFragment {
    private LayoutRecyclerAdapter<LiveSubject> adapter;
    @Bind(R.id.rlv)
    RecyclerView rlv;
    private String courseObjectId;

    /**
     * Backing list shared by the adapter, the click handler (which indexes it by position) and the
     * query callback, which refills it in place so the adapter keeps the same reference.
     */
    private List<LiveSubject> subjects = new ArrayList<>();
    /**
     * Defaults to false, so until setPurchased(true) is called every row tap only shows the
     * not-purchased toast.
     */
    private boolean purchased = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_course_curriculum, null);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        MobclickAgent.onEvent(getActivity(), "click40");

        // Expects the fragment arguments to carry the course's object id under
        // "livecourse_objectid"; it becomes the pointer value in the subject query.
        courseObjectId = getArguments().getString("livecourse_objectid");
        adapter = new LayoutRecyclerAdapter<LiveSubject>(getActivity(), R.layout.item_live_course_curriculum_list, subjects) {
            @Override
            protected void convert(ViewHolder helper, LiveSubject item, int position) {
                helper.setText(R.id.title, item.getName());
                helper.setText(R.id.teacher, "讲师:" + item.getTeacher());
                helper.setText(R.id.date, item.getDate() + " " + item.getTime_period());
                TextView tv_date = helper.getView(R.id.date);
                RatingBar ratingBar = helper.<RatingBar>getView(R.id.review_list_rb);
                // Rows are recycled, so the status icon is cleared first; otherwise a reused row
                // would keep the previous session's icon when none of the branches below sets one.
                helper.setImageResource(R.id.iv_status, 0);
                // A non-empty vod id means a recording exists: the row shows the playback icon and
                // the rating bar instead of the date text.
                if (!TextUtils.isEmpty(item.getVodid())) {
                    helper.setImageResource(R.id.iv_status, R.drawable.playback_button_over);
                    tv_date.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.VISIBLE);
                } else {
                    tv_date.setVisibility(View.VISIBLE);
                    ratingBar.setVisibility(View.GONE);
                    // Only sessions dated today get a live-status icon; sessions on other days
                    // keep the cleared icon. Today's sessions get the "today" icon before
                    // start_time and the "now" icon from start_time on, even after end_time has
                    // passed.
                    if (DateUtil.formatDate(new Date()).equals(item.getDate())) {
                        // For example, start_time "19:30" becomes "<date> 19:30:00", which
                        // DateUtil.parseDateTime turns into the epoch milliseconds compared with
                        // now.
                        String startTimeText = item.getDate() + " " + item.getStart_time() + ":00";
                        long startT = DateUtil.parseDateTime(startTimeText).getTime();
                        if (new Date().getTime() < startT) {
                            helper.setImageResource(R.id.iv_status, R.drawable.playback_button_today);
                        } else {
                            helper.setImageResource(R.id.iv_status, R.drawable.playback_button_now);
                        }
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new MultiTypeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                if (!purchased) {
                    VdsAgent.showToast(Toast.makeText(getActivity(), "您未购买该课程", Toast.LENGTH_SHORT));
                    return;
                }
                // pos is an index into subjects, which is valid because the adapter was built on
                // this same list.
                LiveSubject item = subjects.get(pos);
                // Recorded sessions open the on-demand player, with the subject passed in its
                // string form under "livesubject"; this path needs no time check.
                if (!TextUtils.isEmpty(item.getVodid())) {
                    Intent i = new Intent(getActivity(), VodAutoActivity.class); // 点播
                    i.putExtra("livesubject", item.toString());
                    startActivity(i);
                } else {
                    // 判断时间看是否正在直播
                    String currentDateTimeStart = item.getDate() + " " + item.getStart_time() + ":00";
                    String currentDateTimeEnd = item.getDate() + " " + item.getEnd_time() + ":00";
                    long startT = DateUtil.parseDateTime(currentDateTimeStart).getTime();
                    long endT = DateUtil.parseDateTime(currentDateTimeEnd).getTime();
                    long nowTime = new Date().getTime();
                    // Both bounds are strict, so a tap at exactly the start or end millisecond
                    // falls through to the "not started or no playback" toast, as does any tap
                    // before the start or after the end.
                    if (nowTime > startT && nowTime < endT) { // 直播
                        Intent i = new Intent(getActivity(), LiveAutoActivity.class);
                        i.putExtra("livesubject", item.toString());
                        startActivity(i);
                    } else {
                        VdsAgent.showToast(Toast.makeText(getActivity(), "直播暂未开始或暂无回放", Toast.LENGTH_SHORT));
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                return false;
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
        // The first and only load is started here, after the adapter is attached, so the
        // callback's notifyDataSetChanged reaches the RecyclerView.
        loadSubjects(courseObjectId);

    }

    private void loadSubjects(String courseObjectId) {
        //数据库操作，查询直播的课目
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        // include makes each returned subject carry its fetched course object instead of a bare
        // pointer.
        query.include("livecourse_pointer");
        // Builds a pointer-only LiveCourse object from the id, enough for whereEqualTo to match
        // subjects whose livecourse_pointer refers to that course.
        AVObject courseObject = AVObject.createWithoutData("LiveCourse", courseObjectId);
        query.whereEqualTo("livecourse_pointer", courseObject);
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> list, AVException e) {
                if (e == null) {
                    // Clearing before adding makes each successful load replace the list rather
                    // than append to it; on error the list and the view stay as they were and
                    // nothing is shown to the user.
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
        // Releases the views bound in onCreateView; through the binder this sets rlv to null, so
        // rlv must not be used after the view is destroyed.
        ButterKnife.unbind(this);
    }
}
