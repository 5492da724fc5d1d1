/*
 * Defines the two sides of the live-course detail screen: a presenter that works out whether the
 * signed-in user owns a course, and a view with one display method per loading or sale state.
 */
package com.solvino.cpa.module.live.course_detail;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.LiveCourse;

/**
 * 直播课程详情界面的MVP接口
 */
public interface CourseDetailContract {
    interface CourseDetailPresenter extends TaskCallback {
        void checkPurchase(LiveCourse course);
    }

    interface CourseDetailView extends ResultHandler<CourseDetailPresenter> {

        void showLoading();

        void hideLoading();

        //显示未开售界面
        void showNotOnSale();

        //显示立即购买界面
        void showBuyNow();

        //显示已售罄界面
        void showSoldOut();

        /**
         * Shown when the current time is past the course's stop-sale time.
         */
        void showSaleEnded();

        //显示已购买界面
        void showPurchased();

        void showPreviewTabs();
    }
}
