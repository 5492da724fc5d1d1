/*
 * Pairs the course-list view with its presenter. The presenter exposes loadCourses, and the view
 * accepts the loading state and the loaded courses.
 */
package com.solvino.cpa.module.live.choosecourse;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.LiveCourse;

import java.util.List;

public interface ChooseCourseContract {
    interface CourseListPresenter extends TaskCallback{
        void loadCourses();
    }
    interface CourseListView extends ResultHandler<CourseListPresenter> {
        void showLoading();
        void hideLoading();
        void showCourses(List<LiveCourse> courses);
    }
}
