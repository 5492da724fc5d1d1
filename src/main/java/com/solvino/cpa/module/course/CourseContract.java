/*
 * Pairs the course screen with its presenter. The presenter runs each load and reports the result
 * through the matching show method, and lazyLoad marks the end of the private-message step.
 */
package com.solvino.cpa.module.course;

import android.content.Context;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveJoinqq;
import com.solvino.cpa.domain.HomeInfo;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.User;

import java.util.List;

public interface CourseContract {

    interface CourseView extends ResultHandler<CoursePresenter> {

        /**
         * statusChanged tells the view whether the list follows a status change;
         * CoursePresenterImpl always passes false.
         */
        void showLiveSubjects(List<LiveSubject> liveSubjects, boolean statusChanged);

        void showRecommendCourse(HomeInfo homeInfo);

        void showLiveForYx(Liveforyx liveforyx);

        void showJoinQq(HaveJoinqq haveJoinqq);

        void lazyLoad();
    }

    interface CoursePresenter extends TaskCallback {
        void loadRecommendCourse();

        void loadLiveSubjects();

        void loadCurrentLive(Context context, String type);

        /**
         * Writes new private messages into the given local store and ends with lazyLoad, including
         * when the user is null.
         */
        void loadPrivateMessages(Context context, User user, DBTiController dbTiController);

        void loadJoinQq(User user, String applyposition, String joinposition);
    }
}
