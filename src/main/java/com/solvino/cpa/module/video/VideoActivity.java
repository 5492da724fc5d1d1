/*
 * Plays course videos with Vitamio in a VideoView, remembers where each video was left, and
 * rewards one jelly coin once enough of a video has been watched. onCreate restores the last
 * record from DBTiController and hands it to playVideo. playVideo builds a fresh
 * CustomMediaController, either plays or shows the llFlow panel depending on Wi-Fi, and installs
 * the player listeners. onPrepared starts a one-second timer whose ticks compare watched time with
 * 80% of the video's minutes. AppConfig.currentVideo and AppConfig.videoChapters are shared state
 * that playNextVideo, the unlock paths and the timer read and replace.
 */
package com.solvino.cpa.module.video;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solvino.cpa.base.BaseActivityForSkin;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveseeVideo;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.Video_Record;
import com.solvino.cpa.domain.event.RefreshListEvent;
import com.solvino.cpa.module.VideoPlay.CustomMediaController;
import com.solvino.cpa.module.me.YellydetailsActivity;
import com.solvino.cpa.module.video.video.VideoFragment;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.NetWorkUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.util.dialog.DialogCannotUnlock;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends BaseActivityForSkin {
    @Bind(R.id.videoview)
    VideoView videoview;
    @Bind(R.id.fragment_layout)
    FrameLayout fragmentLayout;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.gd)
    TextView gd;
    @Bind(R.id.tv_next_video_name)
    TextView tvNextVideoName;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.ll_next_video)
    LinearLayout llNextVideo;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.iv_resumeplay)
    ImageView ivResumeplay;
    @Bind(R.id.ll_flow)
    LinearLayout llFlow;
    @Bind(R.id.tv_gd1)
    TextView tv_gd1;
    @Bind(R.id.iv_next_left_image)
    ImageView ivNextLeftImage;
    @Bind(R.id.iv_4g_left_image)
    ImageView iv4gLeftImage;
    private String courseId = "";
    private List<Video> videoList;
    private DBTiController dbController;
    private HaveseeVideo haveseeVideo;
    /**
     * Playback position captured on a portrait back press and written both to the watch history
     * and to the per-course Video record.
     */
    private Long savedPosition;
    private Dialog dialog;
    private CustomMediaController mediaController;
    private User currentUser;
    /**
     * True once the loading indicator has been shown for the current playVideo call, so repeated
     * buffering-start events show it only once.
     */
    private boolean bufferingStarted;
    /**
     * Whole seconds counted by timerTask since the last startProgressTimer; it is multiplied by
     * 1000 when saved or when compared with savedSeetimes.
     */
    private int elapsedSeconds = 0;
    /**
     * Sticky: once true, playVideo and onInfo skip the Wi-Fi check. It turns true on Wi-Fi or when
     * iv_resumeplay is pressed.
     */
    private boolean networkAllowed = false;
    /**
     * Index in videoList of the next playable video found by playNextVideo; the unlock dialog's
     * listener reads it later.
     */
    private int nextVideoPosition;
    /**
     * Watch time in milliseconds already stored for the current video, added to this session's
     * time when checking the reward threshold.
     */
    private int savedSeetimes;
    private boolean pendingUnlock;
    /**
     * Set only in onPrepared, so onResume treats a non-null value as meaning a video has been
     * prepared at least once.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vitamio.isInitialized(getApplicationContext());
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        if (SPUtils.getInstance(this).isFirstEnter())//这里一定要先判读是不是第一次进来
        {
            openActivity(LiveGuidActivity.class);
        }
        dbController = DBTiController.getInstance(this);
        addVideoFragment();
        // The saved record is keyed by course channel and current user id. With no record,
        // onCreate starts no playback.
        AppConfig.currentVideo = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
        if (AppConfig.currentVideo != null) {
            playVideo(AppConfig.currentVideo.getUrl(), AppConfig.currentVideo.getCurrentposition(), AppConfig.currentVideo.getVideo_name());
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // mediaPlayer is only set after a prepare, so on the first resume after onCreate this
        // block is skipped and playVideo's own seek and start apply.
        if (mediaPlayer != null) {
            // Re-reads the stored record so that a position saved on back press or on moving to
            // the next video is the one resumed.
            Video video = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
            if (video != null) {
                //回到页面时，获取和设置当前的播放位置
                if (video.getCurrentposition() != null) {
                    videoview.seekTo(video.getCurrentposition());
                } else {
                    videoview.seekTo(0);
                }
                videoview.start();
                //当在横屏的时候，播放器改为横屏播放
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mediaController.enterFullScreen();
                    videoview.setVideoLayout(VideoView.VIDEO_LAYOUT_ZOOM, 0);
                } else {
                    mediaController.exitFullScreen();
                    videoview.setVideoLayout(4, 0);
                }
            }
        }
    }

    /**
     * Adds VideoFragment into fragment_layout; this activity keeps no reference to it.
     */
    private void addVideoFragment() {
        VideoFragment videoFragment = VideoFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_layout, videoFragment);//add到第一个FrameLayout里
        transaction.commit();
    }

    /**
     * Resets per-video flags, applies the Wi-Fi rule, then points the VideoView at url with a new
     * controller. Seeking happens before start so playback resumes at currentposition; a null
     * position starts from the beginning. Listeners are replaced on every call, so only the latest
     * video's callbacks run.
     */
    public void playVideo(String url, Long currentposition, String videoname) {
        bufferingStarted=false;
        // Example: on mobile data with networkAllowed false, the check leaves it false, so the
        // video is loaded but hidden and llFlow is shown instead of playback starting.
        if(!networkAllowed)
        {
            if (NetWorkUtil.isWifi(this)) {
            //is wifi
                networkAllowed=true;
            } else {
            //not wifi
                networkAllowed=false;
            }
        }
        videoview.setVisibility(View.VISIBLE);

        llNextVideo.setVisibility(View.INVISIBLE);
        videoview.setVideoLayout(4, 0);
        // A new controller is made for each video. mediaPlayer is still null before the first
        // prepare, which is why onPrepared hands the real player over later.
        mediaController = new CustomMediaController(VideoActivity.this, videoview, llNextVideo,VideoActivity.this,mediaPlayer);
        videoview.setMediaController(mediaController);
        videoview.setVideoPath(url);
        // setVideoName goes through mediaController, so it must follow the controller assignment
        // above.
        setVideoName(videoname);
        if (currentposition != null) {
            videoview.seekTo(currentposition);
        }
        if (networkAllowed) {
            videoview.start();
            llFlow.setVisibility(View.INVISIBLE);
            llNextVideo.setVisibility(View.INVISIBLE);
            videoview.setVisibility(View.VISIBLE);
        } else {
            llFlow.setVisibility(View.VISIBLE);
            llNextVideo.setVisibility(View.INVISIBLE);
            videoview.setVisibility(View.INVISIBLE);
        }
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Records the prepared player, makes the video visible and starts the reward timer
                // fresh for this video.
                mediaPlayer=mp;
                mediaController.setMediaPlayer(mp);
                videoview.setVisibility(View.VISIBLE);
                llNextVideo.setVisibility(View.INVISIBLE);
                startProgressTimer();
            }
        });
        videoview.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // The network is re-checked on every info event, so a video started without
                // permission pauses and hides as soon as any info arrives.
                if(!networkAllowed)
                {
                    if (NetWorkUtil.isWifi(VideoActivity.this)) {
                    //is wifi
                        networkAllowed=true;
                    } else {
                    //not wifi
                        networkAllowed=false;
                    }
                }
                if(!networkAllowed)
                {
                    videoview.pause();

                    llFlow.setVisibility(View.VISIBLE);
                    llNextVideo.setVisibility(View.INVISIBLE);
                    videoview.setVisibility(View.INVISIBLE);
                }

                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        if (videoview.isPlaying()) {
                            videoview.pause();//如果正在缓冲，就暂停播放
                        }
                        if (!bufferingStarted) {
                            mediaController.showLoading();
                            bufferingStarted = true;
                        }
                        // Reads AppConfig.currentVideo, so that field must be set whenever
                        // playback is running.
                        mediaController.setSoonCourse(AppConfig.currentVideo.getVideo_name());
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        if (!videoview.isPlaying()) {
                            videoview.start();
                        }

                        // A minus animation requested through AppConfig.minusAnimationPending
                        // plays when buffering ends, and the flag is then cleared so it runs only
                        // once.
                        if (AppConfig.minusAnimationPending) {
                            showMinusAnimation();
                            AppConfig.minusAnimationPending = false;
                        }
                        mediaController.hideLoading();

                        break;
                }
                // Returning true tells the player the info event was handled.
                return true;
            }
        });

        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of playback the video hides and the next-video panel llNextVideo
                // appears.
                videoview.setVisibility(View.INVISIBLE);
                llFlow.setVisibility(View.INVISIBLE);
                llNextVideo.setVisibility(View.VISIBLE);
            }
        });
        videoview.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views, and removing timerTask stops ticks that would otherwise still
        // touch mediaController and the database after the activity is gone.
        ButterKnife.unbind(this);
        timerHandler.removeCallbacks(timerTask);
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Created on the main thread, so timerTask runs on the UI thread and can touch views.
     */
    Handler timerHandler = new Handler();
    Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            // Counts first, then reschedules itself one second later. The chain runs until
            // removeCallbacks in stopTimerAndGetElapsed, startProgressTimer or onDestroy.
            elapsedSeconds++;
            timerHandler.postDelayed(this, 1000);
            //这里开始判断，是否符合要求了，80%



            if (AppConfig.currentVideo != null) {
                if (AppConfig.currentVideo.getTotaltimes() != null) {
                    // Minutes come from the two characters at indexes 2 and 3 of getTotaltimes; a
                    // shorter string or non-digits there throws. Example: if those characters are
                    // "10", requiredMinutes = (int)(10 * 0.8) = 8, so the reward fires once
                    // session milliseconds plus savedSeetimes exceed 480000.
                    int totalMinutes = Integer.parseInt(AppConfig.currentVideo.getTotaltimes().substring(2, 4));
                    int requiredMinutes = (int) (totalMinutes * 0.8);//得到最大的时间，也就是分钟



                        // Once past the threshold this block runs again on every later tick, so
                        // each branch below has its own already-rewarded check.
                        if (elapsedSeconds * 1000 + savedSeetimes> (requiredMinutes * 60 * 1000)) {//这里触发加果冻了
                            // Looks up the history record by video_objectid, falling back to
                            // objectId when that is null.
                            if( AppConfig.currentVideo.getVideo_objectid()!=null)
                            {
                                haveseeVideo = dbController.getHaveseeVideo(AppConfig.currentVideo.getVideo_objectid(), CommonUtil.getCurrentUserId());
                            }else
                            {
                                haveseeVideo = dbController.getHaveseeVideo(AppConfig.currentVideo.getObjectId(), CommonUtil.getCurrentUserId());
                            }
                            // User id "-1" selects the local branch below; any other id updates
                            // the signed-in user in the cloud.
                            if (!CommonUtil.getCurrentUserId().equals("-1")) { //先判断登陆没，登陆了要同步
                                if (!AppConfig.currentVideo.isHaveaddjelly()) {
                                    Video video = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());

                                    // Marks the video's entry in the shared chapter list, found
                                    // through the group and child positions of the saved record.
                                    AppConfig.videoChapters.get(video.getGroupposition()).getVideo_info().get(video.getChildPosition()).setHaveaddjelly(true);
                                    showPlusAnimation();
                                    // Sets haveaddjelly on the record whose object id the current
                                    // video keeps as haveseeobjectid.
                                    HaveseeVideo item = new HaveseeVideo();
                                    item.setHaveaddjelly(true);
                                    item.setObjectId(AppConfig.currentVideo.getHaveseeobjectid());
                                    item.saveEventually();


                                    currentUser = User.getCurrentUser();

                                    // The coin count grows by one and is saved eventually. The
                                    // refresh event lets list screens update, and the controller
                                    // shows the new count.
                                    currentUser.setCoin(currentUser.getCoin() +1);
                                    currentUser.saveEventually();
                                    EventBus.getDefault().post(RefreshListEvent.REFRESH);

                                    mediaController.setJellyCount(User.getCurrentUser().getCoin());
                                }

                            } else {//没登陆本地获取果冻数据
if(haveseeVideo!=null){
    // A jelly value of 2 marks a locally rewarded video. Writing 2 below keeps later ticks from
    // rewarding again, since haveseeVideo is re-read on each tick.
    if (haveseeVideo.getJelly() != 2) {
        Video video = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
        AppConfig.videoChapters.get(video.getGroupposition()).getVideo_info().get(video.getChildPosition()).setHaveaddjelly(true);
        showPlusAnimation();

        if(  AppConfig.currentVideo.getVideo_objectid()!=null)
        {
            dbController.updateHaveseeJelly(AppConfig.currentVideo.getVideo_objectid(), 2, CommonUtil.getCurrentUserId());
        }else
        {
            dbController.updateHaveseeJelly(AppConfig.currentVideo.getObjectId(), 2, CommonUtil.getCurrentUserId());
        }

        // The signed-out jelly total lives in SPUtils and grows by one.
        SPUtils.getInstance(VideoActivity.this).putInt("jellycount", SPUtils.getInstance(VideoActivity.this).getJellyCount() + 1);
        EventBus.getDefault().post(RefreshListEvent.REFRESH);//发送事件（刷新果冻））
        mediaController.setJellyCount(SPUtils.getInstance(VideoActivity.this).getJellyCount());
    }
}

                            }

                        }



                }

            }
        }
    };

    /**
     * Loads the stored watch time for the current video, zeroes the session counter and restarts
     * timerTask. Removing pending callbacks first keeps only one tick chain alive. When no record
     * exists, savedSeetimes keeps its previous value.
     */
    public void startProgressTimer() {
        haveseeVideo = dbController.getHaveseeVideo(AppConfig.currentVideo.getVideo_objectid(), CommonUtil.getCurrentUserId());
        if (haveseeVideo != null) {
            savedSeetimes=Integer.parseInt(haveseeVideo.getSeetimes()+"");//现在这个是毫秒
        }
        elapsedSeconds = 0;
        //初始化启动计时器
        timerHandler.removeCallbacks(timerTask);
        timerHandler.postDelayed(timerTask, 1000);

    }

    /**
     * Stops the tick chain and returns this session's watch time in milliseconds; for example, 95
     * ticks give 95000. elapsedSeconds itself is not reset here.
     */
    public Long stopTimerAndGetElapsed() {
        timerHandler.removeCallbacks(timerTask); //停止计时器
        return Long.parseLong(elapsedSeconds*1000+"");
    }

    /**
     * Position of the VideoView, widened to Long for the database calls.
     */
    public Long getCurrentPosition() {
        return videoview.getCurrentPosition();

    }

    public void setVideoName(String videoName) {
        mediaController.setVideoName(videoName);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape every key is consumed and back only leaves full screen. In portrait, back
        // first saves progress, and then every key goes to the superclass.
        boolean handled = true;
        int orientation = getResources().getConfiguration().orientation;  //获取屏幕方向
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {   //横屏，按键不交给父类处理
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                mediaController.exitFullScreen();


            }


        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT && keyCode == KeyEvent.KEYCODE_BACK) {
                // Captured once and used for both the history update and the Video record below.
                savedPosition = getCurrentPosition();
                if (AppConfig.currentVideo != null) {

                    // Stops the timer and stores this session's milliseconds and the position in
                    // the current video's history record.
                    dbController.updateHaveseeSeetimes(AppConfig.currentVideo.getObjectId(), stopTimerAndGetElapsed(), CommonUtil.getCurrentUserId(),savedPosition);
                    if (!CommonUtil.getCurrentUserId().equals("-1")) { //先判断登陆没，登陆了要同步
                        // The record just updated is read back so its seetimes becomes the
                        // uploaded duration; with no record the duration is "0".
                        HaveseeVideo item = dbController.getHaveseeVideo(AppConfig.currentVideo.getObjectId(), CommonUtil.getCurrentUserId());
                        Video_Record video_record = new Video_Record();
                        if(item!=null)
                        {
                            video_record.setDuration(item.getSeetimes()+"");
                            }else
                            {
                                video_record.setDuration("0");
                            }
                        video_record.setUser_pointer(CommonUtil.getCurrentUserId());
                        video_record.setVideo_pointer(AppConfig.currentVideo);
                        video_record.saveEventually();
                    }

                }
                // The per-course Video record also gets the position, so onCreate and onResume
                // resume from here.
                Video video = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
                if (video != null) {
                    video.setCurrentposition(savedPosition);
                    dbController.saveVideo(video);

                }



            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }




    /**
     * Adds a temporary minus image to rl and runs four stages in sequence. It moves from gd's
     * window location to rl's centre while fading in (600 ms), holds (700 ms), shrinks to 0.84
     * (450 ms), then grows through 1 to 1.64 while fading out (1500 ms), 3250 ms in all. On end
     * the image is removed, and LivePlayGuidActivity opens if the play guide is still marked as
     * first.
     */
    public void showMinusAnimation() {
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guodong_minus);
        final RelativeLayout.LayoutParams optParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addView(imageView, optParams);
        int[] location = new int[2];
        int startX = 0;
        int startY = 0;
        gd.getLocationInWindow(location);
        startX = location[0];
        startY = location[1];

        // Integer division: an rl 1081 pixels wide gives endX 540, not 540.5.
        float endX = rl.getWidth() / 2;
        float endY = rl.getHeight() / 2;

        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(imageView, "translationX", startX, endX);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(imageView, "translationY", startY, endY);
        ObjectAnimator objectAnimatorA = ObjectAnimator.ofFloat(imageView, "alpha", 0, 1);
        animatorSet1.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorA);
        animatorSet1.setDuration(600);
        AnimatorSet animatorSet2 = new AnimatorSet();
        // Alpha from 1 to 1 changes nothing, so this stage only holds the image in place.
        ObjectAnimator objectAnimatorA2 = ObjectAnimator.ofFloat(imageView, "alpha", 1, 1);
        animatorSet2.setDuration(700);
        animatorSet2.play(objectAnimatorA2);
        AnimatorSet animatorSet3 = new AnimatorSet();
        ObjectAnimator objectAnimatorSX3 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.84f);
        ObjectAnimator objectAnimatorSY3 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.84f);
        animatorSet3.playTogether(objectAnimatorSX3, objectAnimatorSY3);
        animatorSet3.setDuration(450);
        AnimatorSet animatorSet4 = new AnimatorSet();
        ObjectAnimator objectAnimatorSX4 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.84f, 1f, 1.64f);
        ObjectAnimator objectAnimatorSY4 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.84f, 1f, 1.64f);
        ObjectAnimator objectAnimatorA4 = ObjectAnimator.ofFloat(imageView, "alpha", 1, 0);

        animatorSet4.playTogether(objectAnimatorSX4, objectAnimatorSY4, objectAnimatorA4);
        animatorSet4.setDuration(1500);
        AnimatorSet router = new AnimatorSet();
        router.playSequentially(animatorSet1, animatorSet2, animatorSet3, animatorSet4);
        router.start();
        router.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // rl is null after unbind, so this check covers an animation that ends after
                // onDestroy.
                if (rl != null) {
                    rl.removeView(imageView);
                }
                if (SPUtils.getInstance(VideoActivity.this).isFirstPlayGuide()) {
                    openActivity(LivePlayGuidActivity.class);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
    /**
     * Adds a plus image to rl and plays two one-second stages. First it rises from rl's bottom
     * edge to its middle while swaying x from startX-50 out to startX-100 and back. Then it rises
     * from the middle to the top while swaying toward startX and back. Example: an rl 1200 high
     * gives y from 1200 to 600, then 600 to 0. Nothing runs when rl is null.
     */
    public void showPlusAnimation() {
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guodong__plus);
        final RelativeLayout.LayoutParams optParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (rl != null) {
            rl.addView(imageView, optParams);

            int[] location = new int[2];
            int startX = 0;
            int startY = 0;
            gd.getLocationInWindow(location);
            startX = location[0];
            startY = location[1];

            float endX = rl.getWidth() / 2;
            float endY = rl.getHeight() / 2;

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator transAniY1 = ObjectAnimator.ofFloat(imageView,"translationY",rl.getHeight(),endY);
            transAniY1.setInterpolator(new LinearInterpolator());
            ObjectAnimator transAniX1 = ObjectAnimator.ofFloat(imageView,"translationX",startX-50,startX-100,startX-50);
            transAniX1.setInterpolator(new AccelerateInterpolator());
            set.playTogether(transAniY1,transAniX1);
            set.setDuration(1000);

            AnimatorSet set2 = new AnimatorSet();
            ObjectAnimator transAniY2 = ObjectAnimator.ofFloat(imageView,"translationY",endY,0);
            transAniY2.setInterpolator(new LinearInterpolator());
            ObjectAnimator transAniX2 = ObjectAnimator.ofFloat(imageView,"translationX",startX-50,startX,startX-50);

            transAniX2.setInterpolator(new AccelerateInterpolator());
            set2.playTogether(transAniY2,transAniX2);
            set2.setDuration(1000);

            AnimatorSet set3 = new AnimatorSet();
            ObjectAnimator transAniY3 = ObjectAnimator.ofFloat(imageView,"translationY",200,0);
            transAniY3.setInterpolator(new LinearInterpolator());
            ObjectAnimator transAniX3 = ObjectAnimator.ofFloat(imageView,"translationX",450,400);

            transAniX3.setInterpolator(new LinearInterpolator());
            transAniX3.setInterpolator(new AccelerateInterpolator());
            set3.playTogether(transAniX3,transAniY3);
            set3.setDuration(600);

            AnimatorSet set4 = new AnimatorSet();
            ObjectAnimator transAniY4 = ObjectAnimator.ofFloat(imageView,"translationY",800,0);
            transAniY4.setInterpolator(new LinearInterpolator());
            ObjectAnimator transAniX4 = ObjectAnimator.ofFloat(imageView,"translationX",400,350,400,450,400);
            transAniY4.setInterpolator(new LinearInterpolator());
            transAniX4.setInterpolator(new AccelerateInterpolator());
            set4.setDuration(1000);
            set4.playTogether(transAniY4,transAniX4);

            AnimatorSet router = new AnimatorSet();
            router.playSequentially(set,set2);
            router.start();
            router.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rl != null) {
                        rl.removeView(imageView);
                    }

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }
    /**
     * Forwards activity results to UMShareAPI so Umeng share callbacks receive them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both left images close the activity. iv_next advances through the controller in landscape or
     * through playNextVideo here in portrait, and does nothing in other orientations.
     */
    @OnClick({R.id.iv_next_left_image,R.id.iv_next, R.id.iv_4g_left_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next_left_image:
            case R.id.iv_4g_left_image:
                finish();
                break;
            case R.id.iv_next:
                int orientation = getResources().getConfiguration().orientation;  //获取屏幕方向
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {   //横屏
                    Toast.makeText(VideoActivity.this,"横屏",Toast.LENGTH_SHORT);
                    mediaController.playNextVideo();
                }else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Toast.makeText(VideoActivity.this,"竖屏",Toast.LENGTH_SHORT);
                    playNextVideo();
                }
                break;

        }
    }

    /**
     * Finds the next playable video in the current chapter and either plays it or offers to unlock
     * it.
     */
    public void playNextVideo(){
        Video record = dbController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
        int childPosition=record.getChildPosition();
        int groupPosition=record.getGroupposition();
        // Group and child come from the saved per-course record, so that record must exist; the
        // lists are the shared ones in AppConfig.videoChapters.
        videoList = AppConfig.videoChapters.get(record.getGroupposition()).getVideo_info();//当前播放的数据
        Video playingVideo = videoList.get(childPosition);
        HaveseeVideo hvideo = dbController.getHaveseeVideo(playingVideo.getObjectId(), CommonUtil.getCurrentUserId());//当前播放的数据
        HaveseeVideo newhvideo = new HaveseeVideo();
        // Example: with 5 videos and childPosition 2, the scan checks indexes 3 and 4; if 3 has
        // type -1 and 4 does not, nextVideoPosition becomes 4. With childPosition 4 the test 4 > 4
        // fails and the toast reports that there are no more videos.
        if ((videoList.size() - 1 )> childPosition) {
            //这里要解锁
            ++childPosition;
            nextVideoPosition = 0;
            //这里可以判断节点位置，比如跳的这一刻，是第二个位置就不断的迭代，在不改变原来的值

            for (int i = childPosition; i < videoList.size(); i++) {
                // Entries of type -1 are skipped. If every later entry has that type,
                // AppConfig.currentVideo stays the playing video and nextVideoPosition stays 0.
                Video videoOtherItem = videoList.get(i);
                if (videoOtherItem.getType() != -1) {
                    nextVideoPosition = i;
                    AppConfig.currentVideo = videoList.get(i);
                    break;
                }
            }

            // The new history record is filled before it is known whether the next video is
            // unlocked, because both branches may save it.
            newhvideo.setVideo_objectid(AppConfig.currentVideo.getObjectId());
            newhvideo.setVideo_name(AppConfig.currentVideo.getVideo_name());

            if (AppConfig.currentVideo != null) {
                // Clears the showing flag on the old entry in videoList and in the chapter list.
                // It then saves the old video's watch time and position, which also stops the
                // timer.
                videoList.get(playingVideo.getChildPosition()).setShowing(false);
                AppConfig.videoChapters.get(groupPosition).getVideo_info().get(playingVideo.getChildPosition()).setShowing(false);
                dbController.updateHaveseeSeetimes(playingVideo.getObjectId(), stopTimerAndGetElapsed(), CommonUtil.getCurrentUserId(), getCurrentPosition());
                //存到数据库，包括播放时间和播放位置
            }
            // isLockvideo true is the state the unlock paths set, so such a video plays at once.
            // It becomes the per-course record, with its position restored from history when a
            // history record exists; otherwise a new history record is saved.
            if (AppConfig.currentVideo.isLockvideo()) {
                AppConfig.currentVideo.setShowing(true);
                AppConfig.currentVideo.setGroupposition(groupPosition);
                AppConfig.currentVideo.setChildPosition(nextVideoPosition);
                AppConfig.currentVideo.setUserid(CommonUtil.getCurrentUserId());
                AppConfig.currentVideo.setDate(DateUtil.getCurrentDateTime());
                AppConfig.currentVideo.set_id(CommonUtil.getCurrentUserId() + AppConfig.packageChannel);
                AppConfig.currentVideo.setCpacourseid(AppConfig.packageChannel);

                AppConfig.currentVideo.setVideo_objectid(AppConfig.currentVideo.getObjectId());
                HaveseeVideo item = dbController.getHaveseeVideo(AppConfig.currentVideo.getObjectId(), CommonUtil.getCurrentUserId());//下一节的播放记录
                if (item != null) {
                    AppConfig.currentVideo.setCurrentposition(item.getCurrentposition());
                }
                dbController.saveVideo(AppConfig.currentVideo);
                if(item==null)
                {
                    newhvideo.setLocaluser_id(CommonUtil.getCurrentUserId());
                    dbController.saveHaveseeVideo(newhvideo);
                }
                // Passing item's position lets playVideo seek; null starts at zero.
                playVideo(AppConfig.currentVideo.getUrl(), item != null ? item.getCurrentposition() : null, AppConfig.currentVideo.getVideo_name());
                setVideoName(AppConfig.currentVideo.getVideo_name());
                EventBus.getDefault().post(RefreshListEvent.REFRESH);
            } else {

                // Otherwise a dialog shows the coin count. Its first button opens
                // YellydetailsActivity. The second spends one coin, through the cloud for a
                // signed-in user or from local prefs otherwise, and then hides the dialog.
                dialog = DialogCannotUnlock.getInstance().buildDialog(this, CommonUtil.getCoinCount(this), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(VideoActivity.this, "click14");
                        Intent intent = new Intent(VideoActivity.this, YellydetailsActivity.class);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        User currentUser = User.getCurrentUser();
                        if (currentUser != null) {
                            // nextVideoPosition is the field's value at the moment the button is
                            // pressed, while groupPosition was captured when the dialog was built.
                            deductCoinAndUnlock(VideoActivity.this, currentUser, newhvideo, groupPosition, nextVideoPosition);
                        } else {
                            unlockVideoWithCoin(VideoActivity.this, newhvideo, groupPosition, nextVideoPosition);
                        }
                        dialog.hide();

                    }
                });
                dialog.show();
            }
        } else {//这是没视频了
            Toast.makeText(VideoActivity.this, "没有视频了", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Local unlock for a signed-out user. With at least one jelly in SPUtils it takes one, saves
     * the history record, and marks the chosen chapter entry unlocked and showing. It then makes
     * that entry current and the per-course record, and plays it from any saved position. With
     * zero jellies nothing happens.
     */
    private void unlockVideoWithCoin(final Context context, HaveseeVideo newhvideo, int groupPosition, int childPosition) {
        //本地解锁，判断本地是否有果冻，如果有果冻，就扣除
        DBTiController dbController = DBTiController.getInstance(context);
        int count = SPUtils.getInstance(context).getJellyCount();
        if (count > 0) {
            SPUtils.getInstance(context).setJellyCount(count - 1);
            newhvideo.setLocaluser_id(CommonUtil.getCurrentUserId());
            dbController.saveHaveseeVideo(newhvideo);
            Video video = AppConfig.videoChapters.get(groupPosition).getVideo_info().get(childPosition);
            video.setLockvideo(true);
            video.setShowing(true);
            videoList.get(childPosition).setShowing(true);
            AppConfig.currentVideo = video;
            // The group index is kept in prefs under the user id as key.
            SPUtils.getInstance(context).putString(CommonUtil.getCurrentUserId(), groupPosition + "");
            video.setGroupposition(groupPosition);
            video.setChildPosition(childPosition);
            video.setUserid(CommonUtil.getCurrentUserId());
            video.set_id(CommonUtil.getCurrentUserId() + AppConfig.packageChannel);
            video.setDate(DateUtil.getCurrentDateTime());

            video.setVideo_objectid(video.getObjectId());
            HaveseeVideo item = dbController.getHaveseeVideo(video.getObjectId(), CommonUtil.getCurrentUserId());
            if (item != null) {
                video.setCurrentposition(item.getCurrentposition());
            }
            video.setCpacourseid(AppConfig.packageChannel);
            dbController.saveVideo(video);
            playVideo(AppConfig.currentVideo.getUrl(), item != null ? item.getCurrentposition() : null, AppConfig.currentVideo.getVideo_name());
            setVideoName(AppConfig.currentVideo.getVideo_name());
            EventBus.getDefault().post(RefreshListEvent.REFRESH);
        }
    }

    /**
     * Cloud unlock for a signed-in user. One coin is taken and the user is saved; only if that
     * save succeeds is the history record stored locally and in the cloud. Only if that second
     * save also succeeds is the video unlocked and played. A user with no coins leaves the video
     * locked.
     */
    private void deductCoinAndUnlock(final Context context, final User user, final HaveseeVideo newhvideo, final int groupPosition, final int childPosition) {

        if (user.getCoin() > 0) {
            user.setCoin(user.getCoin() - 1);
            user.saveEventually(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        //保存成功时，调用
                        final DBTiController dbController = DBTiController.getInstance(context);
                        newhvideo.setLocaluser_id(CommonUtil.getCurrentUserId());
                        dbController.saveHaveseeVideo(newhvideo);
                        newhvideo.setUser(user);
                        newhvideo.saveEventually(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    //保存成功时，调用
                                    Video video = AppConfig.videoChapters.get(groupPosition).getVideo_info().get(childPosition);
                                    video.setLockvideo(true);
                                    video.setShowing(true);
                                    AppConfig.currentVideo = video;
                                    videoList.get(childPosition).setShowing(true);
                                    SPUtils.getInstance(context).putString(CommonUtil.getCurrentUserId(), groupPosition + "");
                                    video.setGroupposition(groupPosition);
                                    video.setChildPosition(childPosition);
                                    video.setUserid(CommonUtil.getCurrentUserId());
                                    video.setDate(DateUtil.getCurrentDateTime());
                                    video.set_id(CommonUtil.getCurrentUserId() + AppConfig.packageChannel);
                                    // The history record's object id, read after its save
                                    // succeeded, is kept on the video so the reward code can
                                    // update that record.
                                    video.setHaveseeobjectid(newhvideo.getObjectId());
                                    HaveseeVideo item = dbController.getHaveseeVideo(video.getObjectId(), CommonUtil.getCurrentUserId());
                                    if (item != null) {
                                        video.setCurrentposition(item.getCurrentposition());
                                    }
                                    video.setCpacourseid(AppConfig.packageChannel);
                                    video.setVideo_objectid(video.getObjectId());
                                    dbController.saveVideo(video);
                                    playVideo(AppConfig.currentVideo.getUrl(), item != null ? item.getCurrentposition() : null, AppConfig.currentVideo.getVideo_name());
                                    setVideoName(AppConfig.currentVideo.getVideo_name());
                                    EventBus.getDefault().post(RefreshListEvent.REFRESH);

                                }
                            }
                        });
                    }
                }
            });
        }
    }
    @OnClick(R.id.iv_resumeplay)
    public void iv_resumeplay() {
        // Sets networkAllowed first so playVideo skips the Wi-Fi check and starts playback,
        // resuming from the current video's stored history position.
        networkAllowed=true;
        if (AppConfig.currentVideo != null) {
            HaveseeVideo item = dbController.getHaveseeVideo(AppConfig.currentVideo.getObjectId(), CommonUtil.getCurrentUserId());
            playVideo(AppConfig.currentVideo.getUrl(), item != null ? item.getCurrentposition() : null, AppConfig.currentVideo.getVideo_name());

        }
    }
}
