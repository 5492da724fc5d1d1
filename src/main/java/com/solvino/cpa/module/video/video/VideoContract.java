/*
 * Defines the two-sided contract for the video screen. The presenter runs remote and local lookups
 * and coin deductions, then reports each outcome by calling back into view methods. Presenter
 * methods return nothing, so every result arrives later through a view callback. The chapterIndex
 * and videoIndex passed in are handed back unchanged, so the view knows which video a result
 * belongs to.
 */
package com.solvino.cpa.module.video.video;

import android.content.Context;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.HaveJoinqq;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.Joinqq;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.VideoChapter;
import com.solvino.cpa.module.video.VideoActivity;

import java.util.List;

public interface VideoContract {

    interface VideoView2 extends ResultHandler<VideoPresenter> {

        void showWatchResult(String message, int chapterIndex, int videoIndex);

        void showWatchResultWithId(String message, int chapterIndex, int videoIndex, String haveseeobjectId);

        void showChapters(List<VideoChapter> chapters);

        /**
         * Receives chapters after their videos have been flagged from watch records; both indexes
         * are -1 when no current video was located.
         */
        void showWatchRecords(List<VideoChapter> chapters, List<HaveseeVideo> haveseeVideos, int chapterIndex, int videoIndex);

        void showQqGroups(List<Joinqq> joinqqs);

        void showMessage(String message);

        void showJoined(List<HaveJoinqq> joinRecords);

        void showNotJoined(List<HaveJoinqq> joinRecords);
    }

    interface VideoPresenter extends TaskCallback {
        void loadChapters();

        void deductGuestCoinAndSave(Context context, HaveseeVideo haveseeVideo, int chapterIndex, int videoIndex);

        void deductCoinAndSave(Context context,User user, HaveseeVideo haveseeVideo, int chapterIndex, int videoIndex);

        void loadQqGroups();

        void queryJoinRecord(String joinposition, User user, String applyposition);

        void markRemoteWatched(VideoActivity activity, User user, List<VideoChapter> chapters);

        void markLocalWatched(Context context, List<VideoChapter> chapters);
    }
}
