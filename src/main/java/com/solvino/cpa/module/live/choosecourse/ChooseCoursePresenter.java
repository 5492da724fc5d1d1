/*
 * Loads live courses for the choose-course screen and pushes them to the view. loadCourses first
 * shows the loading state, then takes one of two paths. With no signed-in user, a single query
 * runs in the background and reports through a callback. With a signed-in user, an AsyncTask
 * queries all courses and the courses the user already owns, then drops the owned ones. Both paths
 * hide the loading state when done and call showCourses only when no exception occurred.
 */
package com.solvino.cpa.module.live.choosecourse;

import android.os.AsyncTask;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.User;

import java.util.ArrayList;
import java.util.List;

public class ChooseCoursePresenter implements ChooseCourseContract.CourseListPresenter {
    private ChooseCourseContract.CourseListView view;

    public ChooseCoursePresenter(ChooseCourseContract.CourseListView view) {
        this.view = view;
    }

    @Override
    public void execute2() {

    }

    @Override
    public void loadCourses() {
        view.showLoading();
        // With no current user there are no owned courses to filter out, so the list comes
        // straight from one query.
        if (User.getCurrentUser() == null) {
            AVQuery<LiveCourse> query = AVObject.getQuery(LiveCourse.class);
            query.orderByAscending("order");
            query.include("cluster_pointer");
            // Courses whose count is -1 are excluded, the same as on the signed-in path.
            query.whereNotEqualTo("count", -1);
            query.findInBackground(new FindCallback<LiveCourse>() {
                @Override
                public void done(List<LiveCourse> liveCourses, AVException e) {
                    if (e == null) {
                        view.showCourses(liveCourses);
                    }
                    view.hideLoading();
                }
            });
        } else {
            // When signed in, both queries use the blocking find, so they run inside an AsyncTask
            // instead.
            new LoadCoursesTask().execute();
        }
    }

    class LoadCoursesTask extends AsyncTask<Integer, Integer, List<LiveCourse>> {

        @Override
        protected List<LiveCourse> doInBackground(Integer... integers) {
            List<LiveCourse> liveCourses = new ArrayList<>();
            try {
                AVQuery<LiveCourse> liveQuery = AVObject.getQuery(LiveCourse.class);
                liveQuery.orderByAscending("order");
                liveQuery.whereNotEqualTo("count", -1);
                liveQuery.include("cluster_pointer");
                List<LiveCourse> lives = liveQuery.find();

                AVQuery<HavedLiveCourse> havedQuery = AVObject.getQuery(HavedLiveCourse.class);
                havedQuery.include("livecourse_pointer");
                havedQuery.include("livecourse_pointer.cluster.pointer");
                // Ownership records are limited to the current user, and each one's
                // livecourse_pointer gives the id of a course to hide.
                havedQuery.whereEqualTo("user_pointer", User.getCurrentUser());
                List<HavedLiveCourse> haveds = havedQuery.find();
                List<String> havedLives = new ArrayList<String>();
                for(HavedLiveCourse item : haveds){
                    havedLives.add(item.getLivecourse_pointer().getObjectId());
                }
                // 过滤掉当前用户已拥有的直播课
                for (LiveCourse live : lives) {
                    if (!havedLives.contains(live.getObjectId())) {
                        liveCourses.add(live);
                    }
                }
            } catch (AVException e) {
                e.printStackTrace();
                // Null keeps the shown list, as on the signed-out path.
                liveCourses = null;
            }

            return liveCourses;
        }


        @Override
        protected void onPostExecute(List<LiveCourse> liveCourses) {
            super.onPostExecute(liveCourses);
            if (liveCourses != null) {
                view.showCourses(liveCourses);
            }
            view.hideLoading();
        }
    }
}
