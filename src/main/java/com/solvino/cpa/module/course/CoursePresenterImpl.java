/*
 * Runs the course screen's cloud queries in the background and hands each result to the view. Each
 * load is independent, and callbacks arrive after the call returns, so results may reach the view
 * in any order. Failures mostly stay silent: the recommended course, the live subjects and the
 * join status reach the view only on success. The current live is reported as null on error, and
 * the message sync always ends in lazyLoad. The sync adds only messages the local store lacks and
 * never rewrites stored rows.
 */
package com.solvino.cpa.module.course;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveJoinqq;
import com.solvino.cpa.domain.HomeInfo;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.DateUtil;

import java.util.Date;
import java.util.List;

public class CoursePresenterImpl implements CourseContract.CoursePresenter {

    private CourseContract.CourseView view;

    public CoursePresenterImpl(CourseContract.CourseView view) {
        this.view = view;
    }

    @Override
    public void execute2() {
    }

    @Override
    public void loadRecommendCourse() {
        // Takes the first HomeInfo row and fetches its recommencourse pointer in the same request,
        // so the view can read the course without another query.
        AVQuery<HomeInfo> query = AVQuery.getQuery(HomeInfo.class);
        query.include("recommencourse");
        query.getFirstInBackground(new GetCallback<HomeInfo>() {
            @Override
            public void done(HomeInfo homeInfo, AVException e) {
                if (e == null && homeInfo != null) {
                    view.showRecommendCourse(homeInfo);
                }
            }
        });
    }

    // 今天及以后的直播课
    @Override
    public void loadLiveSubjects() {
        AVQuery<LiveSubject> query = AVQuery.getQuery(LiveSubject.class);
        // The date column is compared with today's formatted date, so today and later dates pass,
        // and ordering on that same column lists the earliest first.
        query.whereGreaterThanOrEqualTo("date", DateUtil.formatDate(new Date()));
        query.include("livecourse_pointer");
        query.orderByAscending("date");
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> list, AVException e) {
                if (e == null) {
                    view.showLiveSubjects(list, false);
                }
            }
        });
    }

    // 今天还没结束的模拟直播
    @Override
    public void loadCurrentLive(Context context, String type) {
        AVQuery<Liveforyx> query = AVQuery.getQuery(Liveforyx.class);
        // Filters on today's date, an end_time not yet passed and the given type, then takes the
        // earliest start_time. A room that has started but not ended therefore wins over one
        // starting later today.
        query.whereEqualTo("date", DateUtil.formatDate(new Date()));
        query.whereGreaterThanOrEqualTo("end_time", DateUtil.getCurrentTime());
        query.whereEqualTo("type", type);
        query.orderByAscending("start_time");
        query.getFirstInBackground(new GetCallback<Liveforyx>() {
            @Override
            public void done(Liveforyx liveforyx, AVException e) {
                // Any error is passed on as null rather than dropped, so the view always hears
                // back from this load.
                view.showLiveForYx(e == null ? liveforyx : null);
            }
        });
    }

    // 同步私信到本地，已有的保留已读/删除状态
    @Override
    public void loadPrivateMessages(Context context, User user, final DBTiController dbTiController) {
        // With no user, no query runs, but lazyLoad is still called so the view's next step is not
        // held back.
        if (user == null) {
            view.lazyLoad();
            return;
        }
        final String uid = user.getObjectId();
        AVQuery<PersonMessage> query = AVQuery.getQuery(PersonMessage.class);
        query.whereEqualTo("userid", uid);
        query.findInBackground(new FindCallback<PersonMessage>() {
            @Override
            public void done(List<PersonMessage> list, AVException e) {
                if (e == null) {
                    for (PersonMessage m : list) {
                        // Rows already stored are skipped rather than updated, which is how their
                        // local state survives; for example, a message already read stays read
                        // after every sync. A new row takes the cloud objectId as its local _id
                        // and stores its creation time as formatted text.
                        if (dbTiController.getPersonMessage(uid, m.getObjectId()) == null) {
                            m.set_id(m.getObjectId());
                            m.setUser_id(uid);
                            m.setDate(DateUtil.formatDateTime(m.getCreatedAt()));
                            dbTiController.savePersonMessage(m);
                        }
                    }
                }
                // This runs after both success and failure, so a failed message query never blocks
                // the view.
                view.lazyLoad();
            }
        });
    }

    @Override
    public void loadJoinQq(User user, String applyposition, String joinposition) {
        AVQuery<HaveJoinqq> query = AVQuery.getQuery(HaveJoinqq.class);
        // Matches a pointer to the given user and both position strings; only the first match is
        // used.
        query.whereEqualTo("user", user);
        query.whereEqualTo("applyposition", applyposition);
        query.whereEqualTo("joinposition", joinposition);
        query.getFirstInBackground(new GetCallback<HaveJoinqq>() {
            @Override
            public void done(HaveJoinqq haveJoinqq, AVException e) {
                // Only a successful lookup reaches the view; on error the view is not called.
                if (e == null) {
                    view.showJoinQq(haveJoinqq);
                }
            }
        });
    }
}
