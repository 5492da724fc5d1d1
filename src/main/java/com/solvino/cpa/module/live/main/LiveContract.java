/*
 * Declares the two sides of the live page: the presenter loads ads, today's subjects and the
 * user's courses and reacts to user changes, while the view displays each result.
 */
package com.solvino.cpa.module.live.main;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.Ad_Live;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.User;

import java.util.List;

public interface LiveContract {

    interface LiveContractPresenter extends TaskCallback {
        void handleUserChanged(User user);

        void loadAds();

        void loadSubjects();

        void loadCourses();

        void handleCourses(List<LiveCourse> courses);
    }

    interface LiveContractView extends ResultHandler<LiveContractPresenter> {
        void lazyLoad();

        void showAds(List<Ad_Live> ads);

        void showSubjects(List<LiveSubject> subjects);

        void showCourses(List<LiveCourse> courses);
    }
}
