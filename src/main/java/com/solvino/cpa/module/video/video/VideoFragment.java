/*
 * Shows the course's chapters as an expandable list and plays, unlocks or records progress for the
 * video tapped in it. The presenter built in initData loads chapters and group data, and its
 * results arrive through the VideoView2 methods here. Those methods write the shared
 * AppConfig.videoChapters and AppConfig.currentVideo, save the chosen video through DBTiController
 * and ask the host VideoActivity to play it. A locked video opens an unlock dialog, whose confirm
 * button asks the presenter to deduct coins on either a user path or a guest path. Header buttons
 * open the comment or intro screens, a share sheet, a group-join intent and a night-mode and
 * text-size popup. initData must run before initListeners, which uses the presenter, and an
 * EventBus REFRESH event redraws the list.
 */
package com.solvino.cpa.module.video.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.VideoChapterAdapter;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveJoinqq;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.Joinqq;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;
import com.solvino.cpa.domain.Video_Record;
import com.solvino.cpa.domain.event.RefreshListEvent;
import com.solvino.cpa.module.me.YellydetailsActivity;
import com.solvino.cpa.module.video.VideoActivity;
import com.solvino.cpa.module.video.comment.CommentFragment;
import com.solvino.cpa.module.video.introduct.IntroductFragment;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.util.dialog.DialogCannotUnlock;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoFragment extends BaseFragment implements ExpandableListView.OnChildClickListener, VideoContract.VideoView2 {

    @Bind(R.id.tv_video_score)
    TextView tvVideoScore;
    @Bind(R.id.tv_video_icon_content)
    TextView tvVideoIconContent;
    @Bind(R.id.iv_video_share)
    ImageView ivVideoShare;
    @Bind(R.id.iv_video_join_qq)
    ImageView ivVideoJoinQq;
    @Bind(R.id.elv)
    ExpandableListView elv;
    @Bind(R.id.rl_up_part)
    RelativeLayout rl_up_part;
    @Bind(R.id.iv_icon_more)
    ImageView ivIconMore;

    /**
     * Created once in initData. EventBus refreshes, popup picks, taps and the play callbacks all
     * redraw the list through it.
     */
    VideoChapterAdapter chapterAdapter;
    private VideoActivity activity;
    /**
     * Cached in initListeners; the unlock dialog's confirm button uses it to choose the user or
     * guest coin path.
     */
    private User user;
    /**
     * joinPosition and applyPosition are both passed to presenter.queryJoinRecord, and joinQqGroup
     * stores joinPosition on new join records.
     */
    private String joinPosition = "shipin";
    private String applyPosition = "zc";
    /**
     * Rebuilt on each showMorePopup call. Its option listeners dismiss whatever popup this field
     * holds, which is the one just shown.
     */
    private PopupWindow morePopup;
    /**
     * Index of the group opened by a header tap, or -1 when none is open; onGroupClick uses it to
     * keep at most one group open.
     */
    private int selectedGroup = -1;
    /**
     * Starts empty, so showNotJoined can test it before showQqGroups has delivered any groups.
     */
    private List<Joinqq> joinqqList = new ArrayList<>();
    private List<HaveseeVideo> haveseeVideos;
    /**
     * Holds the latest unlock dialog so that its own confirm listener can hide it.
     */
    private Dialog dialog;
    private Long pendingId;
    /**
     * Set in initListeners; it reads and writes the locally stored current video and the watch
     * progress records.
     */
    private DBTiController dbController;

    /**
     * Every load and coin deduction goes through this presenter, and the results come back through
     * the VideoView2 methods below.
     */
    VideoPresenterImpl presenter;

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime rather than the view's, so onRefresh can
        // run while no view exists. chapterAdapter still exists then, because initData creates it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in the counterpart of onCreate so the default bus stops holding this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(RefreshListEvent event) {
        // Only REFRESH is handled; any other RefreshListEvent value does nothing.
        switch (event) {
            case REFRESH:
                chapterAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // initListeners calls presenter.loadQqGroups, so this method must have run before it.
        presenter = new VideoPresenterImpl(this);

        chapterAdapter = new VideoChapterAdapter(getActivity(), getUser());
        elv.setAdapter(chapterAdapter);
        elv.setSelectedGroup(10);
        // A null indicator removes the default expand arrow from each group row.
        elv.setGroupIndicator(null);

        presenter.loadChapters();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The cast requires the host to be a VideoActivity; playVideo, stopTimerAndGetElapsed and
        // getCurrentPosition are called on it later.
        activity = (VideoActivity) getActivity();
        user = getUser();
        dbController = DBTiController.getInstance(getActivity());

        presenter.loadQqGroups();

        elv.setOnChildClickListener(this);
        // Loads the last video stored for this course channel and user id; onClick and
        // onChildClick check the result for null before using it.
        AppConfig.currentVideo = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Example: with nothing open, tapping group 2 opens it and sets selectedGroup to
                // 2. Tapping group 5 then closes 2 and opens 5. Tapping 5 again closes it and
                // resets selectedGroup to -1.
                if (selectedGroup == -1) {
                    elv.expandGroup(groupPosition);
                    elv.setSelectedGroup(groupPosition);
                    selectedGroup = groupPosition;
                } else {
                    if (selectedGroup == groupPosition) {
                        elv.collapseGroup(selectedGroup);
                        selectedGroup = -1;
                    } else {
                        elv.collapseGroup(selectedGroup);
                        elv.expandGroup(groupPosition);
                        elv.setSelectedGroup(groupPosition);
                        selectedGroup = groupPosition;
                    }
                }
                // Returning true marks the click as handled, so the list does not also toggle the
                // group on its own.
                return true;
            }
        });
    }

    @OnClick({R.id.tv_video_score, R.id.tv_video_icon_content, R.id.iv_icon_more, R.id.iv_video_share, R.id.iv_video_join_qq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_score:
                MobclickAgent.onEvent(getActivity(), "click12");
                CommentFragment commentFragment = null;
                // The comment screen needs a current video; without one, the tap only logs the
                // event.
                if (AppConfig.currentVideo != null) {
                    commentFragment = CommentFragment.newInstance(AppConfig.currentVideo);
                    FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Both screens are added over R.id.fragment_layout and pushed on the back
                    // stack, so Back removes them and returns to this list.
                    transaction.add(R.id.fragment_layout, commentFragment);
                    transaction.addToBackStack("CommentFragment");
                    transaction.commit();
                }
                break;

            case R.id.tv_video_icon_content:
                MobclickAgent.onEvent(getActivity(), "click7");
                FragmentManager fragmentManager2 = this.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                transaction2.add(R.id.fragment_layout, IntroductFragment.newInstance());
                transaction2.addToBackStack("IntroductFragment");
                transaction2.commit();

                break;

            case R.id.iv_icon_more:
                MobclickAgent.onEvent(getActivity(), "click15");
                showMorePopup();
                break;

            case R.id.iv_video_share:
                MobclickAgent.onEvent(getActivity(), "click13");
                // The shared link carries AppConfig.packageChannel as its id, so what is shared
                // depends on the current course.
                String url = "http://www.courseshare.example/share/video.html?id=" + AppConfig.packageChannel;
                UMWeb web = new UMWeb(url);
                UMImage image = new UMImage(getActivity(), R.drawable.logo_96);
                web.setTitle("最疯狂的CPA课程");//标题
                web.setDescription("正在样例课堂观看课程，赶快加入，和他一起学习吧！");//描述
                web.setThumb(image); //缩略图

                // The outcome of the share sheet goes to shareListener, which shows one toast for
                // success, failure or cancel.
                new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener).open();
                break;
            case R.id.iv_video_join_qq:
                MobclickAgent.onEvent(getActivity(), "click8");
                presenter.queryJoinRecord(joinPosition, getUser(), applyPosition);
                break;
        }
    }


    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(getActivity(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // t may be null, so its message is logged only when one is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void showChapters(List<VideoChapter> chapters) {
        // set video list
        AppConfig.videoChapters = chapters;
        // AppConfig.videoChapters is shared app-wide. The adapter, onChildClick and the watch
        // callbacks all index into this same list by group and child position.
        chapterAdapter.setChapters(AppConfig.videoChapters);
        // A user with an account gets watch marks from remote records and a guest from local ones;
        // in both cases the list is redrawn afterwards.
        if (getUser() != null) {
            presenter.markRemoteWatched(activity, getUser(), AppConfig.videoChapters);
        } else {
            presenter.markLocalWatched(getActivity(), AppConfig.videoChapters);
        }
        chapterAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQqGroups(List<Joinqq> joinqq) {
        // Replaces the list as a whole; showNotJoined offers its first entry.
        joinqqList = joinqq;
    }

    @Override
    public void showJoined(List<HaveJoinqq> joinQqs) {
        // Reuses the group from the first existing record and saves no new one. An empty list
        // would make get(0) throw, so it needs at least one record.
        joinQqGroup(joinQqs.get(0).getGroupkey(), joinQqs.get(0).getGroupnumber(), false);
    }

    @Override
    public void showNotJoined(List<HaveJoinqq> joinRecords) {
        // Offers the first configured group and saves a join record. Does nothing until
        // showQqGroups has delivered at least one group, since joinqqList starts empty.
        if (joinqqList.isEmpty()) return;
        joinQqGroup(joinqqList.get(0).getGroupkey(), joinqqList.get(0).getGroupnumber(), true);
    }


    @Override
    public void showWatchRecords(List<VideoChapter> chapters, List<HaveseeVideo> haveseeVideos
            , int currentChapter, int currentVideo) {
        // The answer can come after the user has left the screen; then there is nothing to show.
        if (getView() == null) return;
        // set video list
        AppConfig.videoChapters = chapters;
        this.haveseeVideos = haveseeVideos;

        // currentChapter is -1 when no video is picked. Otherwise the picked video is filled in,
        // saved as the current one for this user and course, and played from the start.
        if (currentChapter != -1) {
            AppConfig.currentVideo = AppConfig.videoChapters.get(currentChapter).getVideo_info().get(currentVideo);
            AppConfig.currentVideo.setGroupposition(currentChapter);
            AppConfig.currentVideo.setChildPosition(currentVideo);
            AppConfig.currentVideo.setUserid(CommonUtil.getCurrentUserId());
            // The id joins user id and course channel: user "42" in channel "7" gives "427", so
            // each user and course pair shares one id.
            AppConfig.currentVideo.set_id(CommonUtil.getCurrentUserId() + AppConfig.packageChannel);
            AppConfig.currentVideo.setDate(DateUtil.getCurrentDateTime());
            AppConfig.currentVideo.setVideo_objectid(AppConfig.currentVideo.getObjectId());
            AppConfig.currentVideo.setCpacourseid(AppConfig.packageChannel);
            dbController.saveVideo(AppConfig.currentVideo);

            activity.playVideo(AppConfig.currentVideo.getUrl(), 0L, AppConfig.currentVideo.getVideo_name());

            // After the save, currentVideo is read back with the same lookup initListeners uses,
            // so the next block sees the stored copy.
            AppConfig.currentVideo = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
        }

        // The stored group is opened, and currentVideo is swapped for the object inside
        // videoChapters at the stored positions, so setShowing marks the row the adapter draws.
        // For example, stored group 3 and child 1 open chapter 3 and flag its second video.
        if (AppConfig.currentVideo != null) {
            elv.expandGroup(AppConfig.currentVideo.getGroupposition());
            elv.setSelectedGroup(AppConfig.currentVideo.getGroupposition());
            AppConfig.currentVideo = AppConfig.videoChapters.get(AppConfig.currentVideo.getGroupposition()).getVideo_info().get(AppConfig.currentVideo.getChildPosition());
            AppConfig.currentVideo.setShowing(true);
        } else {
            // Without a current video, the unlock dialog offers the first playable video of
            // chapter 0.
            dialog = DialogCannotUnlock.getInstance().buildDialog(getActivity(), CommonUtil.getCoinCount(getActivity()),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // First button: logs an event and opens YellydetailsActivity without
                            // hiding the dialog here.
                            MobclickAgent.onEvent(getActivity(), "click14");
                            Intent intent = new Intent(getActivity(), YellydetailsActivity.class);
                            startActivity(intent);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            elv.expandGroup(0);
                            HaveseeVideo homeVideo = new HaveseeVideo();
                            List<Video> videos = AppConfig.videoChapters.get(0).getVideo_info();
                            // Picks the first video in chapter 0 whose type is not -1, the type
                            // onChildClick treats as unplayable; if every type is -1, it stays 0.
                            // For example, types [-1, -1, 3] give postion 2.
                            int postion = 0;
                            for (int i = 0; i < videos.size(); i++) {
                                if (videos.get(i).getType() != -1) {
                                    postion = i;
                                    break;
                                }
                            }
                            homeVideo.setVideo_objectid(AppConfig.videoChapters.get(0).getVideo_info().get(postion).getObjectId());
                            homeVideo.setVideo_name(AppConfig.videoChapters.get(0).getVideo_info().get(postion).getVideo_name());

                            // A null user takes the guest path. Group 0 and postion go with the
                            // request so the video can be located again.
                            if (user != null) {
                                presenter.deductCoinAndSave(getActivity(), user, homeVideo, 0, postion);
                            } else {
                                presenter.deductGuestCoinAndSave(getActivity(), homeVideo, 0, postion);
                            }
                            dialog.hide();
                        }
                    });
            dialog.show();
        }

        if (AppConfig.isNightMode) {
            chapterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The argument is ignored; the presenter is created in initData instead.
     */
    @Override
    public void setPresenter(VideoContract.VideoPresenter presenter) {
    }

    /**
     * Marks the video at the given positions as unlocked and current, saves it, and plays it from
     * its stored position or from 0. It differs from showWatchResult only in the toast, the stored
     * haveseeobjectid and passing the video to chapterAdapter.setCurrentVideo.
     */
    @Override
    public void showWatchResultWithId(String message, int groupPosition, int childPosition, String haveseevideoid) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        Video video = AppConfig.videoChapters.get(groupPosition).getVideo_info().get(childPosition);
        // Sets the flag that onChildClick reads to play a video straight away instead of opening
        // the unlock dialog.
        video.setLockvideo(true);
        video.setShowing(true);
        // Stores the group as text under the user id key; for example, group 4 is saved as "4".
        SPUtils.getInstance(getActivity()).put(CommonUtil.getCurrentUserId(), groupPosition + "");
        video.setGroupposition(groupPosition);
        video.setChildPosition(childPosition);
        video.setUserid(CommonUtil.getCurrentUserId());
        video.setDate(DateUtil.getCurrentDateTime());
        video.setHaveseeobjectid(haveseevideoid);
        video.set_id(CommonUtil.getCurrentUserId() + AppConfig.packageChannel);
        video.setVideo_objectid(video.getObjectId());
        // A saved watch record supplies the resume position; without one, playback starts at 0.
        HaveseeVideo dbHaveseeVideo = dbController.getHaveseeVideo(video.getObjectId(), CommonUtil.getCurrentUserId());
        if (dbHaveseeVideo != null) {
            video.setCurrentposition(dbHaveseeVideo.getCurrentposition());
        }
        video.setCpacourseid(AppConfig.packageChannel);
        dbController.saveVideo(video);
        AppConfig.currentVideo = video;

        if (dbHaveseeVideo != null) {
            activity.playVideo(video.getUrl(), dbHaveseeVideo.getCurrentposition(), video.getVideo_name());
        } else {
            activity.playVideo(video.getUrl(), 0L, video.getVideo_name());
        }

        chapterAdapter.setCurrentVideo(AppConfig.currentVideo);
        chapterAdapter.notifyDataSetChanged();
        AppConfig.minusAnimationPending = true;
    }

    /**
     * Same steps, in the same order, as showWatchResultWithId, except that it shows no toast,
     * stores no watch record id and does not set the adapter's current video.
     */
    @Override
    public void showWatchResult(String message, int groupPosition, int childPosition) {
        Video video = AppConfig.videoChapters.get(groupPosition).getVideo_info().get(childPosition);
        video.setLockvideo(true);
        video.setShowing(true);
        SPUtils.getInstance(getActivity()).put(CommonUtil.getCurrentUserId(), groupPosition + "");
        video.setGroupposition(groupPosition);
        video.setChildPosition(childPosition);
        video.setUserid(CommonUtil.getCurrentUserId());
        video.set_id(CommonUtil.getCurrentUserId() + AppConfig.packageChannel);
        video.setDate(DateUtil.getCurrentDateTime());
        video.setVideo_objectid(video.getObjectId());
        HaveseeVideo dbHaveseeVideo = dbController.getHaveseeVideo(video.getObjectId(), CommonUtil.getCurrentUserId());
        if (dbHaveseeVideo != null) {
            video.setCurrentposition(dbHaveseeVideo.getCurrentposition());
        }
        video.setCpacourseid(AppConfig.packageChannel);
        dbController.saveVideo(video);
        AppConfig.currentVideo = video;

        if (dbHaveseeVideo != null) {
            activity.playVideo(video.getUrl(), dbHaveseeVideo.getCurrentposition(), video.getVideo_name());
        } else {
            activity.playVideo(video.getUrl(), 0L, video.getVideo_name());
        }

        chapterAdapter.notifyDataSetChanged();
        AppConfig.minusAnimationPending = true;
    }

    /**
     * With isSave true, it first saves a HaveJoinqq record with the user, key and number in the
     * background. The callback ignores the outcome, so the intent opens either way. With false, it
     * only opens the intent.
     */
    void joinQqGroup(String key, String number, boolean isSave) {
        Intent intent = new Intent();
        if (isSave) {
            HaveJoinqq haveJoinqq = new HaveJoinqq();

            haveJoinqq.setUser(getUser());
            haveJoinqq.setGroupkey(key);
            haveJoinqq.setJoinposition(joinPosition);
            haveJoinqq.setApplyposition("zc");
            haveJoinqq.setGroupnumber(number);

            haveJoinqq.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                }
            });
        }

        // 此Intent的data属性是固定的，其中k为申请的key
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));

        // startActivity throws when no installed app handles the URI; the catch turns that into a
        // toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {// 启动失败
            Toast.makeText(getActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights the current choices. Night or day comes from AppConfig.isNightMode, and text
     * size from AppConfig.fontSizeLevel: 0 small, 1 normal, 2 big. Any other level highlights no
     * size.
     */
    public void showMorePopup() {
        // Inflated with a null root, since the PopupWindow sets the width and height itself.
        View pickView = getActivity().getLayoutInflater().inflate(R.layout.pop_exam_more, null);
        TextView smallText = (TextView) pickView.findViewById(R.id.tv_textsize_small);
        TextView nomalText = (TextView) pickView.findViewById(R.id.tv_textsize_normal);
        TextView bigText = (TextView) pickView.findViewById(R.id.tv_textsize_big);
        TextView nightText = (TextView) pickView.findViewById(R.id.tv_night);
        TextView dayText = (TextView) pickView.findViewById(R.id.tv_day);

        if (AppConfig.isNightMode) {
            nightText.setTextColor(getResources().getColor(R.color.color_cba162));
        } else {
            dayText.setTextColor(getResources().getColor(R.color.color_cba162));
        }

        if (AppConfig.fontSizeLevel == 0) {
            smallText.setTextColor(getResources().getColor(R.color.color_cba162));
        }
        if (AppConfig.fontSizeLevel == 1) {
            nomalText.setTextColor(getResources().getColor(R.color.color_cba162));
        }
        if (AppConfig.fontSizeLevel == 2) {
            bigText.setTextColor(getResources().getColor(R.color.color_cba162));
        }

        // Night and day each switch the whole skin, record the choice in AppConfig.isNightMode,
        // redraw the list and close the popup.
        nightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换夜间模式
                skin.support.SkinCompatManager.getInstance().loadSkin("night.skin");
                AppConfig.isNightMode = true;
                chapterAdapter.notifyDataSetChanged();
                morePopup.dismiss();
            }
        });

        dayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skin.support.SkinCompatManager.getInstance().restoreDefaultTheme();
                AppConfig.isNightMode = false;
                chapterAdapter.notifyDataSetChanged();
                morePopup.dismiss();
            }
        });

        smallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.fontSizeLevel = 0;
                // Flips, rather than sets, the fontsize flag on the first video of chapter 0, so
                // any size pick changes it. Skipped while no chapter is loaded.
                if (!AppConfig.videoChapters.isEmpty())
                    AppConfig.videoChapters.get(0).getVideo_info().get(0).setFontsize(!AppConfig.videoChapters.get(0).getVideo_info().get(0).isFontsize());
                chapterAdapter.notifyDataSetChanged();
                morePopup.dismiss();
            }
        });

        nomalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.fontSizeLevel = 1;
                if (!AppConfig.videoChapters.isEmpty())
                    AppConfig.videoChapters.get(0).getVideo_info().get(0).setFontsize(!AppConfig.videoChapters.get(0).getVideo_info().get(0).isFontsize());
                chapterAdapter.notifyDataSetChanged();
                morePopup.dismiss();
            }
        });

        bigText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.fontSizeLevel = 2;
                if (!AppConfig.videoChapters.isEmpty())
                    AppConfig.videoChapters.get(0).getVideo_info().get(0).setFontsize(!AppConfig.videoChapters.get(0).getVideo_info().get(0).isFontsize());
                chapterAdapter.notifyDataSetChanged();
                morePopup.dismiss();
            }
        });

        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        morePopup = new PopupWindow(pickView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        morePopup.setTouchable(true);
        morePopup.setOutsideTouchable(true);
        // An empty BitmapDrawable background is what lets outside touches close the popup on older
        // Android versions, together with setOutsideTouchable.
        morePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown directly below the rl_up_part header.
        morePopup.showAsDropDown(rl_up_part);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
        //得到章下面的某一个视频
        final Video video = AppConfig.videoChapters.get(groupPosition).getVideo_info().get(childPosition);
        // Carries only object id and name. It is saved locally on a first play, or handed to the
        // presenter if the user pays to unlock the video.
        final HaveseeVideo haveseeVideo = new HaveseeVideo();
        haveseeVideo.setVideo_objectid(video.getObjectId());
        haveseeVideo.setVideo_name(video.getVideo_name());

        // Type -1 rows cannot be played; they only show a toast, and nothing is recorded.
        if (video.getType() == -1) {
            Toast.makeText(getActivity(), "jie", Toast.LENGTH_SHORT).show();
        } else {
            //设置记录播放以上一条的播放记录
            if (AppConfig.currentVideo != null) {
                // Before switching, the elapsed time and position of the video being left are
                // saved locally. For any user id other than "-1", the accumulated seetimes are
                // also queued as a Video_Record with saveEventually.
                dbController.updateHaveseeSeetimes(AppConfig.currentVideo.getObjectId(),
                        activity.stopTimerAndGetElapsed(), CommonUtil.getCurrentUserId(), activity.getCurrentPosition());
                if (!CommonUtil.getCurrentUserId().equals("-1")) {
                    HaveseeVideo dbHaveseeVideo = dbController.getHaveseeVideo(AppConfig.currentVideo.getObjectId(),
                            CommonUtil.getCurrentUserId());
                    Video_Record video_record = new Video_Record();
                    if (dbHaveseeVideo != null) {
                        // Without a local record, the Video_Record is sent with no duration set.
                        video_record.setDuration(dbHaveseeVideo.getSeetimes() + "");
                    }
                    video_record.setUser_pointer(CommonUtil.getCurrentUserId());
                    video_record.setVideo_pointer(AppConfig.currentVideo);
                    video_record.saveEventually();
                }
            }

            // 已解锁的视频直接播放
            if (video.isLockvideo()) {
                // 如果上一次正在播放 设置isshowing为false
                if (AppConfig.currentVideo != null)
                    AppConfig.currentVideo.setShowing(false);
                // 设置点击这条视频 isshoowing为true
                video.setShowing(true);
                video.setGroupposition(groupPosition);
                video.setChildPosition(childPosition);
                video.setUserid(CommonUtil.getCurrentUserId());
                video.setDate(DateUtil.getCurrentDateTime());
                video.set_id(CommonUtil.getCurrentUserId() + AppConfig.packageChannel);
                video.setVideo_objectid(video.getObjectId());
                // Read before the record below is created, so a first play finds no record and
                // starts at 0.
                HaveseeVideo dbHaveseeVideo = dbController.getHaveseeVideo(video.getObjectId(), CommonUtil.getCurrentUserId());
                if (dbHaveseeVideo != null) {
                    video.setCurrentposition(dbHaveseeVideo.getCurrentposition());
                }
                video.setCpacourseid(AppConfig.packageChannel);
                dbController.saveVideo(video);
                // A watch record is created only once per video and user; later plays reuse it for
                // resume positions.
                if (dbController.getHaveseeVideo(video.getObjectId(), CommonUtil.getCurrentUserId()) == null) {
                    haveseeVideo.setLocaluser_id(CommonUtil.getCurrentUserId());
                    dbController.saveHaveseeVideo(haveseeVideo);
                }
                AppConfig.currentVideo = video;

                if (dbHaveseeVideo != null) {
                    activity.playVideo(video.getUrl(), dbHaveseeVideo.getCurrentposition(), video.getVideo_name());
                } else {
                    activity.playVideo(video.getUrl(), 0L, video.getVideo_name());
                }
                chapterAdapter.setCurrentVideo(AppConfig.currentVideo);
                chapterAdapter.notifyDataSetChanged();
            } else {
                //到了这里说明这条视频并没有解锁  弹出提示窗
                dialog = DialogCannotUnlock.getInstance().buildDialog(getActivity(), CommonUtil.getCoinCount(getActivity()),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(getActivity(), "click14");
                                Intent intent = new Intent(getActivity(), YellydetailsActivity.class);
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            // Clears the showing flag on the current video, then asks the
                            // presenter to deduct coins, passing groupPosition and childPosition
                            // along with the request.
                            @Override
                            public void onClick(View v) {
                                if (AppConfig.currentVideo != null)
                                    AppConfig.currentVideo.setShowing(false);
                                if (user != null) {
                                    presenter.deductCoinAndSave(getActivity(), user, haveseeVideo, groupPosition, childPosition);
                                } else {
                                    presenter.deductGuestCoinAndSave(getActivity(), haveseeVideo, groupPosition, childPosition);
                                }
                                dialog.hide();
                            }
                        });
                dialog.show();
            }
            // Runs on both branches, including while the unlock dialog is open.
            chapterAdapter.notifyDataSetChanged();
        }
        // Returning false leaves the click to the list's default child handling.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, null);
        // Fills the @Bind fields through VideoFragment$$ViewBinder and attaches its click
        // listeners; elv and the other views are null before this runs and again after unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view goes away, while the fragment and its EventBus
        // registration live on.
        ButterKnife.unbind(this);
    }
}
