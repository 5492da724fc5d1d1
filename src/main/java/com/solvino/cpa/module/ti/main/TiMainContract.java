/*
 * Defines the question-bank screen's presenter and view: the presenter loads chapters and
 * statistics for a user, and the view receives chapter lists, statistics strings and loading-state
 * calls.
 */
package com.solvino.cpa.module.ti.main;

import android.content.Context;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.User;

import java.util.List;

public interface TiMainContract {
    interface TiMainPresenter extends TaskCallback{
        void handleUser(User user);
        void loadChapters(Context context,String userId);
        void loadStatistics(Context context,String userId);
    }
    /**
     * Statistics reach the view already formatted as strings, such as "3" and "66.7%".
     */
    interface TiMainView extends ResultHandler<TiMainPresenter>{
        void onUserLoaded();
        void showChapters(List<Chapter> chapters);
        void showStatistics(String answeredCount,String rate);
        void lazyLoad();
        void hideLoading();
    }
}
