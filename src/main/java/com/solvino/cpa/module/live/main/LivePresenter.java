/*
 * Carries out the live page's loads as background AVQuery calls and hands each result to the view
 * it was built with. Ads and today's unfinished subjects go straight to showAds and showSubjects;
 * purchased courses are read through the user's purchase records, unwrapped to their courses and
 * passed to showCourses.
 */
package com.solvino.cpa.module.live.main;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.solvino.cpa.domain.Ad_Live;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Each load is one background query. On error the view is not called, so it keeps whatever it last
 * showed; a failed course load hands it null, which only stops the refresh spinner.
 */
public class LivePresenter implements LiveContract.LiveContractPresenter {
    private LiveContract.LiveContractView view;

    public LivePresenter(LiveContract.LiveContractView view) {
        this.view = view;
    }

    @Override
    public void handleUserChanged(User user) {
        // A user change only asks the view to lazyLoad; nothing is queried here.
        view.lazyLoad();
    }

    @Override
    public void loadAds() {
        AVQuery<Ad_Live> query = Ad_Live.getQuery(Ad_Live.class);
        // Tries the network first and falls back to the cached result when that fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereEqualTo("course", "cpa");
        query.whereContainedIn("platform", Arrays.asList(0, 1));
        // Including img fetches the image objects with the ads, since the view reads each ad's
        // image URL.
        query.include("img");
        query.findInBackground(new FindCallback<Ad_Live>() {
            @Override
            public void done(List<Ad_Live> list, AVException e) {
                if (e == null) {
                    view.showAds(list);
                }
            }
        });
    }

    @Override
    public void loadSubjects() {
        AVQuery<LiveSubject> query = LiveSubject.getQuery(LiveSubject.class);
        // Only subjects dated today whose end_time is not yet past are returned.
        query.whereEqualTo("date", DateUtil.formatDate(new Date()));
        query.include("livecourse_pointer");
        // The course pointer and its cluster are fetched with each subject so the view can read
        // the course id without another query.
        query.include("livecourse_pointer.cluster_pointer");
        query.whereGreaterThanOrEqualTo("end_time", DateUtil.getCurrentTime());
        query.findInBackground(new FindCallback<LiveSubject>() {
            @Override
            public void done(List<LiveSubject> subjects, AVException e) {
                if (e == null) {
                    view.showSubjects(subjects);
                }
            }
        });
    }

    @Override
    public void loadCourses() {

        // With nobody logged in, the view gets an empty list at once and no query runs.
        if (User.getCurrentUser() == null) {
            view.showCourses(new ArrayList<LiveCourse>());
        } else {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.whereEqualTo("user_pointer", User.getCurrentUser());
            query.include("livecourse_pointer");
            query.include("livecourse_pointer.cluster_pointer");
            query.findInBackground(new FindCallback<HavedLiveCourse>() {
                @Override
                public void done(List<HavedLiveCourse> list, AVException e) {
                    if (e == null) {
                        List<LiveCourse> courses = new ArrayList<>();
                        // Each purchase record contributes its linked course, in query order,
                        // duplicates kept.
                        for (HavedLiveCourse course : list) {
                            courses.add(course.getLivecourse_pointer());
                        }
                        view.showCourses(courses);
                        // handleCourses runs after the view has been updated; its body is empty.
                        handleCourses(courses);
                    } else {
                        view.showCourses(null);
                    }
                }
            });
        }
    }

    /**
     * Required by TaskCallback; empty here.
     */
    @Override
    public void execute2() {
    }

    @Override
    public void handleCourses(List<LiveCourse> courses) {
    }
}
