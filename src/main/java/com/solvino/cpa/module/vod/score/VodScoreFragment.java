/*
 * Lists the scored comments left on one live subject and lets the current user add a score and
 * comment, loading further pages as the list scrolls. initData parses the subject from the
 * arguments, wires the RecyclerView and adapter, then starts the first page load and a query for
 * the user's own comment, whose result decides whether the rating footer is shown. The rating
 * dialog's result comes back as a LiveScoreEvent over EventBus; saving that comment hides the
 * footer and asks for another page. The comments list, pageIndex and hasMore are shared by the
 * scroll listener, the load callback and the save callback.
 */
package com.solvino.cpa.module.vod.score;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.bumptech.glide.Glide;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.LiveCommentAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.LiveComment;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.event.LiveScoreEvent;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.EndLessOnScrollListener;
import com.solvino.cpa.util.dialog.DialogLiveScore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lint's fragment-constructor check is suppressed; the subject still comes from the arguments
 * bundle rather than a constructor.
 */
@SuppressLint("ValidFragment")
public class VodScoreFragment extends BaseFragment {


    @Bind(R.id.lv)
    RecyclerView lv;

    /**
     * Starts empty and is replaced by the parsed subject's object id in initData.
     */
    private String liveSubjectId = "";

    @Bind(R.id.tv_pf)
    TextView tvPf;
    /**
     * Used as the pointer value in every comment query filter; it stays null if parsing fails, and
     * initData then sends no query.
     */
    private LiveSubject liveSubject;
    private LiveCommentAdapter adapter;

    /**
     * Holds the most recent dialog built by the rating button handler.
     */
    private Dialog scoreDialog;

    /**
     * Set when a comment by this user is found or saved; hasCommented() returns it.
     */
    private boolean hasCommented = false;

    @Bind(R.id.footer)
    LinearLayout footer;

    /**
     * Built over the same comments instance that page loads append to, so notifyDataSetChanged is
     * enough to show new rows.
     */
    private LayoutRecyclerAdapter<LiveComment> commentAdapter;

    private LinearLayoutManager layoutManager;


    /**
     * Grows by one page per successful load and is never cleared, so rows accumulate in server
     * order.
     */
    List<LiveComment> comments = new ArrayList<>();

    /**
     * Ten comments per page; the query skips pageIndex times this value.
     */
    private int pageSize = 10;
    /**
     * Counts pages loaded so far; after two successful loads it is 2, so the next query skips 20
     * rows.
     */
    private int pageIndex = 0;

    /**
     * Turns false once a page comes back empty; after that every loadComments call only shows a
     * toast.
     */
    private boolean hasMore = true;

