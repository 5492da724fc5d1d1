/*
 * Loads the question-bank screen's data and sends it to the view. Chapters come from an AVQuery
 * filtered by AppConfig.packageChannel and arrive on an async callback. Statistics are counted
 * synchronously from the local database over records since a cutoff one DateUtil day back, then
 * formatted into strings before they reach the view.
 */
package com.solvino.cpa.module.ti.main;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.DateUtil;

import java.util.List;

public class TiMainPresenterImpl implements TiMainContract.TiMainPresenter{

    private TiMainContract.TiMainView view;
    public TiMainPresenterImpl(TiMainContract.TiMainView view){
        this.view = view;
    }

    @Override
    public void handleUser(User user) {
        view.onUserLoaded();
    }

    @Override
    public void loadChapters(Context context,String userId) {
        AVQuery<Chapter> query = AVQuery.getQuery(Chapter.class);
        // Tries the network first and falls back to cached results when that fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.orderByAscending("id");
        // Pulls each chapter's jie_info records into the same result, so sections are present for
        // the view without extra queries.
        query.include("jie_info");
        query.whereEqualTo("course_id", AppConfig.packageChannel);
        query.findInBackground(new FindCallback<Chapter>() {
            @Override
            public void done(List<Chapter> chapters, AVException e) {
                // The error check comes first, so size is read only when no exception was
                // reported. Either way the loading dialog is closed, but only a non-empty result
                // reaches showChapters.
                if (e==null&&chapters.size() > 0) {
                    view.hideLoading();
                    view.showChapters(chapters);
                }else{
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void loadStatistics(Context context,String userId) {
        long oneDayAgo = DateUtil.dayToDate(
                DateUtil.currentDay() - 1).getTime();
        long answeredCount = DBTiController.getInstance(context).countTiRecordsSince(AppConfig.packageChannel, userId, oneDayAgo);
        long rightCount = DBTiController.getInstance(context).countCompletedTiRecordsSince(AppConfig.packageChannel, userId, oneDayAgo);
        // With nothing answered the rate would divide by zero, so "0%" is shown instead. 4 right
        // out of 4 gives Math.round(1000.0) / 10.0 = 100.0, shown as "100.0%".
        if (answeredCount > 0) {
            // Rounded to one decimal place. For example, 2 correct of 3 done gives "66.7%".
            double rate = Math.round(rightCount * 1000.0 / answeredCount) / 10.0;
            view.showStatistics(answeredCount + "", rate + "%");
        } else {
            view.showStatistics(answeredCount + "", 0 + "%");
        }
    }

    @Override
    public void execute2() {

    }
}
