/*
 * Loads video chapters, chat-group listings, group join records and watch records from the cloud
 * store, and deducts a coin before saving a watch record. Each public method starts its own query
 * or save and reports only through the view, and most failures produce no callback at all. The two
 * watch-marking methods change the Video objects inside the given chapters in place, then pass the
 * same list back to the view. Logged-in users spend the coin on their User object; guests spend a
 * coin kept in SPUtils.
 */
package com.solvino.cpa.module.video.video;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveJoinqq;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.Joinqq;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;
import com.solvino.cpa.module.video.VideoActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoPresenterImpl implements VideoContract.VideoPresenter {

    private VideoContract.VideoView2 view;
    /**
     * Hold the position of the first video matched in markRemoteWatched while no current video was
     * set; both stay -1 until then and keep their values across calls.
     */
    int chapterIndex = -1;//正在看的视频所在的章节数
    int videoIndex = -1;//正在看的视频所在的视频集数

    public VideoPresenterImpl(VideoContract.VideoView2 view) {
        this.view = view;
    }

    /**
     * Left empty; required by TaskCallback.
     */
    @Override
    public void execute2() {

    }

    @Override
    public void loadChapters() {
        // Fetches this package channel's chapters in id order; include brings the video_info
        // entries along so each chapter's Video objects are filled. An error or an empty result
        // leaves the view untouched.
        AVQuery VideoChapterFind = AVQuery.getQuery(VideoChapter.class);
        VideoChapterFind.orderByAscending("id");
        VideoChapterFind.include("video_info");
        VideoChapterFind.whereEqualTo("course_id", AppConfig.packageChannel);

        VideoChapterFind.findInBackground(new FindCallback<VideoChapter>() {
            @Override
            public void done(List<VideoChapter> list, AVException e) {

                if (e == null) {
                    if (list.size() > 0) {
                        view.showChapters(list);
                    }
                }
            }
        });
    }

    @Override
    public void loadQqGroups() {
        AVQuery QqGroupFind = AVQuery.getQuery(Joinqq.class);
        // Only listings of type 0 or 1 at the fixed join and apply positions are returned, oldest
        // first; empty or failed results are ignored.
        QqGroupFind.whereContainedIn("type", Arrays.asList("0", "1"));
        QqGroupFind.whereEqualTo("joinposition", "shipin");
        QqGroupFind.whereEqualTo("applyposition", "zc");
        QqGroupFind.orderByAscending("createdAt");
        QqGroupFind.findInBackground(new FindCallback<Joinqq>() {
            @Override
            public void done(List<Joinqq> list, AVException e) {
                if (e == null)
                    if (list.size() > 0) {
                        view.showQqGroups(list);
                    }
            }
        });
    }

    @Override
    public void queryJoinRecord(String joinposition, User user, String applyposition) {
        AVQuery HaveJoinqqFind = new AVQuery("HaveJoinqq");
        HaveJoinqqFind.whereEqualTo("joinposition", joinposition);
        HaveJoinqqFind.whereEqualTo("user", user);
        HaveJoinqqFind.whereEqualTo("applyposition", applyposition);

        // A successful query always reaches the view: a non-empty list means joined, and an empty
        // list goes to showNotJoined. Errors produce no callback.
        HaveJoinqqFind.findInBackground(new FindCallback<HaveJoinqq>() {
            @Override
            public void done(List<HaveJoinqq> list, AVException e) {
                if (e == null) {
                    if (list.size() > 0) {
                        view.showJoined(list);
                    } else {
                        view.showNotJoined(list);
                    }
                }
            }
        });
    }

    @Override
    public void markRemoteWatched(final VideoActivity activity, User user, final List<VideoChapter> chapters) {

        // Every remote watch record of this user is matched by object id against every Video in
        // the chapters.
        AVQuery HaveseeVideoFind = new AVQuery("HaveseeVideo");
        HaveseeVideoFind.whereEqualTo("user", user);
        HaveseeVideoFind.findInBackground(new FindCallback<HaveseeVideo>() {
            @Override
            public void done(List<HaveseeVideo> haveseeVideos, AVException e) {

                if (e == null) {
                    if (haveseeVideos.size() > 0) {

                                for (int i = 0; i < chapters.size(); i++) {

                                    List<Video> videos = chapters.get(i).getVideo_info();
                                    for (int j = 0; j < videos.size(); j++) {

                                        Video video = videos.get(j);
                                        // Each non-matching record resets lockvideo to false and
                                        // seetimes to 0, while the first matching record writes
                                        // its own values and ends the scan. With records for
                                        // videos B then A, video A is first reset by B and then
                                        // filled from A.
                                        for (int m = 0; m < haveseeVideos.size(); m++) {
                                            if (!video.getObjectId().equals(haveseeVideos.get(m).getVideo_objectid())) {
                                                video.setLockvideo(false);
                                                video.setSeetimes(0L);
                                                video.setHaveseeobjectid(haveseeVideos.get(m).getObjectId());

                                                continue;
                                            }
                                            video.setLockvideo(true);
                                            video.setHaveaddjelly(Boolean.TRUE.equals(haveseeVideos.get(m).getHaveaddjelly()));
                                            video.setSeetimes(haveseeVideos.get(m).getSeetimes());
                                            video.setHaveseeobjectid(haveseeVideos.get(m).getObjectId());

                                            // Only the first matched video in chapter order
                                            // becomes current, and only if none was set before;
                                            // its position is what the view receives.
                                            if (AppConfig.currentVideo == null) {//之前没有正在看的视频
                                                chapterIndex = i;
                                                videoIndex = j;
                                                AppConfig.currentVideo = video;
                                            }
                                            break;
                                        }
                                    }
                                }

                                view.showWatchRecords(chapters, haveseeVideos, chapterIndex, videoIndex);

                    } else {
                        // No records for this user, so no video was flagged and no position is
                        // reported.
                        view.showWatchRecords(chapters, haveseeVideos, -1, -1);
                    }
                } else {
                    // On a query error the chapters go back unchanged, with whatever indexes the
                    // fields hold from earlier calls.
                    view.showWatchRecords(chapters, haveseeVideos, chapterIndex, videoIndex);
                }
            }
        });
    }

    @Override
    public void markLocalWatched(Context context, List<VideoChapter> chapters) {


        // Uses the same matching as markRemoteWatched, but against records stored locally under
        // the current user id. The view is always called afterwards, with -1 indexes and a record
        // list that may be null or empty.
        List<HaveseeVideo> haveseeVideos = DBTiController.getInstance(context)
                .queryHaveseeVideosByUser(CommonUtil.getCurrentUserId());
        if (haveseeVideos != null && haveseeVideos.size() > 0) {

            List<String> videoIds = new ArrayList<>();

            for (HaveseeVideo have : haveseeVideos) {
                videoIds.add(have.getVideo_objectid());
            }

            for (int i = 0; i < chapters.size(); i++) {

                List<Video> videos = chapters.get(i).getVideo_info();
                for (int j = 0; j < videos.size(); j++) {

                    Video video = videos.get(j);
                    for (int m = 0; m < haveseeVideos.size(); m++) {
                        if (!video.getObjectId().equals(haveseeVideos.get(m).getVideo_objectid())) {
                            video.setLockvideo(false);
                            video.setSeetimes(0L);
                            video.setHaveaddjelly(false);

                            continue;
                        }
                        video.setLockvideo(true);

                        // A local record whose jelly value is 2 sets haveaddjelly; any other value
                        // clears it.
                        if (haveseeVideos.get(m).getJelly() == 2)
                            video.setHaveaddjelly(true);
                        else
                            video.setHaveaddjelly(false);

                        video.setSeetimes(haveseeVideos.get(m).getSeetimes());
                        break;
                    }
                }
            }
        }

        view.showWatchRecords(chapters, haveseeVideos, -1, -1);
    }

    @Override
    public void deductCoinAndSave(final Context context, final User user, final HaveseeVideo video, final int chapterIndex, final int videoIndex) {
        // Only a positive balance is spent: a user with 1 coin goes to 0 and proceeds, while a
        // user with 0 gets the message and nothing is saved.
        if (user.getCoin() > 0) {
            user.setCoin(user.getCoin() - 1);
            // The record is saved locally only after the coin change saves, and remotely only
            // after that. The view hears of success, with the new object id, only when the remote
            // save succeeds. Any failure stops the chain silently, and a local record stays even
            // if the remote save fails.
            user.saveEventually(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        DBTiController controller = DBTiController.getInstance(context);

                        video.setLocaluser_id(CommonUtil.getCurrentUserId());

                        controller.saveHaveseeVideo(video);
                        video.setUser(user);
                        video.saveEventually(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    view.showWatchResultWithId("登陆有果冻", chapterIndex, videoIndex, video.getObjectId());
                                }
                            }
                        });
                    }
                }
            });

        } else {
            view.showMessage("没有果冻了");
        }
    }

    @Override
    public void deductGuestCoinAndSave(Context context, HaveseeVideo video, int chapterIndex, int videoIndex) {

        DBTiController controller = DBTiController.getInstance(context);
        // Guests spend a coin held in SPUtils; their watch record is saved only locally, tagged
        // with the current user id, so no remote object id exists for it.
        int coin = SPUtils.getInstance(context).getCoin();
        if (coin > 0) {

            SPUtils.getInstance(context).setCoin(coin - 1);
            video.setLocaluser_id(CommonUtil.getCurrentUserId());
            controller.saveHaveseeVideo(video);
            view.showWatchResult("没有登陆有果冻", chapterIndex, videoIndex);
        } else {
            view.showMessage("没有果冻了，请去登陆");
        }
    }
}
