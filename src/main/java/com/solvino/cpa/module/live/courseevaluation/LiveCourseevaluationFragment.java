/*
 * Lists the user comments on every session of one live course, with the course score shown above
 * them, and loads them page by page as the list scrolls. onCreateView binds the views.
 * initListeners reads the course id and score, builds the adapter over the comments list, triggers
 * the first page and registers the end-of-list scroll listener. loadComments runs the paged query.
 * Its callback is the only place that advances page, sets hasMore and appends to comments, so the
 * next request depends on the previous one having come back.
 */
package com.solvino.cpa.module.live.courseevaluation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.LiveComment;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.EndLessOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseevaluationFragment extends BaseFragment {

    @Bind(R.id.rl)
    RecyclerView rl;
    @Bind(R.id.tv_score)
    TextView tv_score;
    private LayoutRecyclerAdapter<LiveComment> adapter;
    private String courseObjectId;
    List<LiveComment> comments = new ArrayList<>();
    private String score;

    private LinearLayoutManager layoutManager;

    /**
     * With pageSize 10, page 2 skips 20 rows and asks for rows 21 to 30.
     */
    private int pageSize = 10;//一页展示的条目
    private int page = 0;// 当前第几页
    /**
     * Becomes false after the first empty page and is never reset, so the list stops querying for
     * the rest of this fragment's life.
     */
    private boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_course_evaluation, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        MobclickAgent.onEvent(getActivity(), "click54");
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        Bundle arguments = getArguments();
        courseObjectId = arguments.getString("livecourse_objectid");
        // An absent or empty score argument is shown as "5.0".
        score = arguments.getString("score");
        if (TextUtils.isEmpty(score))
            score = "5.0";
        tv_score.setText(score);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl.setLayoutManager(layoutManager);
        adapter = new LayoutRecyclerAdapter<LiveComment>(getActivity(), R.layout.item_live_evaluation, comments) {
            @Override
            protected void convert(ViewHolder helper, LiveComment item, int position) {
                // Avatar and name are reset to the defaults first because rows are recycled; a
                // comment with no user keeps the default picture and the default visitor name.
                ImageView porttait = helper.getView(R.id.porttait);
                porttait.setImageResource(R.drawable.nohead);
                helper.setText(R.id.user_name, "游客");
                if (item.getUser_pointer() != null) {
                    String userPorttraitUrl = item.getUser_pointer().getAvatar();
                    if (!TextUtils.isEmpty(userPorttraitUrl)) {
                        Glide.with(getActivity()).load(userPorttraitUrl).into(porttait);
                    } else {
                        porttait.setImageResource(R.drawable.nohead);
                    }
                    // A user without a nickname is shown by username, passed through
                    // CommonUtil.maskPhone before display.
                    String nickName = item.getUser_pointer().getNickname();
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = item.getUser_pointer().getUsername();
                        nickName = CommonUtil.maskPhone(nickName);
                    }
                    helper.setText(R.id.user_name, nickName);
                }
                helper.setText(R.id.date, DateUtil.formatDate(item.getCreatedAt()));
                helper.setText(R.id.tv_content, item.getComment());
                RatingBar ratingBar = helper.<RatingBar>getView(R.id.score_rb);
                // Both the maximum and the star count come from the comment's own score, so a
                // score of 4 draws a bar of 4 stars.
                ratingBar.setMax(item.getScore());
                ratingBar.setNumStars(item.getScore());
            }
        };
        rl.setAdapter(adapter);
        // Loads page 0 right away; later pages are requested only by the scroll listener below.
        loadComments(courseObjectId, page);
        rl.addOnScrollListener(new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's currentPage is ignored; the fragment's own page field is passed
                // instead, and it only moves forward when a non-empty page comes back, so after a
                // failed query the same page is requested again on the next scroll.
                loadComments(courseObjectId, page);
            }
        });
    }

    private void loadComments(String courseObjectId, int page) {
        // When no more rows exist, any further call only shows the "no more data" toast and sends
        // no query.
        if (!hasMore) {
            VdsAgent.showToast(Toast.makeText(getActivity(), "已经没有更多的数据了", Toast.LENGTH_SHORT));
            return;
        }
        AVQuery<LiveSubject> subjectQuery = LiveSubject.getQuery(LiveSubject.class);
        AVObject courseObject = AVObject.createWithoutData("LiveCourse", courseObjectId);
        subjectQuery.whereEqualTo("livecourse_pointer", courseObject);
        AVQuery<LiveComment> query = LiveComment.getQuery(LiveComment.class);
        // Two-level filter: the inner query selects every subject of the course, and this matches
        // comments whose subject pointer is any of them.
        query.whereMatchesQuery("livesubject_pointer", subjectQuery);
        // Fetches each comment's user with it so convert can read avatar, nickname and username
        // without further queries.
        query.include("user_pointer");
        query.setLimit(pageSize);
        query.setSkip(page * pageSize);
        // Only comments whose isshow field is true are returned.
        query.whereEqualTo("isshow",true);
        query.findInBackground(new FindCallback<LiveComment>() {

            @Override
            public void done(List<LiveComment> list, AVException e) {
                if (e == null) {
                    // The page parameter shadows the field, so the field is incremented through
                    // the outer instance; an empty page stops paging, and an error changes
                    // nothing.
                    if (list.size() > 0) {
                        hasMore = true;
                        LiveCourseevaluationFragment.this.page++;
                        comments.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        hasMore = false;
                    }
                }
            }
        });

    }

}