    public VodScoreFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout parameters from the layout file are not
        // applied.
        View root = inflater.inflate(R.layout.fragment_vod_score,null);
        ButterKnife.bind(this, root);
        // Paired with unregister in onDestroy, so score events are delivered while this fragment
        // exists; a view made again finds the fragment registered already.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return root;
    }

    @Override
    protected void initData() {
        super.initData();

        // The subject arrives as a serialized object string under the "livesubject" key and is
        // turned back into a LiveSubject below.
        String subject = getArguments().getString("livesubject");

        // Any exception from parsing or setup is swallowed, leaving an empty list with no queries
        // sent.
        try {
            liveSubject = (LiveSubject) LiveSubject.parseAVObject(subject);
            liveSubjectId = liveSubject.getObjectId();

            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            lv.setLayoutManager(layoutManager);
            // Rows are rebuilt through convert for each bound position; the default avatar and
            // placeholder name are set first so a recycled row never keeps the previous user's
            // values.
            commentAdapter = new LayoutRecyclerAdapter<LiveComment>(getActivity(),R.layout.item_live_evaluation,comments) {
                @Override
                protected void convert(ViewHolder holder, LiveComment item, int position) {
                    ImageView porttait = holder.getView(R.id.porttait);
                    porttait.setImageResource(R.drawable.nohead);
                    holder.setText(R.id.user_name,"游客");

                    // Without a user pointer the row keeps the default avatar and placeholder
                    // name.
                    if(item.getUser_pointer() != null) {
                        String url = item.getUser_pointer().getAvatar();

                        if(!TextUtils.isEmpty(url)) {
                            Glide.with(getActivity()).load(url).into(porttait);
                        } else {
                            porttait.setImageResource(R.drawable.nohead);
                        }

                        String nickName = item.getUser_pointer().getNickname();


                        // Falls back to the username, passed through maskPhone, when no nickname
                        // is set.
                        holder.setText(R.id.user_name, TextUtils.isEmpty(nickName) ?
                                CommonUtil.maskPhone(item.getUser_pointer().getUsername()) : nickName);
                    }


                    holder.setText(R.id.date, DateUtil.formatDate(item.getCreatedAt()));
                    holder.setText(R.id.tv_content, item.getComment());

                    RatingBar ratingBar = holder.getView(R.id.score_rb);
                    // Max and star count are both set to the comment's score, so a score of 4
                    // shows exactly four stars.
                    ratingBar.setMax(item.getScore());
                    ratingBar.setNumStars(item.getScore());
                }
            };
            lv.setAdapter(commentAdapter);
            // The offset argument is ignored; the next page is chosen from pageIndex, which only
            // the load callback advances.
            lv.addOnScrollListener(new EndLessOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int offset) {
                    loadComments(liveSubjectId,pageIndex);
                }
            });

            // The first load runs with pageIndex 0, so skip is 0 and the first ten comments are
            // requested.
            loadComments(liveSubjectId, pageIndex);
            checkUserCommented(liveSubjectId);
        } catch (Exception e) {
        }

    }

    private void loadComments(String subjectId, int index) {

        // Once an empty page has been seen, no further query is sent.
        if(!hasMore) {
            Toast.makeText(getActivity(),"已经没有更多的数据了",Toast.LENGTH_SHORT).show();
            return;
        }

        AVQuery<LiveComment> query = LiveComment.getQuery(LiveComment.class);
        // Tries the network first and falls back to cached results if the request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Including the user pointer lets the adapter read avatar, nickname and username without
        // separate fetches.
        query.include("user_pointer");
        query.setSkip(index * pageSize);
        query.setLimit(pageSize);
        query.whereEqualTo("livesubject_pointer", liveSubject);
        query.findInBackground(new FindCallback<LiveComment>() {
            @Override
            public void done(List<LiveComment> list, AVException e) {
                if(e == null) {
                    // A non-empty page advances pageIndex and appends rows; an empty page stops
                    // paging. With 23 comments the loads return 10, 10 and 3, and the fourth
                    // returns none, so hasMore becomes false. A failed query changes nothing, so a
                    // later scroll retries the same page.
                    if(list.size() > 0) {
                        hasMore = true;
                        pageIndex += 1;
                        comments.addAll(list);
                        commentAdapter.notifyDataSetChanged();
                    } else {
                        hasMore = false;
                    }
                }
            }
        });
    }

    /**
     * Queries comments matching both the current user and this subject.
     */
    private void checkUserCommented(String subjectId) {
        AVQuery<LiveComment> query = LiveComment.getQuery(LiveComment.class);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("user_pointer", getUser());
        query.whereEqualTo("livesubject_pointer", liveSubject);
        query.findInBackground(new FindCallback<LiveComment>() {
            @Override
            public void done(List<LiveComment> list, AVException e) {
                if(e == null) {
                    // The footer is made visible only when the query succeeds and finds no comment
                    // by this user; on an error it keeps its layout visibility.
                    if (list.size() < 1) {
                        footer.setVisibility(View.VISIBLE);
                    } else {
                        hasCommented = true;
                    }
                }
            }
        });
    }

    /**
     * Only builds and shows the dialog; the score and text come back later through onScoreEvent.
     */
    @OnClick(R.id.tv_pf)
    public void onClickForPingjia() {
        scoreDialog = DialogLiveScore.getInstance().buildDialog(getActivity());
        scoreDialog.show();
    }

    /**
     * Fetches the subject by object id. A stored score of 0 is treated as unrated and simply
     * replaced by the new score; otherwise the average is recomputed from the comment count.
     */
    private void saveScore(final int score) {
        AVQuery<LiveSubject> scoreQuery = LiveSubject.getQuery(LiveSubject.class);
        scoreQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        scoreQuery.whereEqualTo("objectId", liveSubjectId);
        scoreQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject,AVException e) {
                LiveSubject subject = (LiveSubject) avObject;
                if(e == null) {
                    int oldScore = subject.getScore();

                    if(oldScore == 0) {
                        subject.setScore(score);
                        subject.saveEventually();
                    } else {
                        updateAverageScore(oldScore, score, subject);
                    }
                }
            }
        });
    }

    /**
     * Counts this subject's comments and folds the new score into a running average. For example,
     * count 4, old average 3 and new score 5 give sum 17 and an average of 17 / 5 = 3, because
     * integer division truncates. A count of 0 saves nothing.
     */
    private void updateAverageScore(final int oldAverageScore, final int newScore, final LiveSubject subject) {
        AVQuery<LiveComment> scoreQuery = LiveComment.getQuery(LiveComment.class);
        scoreQuery.include("livesubject_pointer");
        scoreQuery.whereEqualTo("livesubject_pointer", liveSubject);
        scoreQuery.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null) {
                    if(count > 0) {
                        // Treats the old average as the mean of count scores and adds the new one
                        // as an extra score, hence the divisor count + 1.
                        int sum = count * oldAverageScore + newScore;
                        int averageScore = sum / (count+1);

                        subject.setScore(averageScore);
                        // saveEventually queues the save until the network is available, so no
                        // result callback is handled here.
                        subject.saveEventually();

                    }
                }
            }
        });
    }


    /**
     * Receives the rating dialog's result and saves it as a new comment linking the current user
     * and this subject.
     */
    @Subscribe
    public void onScoreEvent(LiveScoreEvent event){
        int score = event.getScore();

        String content = event.getContent();

        LiveComment comment = new LiveComment();
        comment.setUser_pointer(getUser());
        comment.setComment(content);
        comment.setScore(score);
        comment.setLivesubject_pointer(liveSubject);
        comment.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // On success the user is marked as having commented, the footer is hidden and
                // another page load is started from the current pageIndex.
                if(e == null) {
                    Toast.makeText(getActivity(),"提交成功",Toast.LENGTH_SHORT).show();
                    hasCommented = true;
                    footer.setVisibility(View.GONE);
                    loadComments(liveSubjectId,pageIndex);
                } else {
                    Toast.makeText(getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Whether the current user has already rated this subject.
     */
    public boolean hasCommented() {
        // Turns true once checkUserCommented finds an existing comment or onScoreEvent saves one;
        // it never returns to false.
        return hasCommented;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
