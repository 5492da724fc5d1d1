/*
 * Decides which footer state the course detail view shows. checkPurchase first counts the current
 * user's ownership records for the course. A positive count shows the purchased state. Otherwise,
 * or when nobody is signed in, showSaleStatus compares the current time with the course's sale
 * window and remaining stock.
 */
package com.solvino.cpa.module.live.course_detail;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.User;

import java.util.Date;

public class CourseDetailPresenterImpl implements CourseDetailContract.CourseDetailPresenter {
    private CourseDetailContract.CourseDetailView view;

    public CourseDetailPresenterImpl(CourseDetailContract.CourseDetailView view) {
        this.view = view;
    }

    @Override
    public void execute2() {
    }

    @Override
    public void checkPurchase(final LiveCourse course) {
        view.showLoading();
        // With no signed-in user there is no ownership to look up, so the state comes from the
        // course dates and stock alone.
        if (User.getCurrentUser() == null) {
            showSaleStatus(course);
            view.hideLoading();
        } else {
            AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
            query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            query.whereEqualTo("user_pointer", User.getCurrentUser());
            query.whereEqualTo("livecourse_pointer", course);
            // Only ownership records whose status is 0 or higher count as a purchase.
            query.whereGreaterThanOrEqualTo("status", 0);
            query.countInBackground(new CountCallback() {
                @Override
                public void done(int i, AVException e) {
                    if (e == null) {
                        if (i > 0) {//已购买
                            view.showPurchased();
                        } else {//根据课程状态设置未购买时的视图
                            showSaleStatus(course);
                        }
                    }
                    // Loading is hidden even when the count fails, but in that case no footer
                    // state is chosen.
                    view.hideLoading();
                }
            });
        }
    }


    /**
     * The checks run in a fixed order, so an ended sale wins over every other state. Stock is
     * checked only inside the sale window. For example, a course within its window with count 0
     * shows sold out, and with count 1 shows buy now.
     */
    protected void showSaleStatus(LiveCourse course) {
        Date sale_time = course.getSale_time();
        Date stop_sale_time = course.getStop_sale_time();
        Date currentTime = new Date();
        if (currentTime.getTime() > stop_sale_time.getTime()) {
            view.showSaleEnded();//已过售卖截至时间，课程已结束
        } else if (currentTime.getTime() < sale_time.getTime()) {
            view.showNotOnSale();//尚未到开售时间，课程未开售
        } else {
            if (course.getCount() < 1) {
                view.showSoldOut();//已到开售时间，但是余量为0，已售罄
            } else {
                view.showBuyNow();//已到可购买时间，且库存大于0
            }
        }
    }
}
