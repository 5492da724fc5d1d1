/*
 * Plays a recorded course session on a screen that shows a document view and a video view
 * together, one large and one small, above a four-page tab pager. Startup runs from the subject
 * passed in the intent through initVodSite, whose onVodObject callback creates the VODPlayer.
 * Player callbacks become Messages on handler, which updates the seek bar, time labels, error
 * toasts and chat on the main thread. switchLayout and applyLayoutParams rebuild and size the two
 * views, driven by isDocMain, isLandscape and nextVideoLarge. A one-second counter adds up playing
 * time, which onDestroy saves as a viewing record after releasing the player.
 */
package com.solvino.cpa.module.vod.vod;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.pdu.GSDocView;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.ViewPagerForMain;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.LivingRecord;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.living.doc.LiveDocsFragment;
import com.solvino.cpa.module.vod.chat.VodChatFragment;
import com.solvino.cpa.module.vod.course.VodCourseListFragment;
import com.solvino.cpa.module.vod.score.VodScoreFragment;
import com.solvino.cpa.util.dialog.DialogLiveScore;
import com.solvino.cpa.util.dialog.DialogQuitScore;
import com.solvino.cpa.view.videoplayer.PopupHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This one object is the seek bar listener, the player's callback target and the site's callback
 * target, so all three sources report here and share its fields.
 */
public class VodAutoActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.palynowtime)
    TextView mNowTimeTextview;
    @Bind(R.id.palyalltime)
    TextView mAllTimeTextView;
    @Bind(R.id.full_iv)
    ImageView fullIv;


    @Bind(R.id.rl_footer)
    LinearLayout rl_footer;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;

    private DisplayMetrics dm;

    List<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.iv_control)
    ImageView ivControl;
    private VodSite vodSite;
    private VODPlayer player;
    /**
     * Id string handed back by onVodObject; startPlayback passes it to player.play.
     */
    private String vodObject;


    // 当前播放状态
    private int playState = INITIAL_STATE;
    /**
     * Set only in onConfigurationChanged, so it follows the orientation the system reports, not
     * the last one requested. back, onClickForFull, onKeyDown and switchLayout all read it.
     */
    private boolean isLandscape;
    private CountDownTimer clock;
    VodChatFragment chatFragment, fragment2 = new VodChatFragment();
    @Bind(R.id.tab)
    TabLayout tabs;
    private ViewPagerForMain adapter;
    private VodScoreFragment scoreFragment;
    private Dialog dialog;
    private String vodId;
    private String vodpwd;
    private String obid;
    private LiveSubject liveSubject;
    private boolean change = false;
    /**
     * Toggled on every onVideoSize call to decide whether that call builds layout 2 or layout 1.
     */
    private boolean nextVideoLarge = false;
    /**
     * close, liveshow, change, onConfigurationChanged and both tap listeners branch on this flag
     * to know which view is currently large.
     */
    private boolean isDocMain = true;//默认文档为主画面
    @Bind(R.id.iv_beisu)
    TextView ivBeisu;
    /**
     * Rebuilt by each createSpeedPOP call; speedClickListener and the background tap dismiss
     * whichever popup was built last.
     */
    private PopupHelper popupHelper;
    TextView sp1Tv;
    TextView sp12TV;
    TextView sp15TV;
    TextView sp2Tv;


    @Bind(R.id.iv_loading_img)
    ImageView ivLoadingImg;
    @Bind(R.id.ll_soon_play)
    LinearLayout llSoonPlay;


    // 0 开始   1暂停
    private static final int INITIAL_STATE = 0;
    /**
     * Selected speed row, 1 to 4, matching the cases in setPlaybackSpeed. It starts at 1, normal
     * speed, so the first popup highlights the first row.
     */
    private int speedPos = 1;
    private Handler mHandler = new Handler();
    /**
     * Seconds counted by task while flagPlay is true; startorpause and onPause clear flagPlay so
     * paused time is not added.
     */
    private long playSeconds = 0;
    private boolean flagPlay;

    private static final String DURATION_KEY = "DURATION";
    /**
     * Created on the main thread with no Looper argument, so it is bound to the main looper. The
     * player and site callbacks below only post Messages here, and every view update happens in
     * handleMessage.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageCode.MSG_INIT:// 初始化
                    hideLoading();
                    // The duration arrives in milliseconds, so the seek bar's range is in
                    // milliseconds too: 3725000 sets max to 3725000, and the label shows
                    // formatTime(3725), which is 01:02:05.
                    int vodTotalTime = msg.getData().getInt(
                            DURATION_KEY);
                    mSeekBarPlayViedo.setMax(vodTotalTime);
                    vodTotalTime /= 1000;
                    mAllTimeTextView.setText(formatTime(vodTotalTime));
                    break;
                case MessageCode.MSG_STOP:// 结束
                    break;
                case MessageCode.MSG_ERROR:
                    // msg.obj holds the boxed code from onError. Only VODPlayer.ERR_PLAY also
                    // hides the loading indicator, and a code with no case shows nothing.
                    switch ((Integer) msg.obj) {
                        case VODPlayer.ERR_PLAY:
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
                            hideLoading();
                            break;
                        case 2:
                            Toast.makeText(getApplicationContext(), "暂停失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:
                            Toast.makeText(getApplicationContext(), "恢复失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(getApplicationContext(), "停止失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Toast.makeText(getApplicationContext(), "进度变化失败", Toast.LENGTH_SHORT).show();
                            break;

                    }

                    break;
                case MessageCode.MSG_POSITION:
                    // While a finger is on the seek bar, position updates are dropped so the thumb
                    // is not pulled away from the drag; the early return also skips
                    // super.handleMessage.
                    if (isSeek) {
                        return;
                    }
                    // 不在拖动时与跳转一样刷新进度
                case MessageCode.MSG_SEEK:
                    // A seek result ends the drag state, so position updates flow again once the
                    // seekTo from onStopTrackingTouch completes. Progress is in milliseconds and
                    // the label in seconds: 65000 shows 00:01:05.
                    isSeek = false;
                    int pos = (Integer) msg.obj;
                    mSeekBarPlayViedo.setProgress(pos);
                    pos /= 1000;
                    mNowTimeTextview.setText(formatTime(pos));
                    break;
                case MessageCode.MSG_PAUSED:// 暂停状态
                    playState = 1;
                    break;
                case MessageCode.MSG_RESUMED:// 开始状态
                    playState = INITIAL_STATE;
                    break;
                case MessageCode.MSG_CHAT:
                    List<ChatMsg> chatMsgs = (List<ChatMsg>) msg.obj;
                    if (chatMsgs != null) {
                        // chatFragment is the chat page built in setupPager, and the messages come
                        // from onChat.
                        chatFragment.appendMessages(chatMsgs);
                    }
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }

    };
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.liveshow)
    ImageView liveshow;
    int pos = 0;
    /**
     * Tab titles, in the same order as the fragments added in setupPager: chat, handout, course
     * schedule, score.
     */
    String[] title = {"聊天", "讲义", "课程表", "评分"};
    /**
     * Set in onCreate and stored as the record's start time in saveLivingRecord.
     */
    private Date start;

    @Bind(R.id.seekbarpalyviedo)
    SeekBar mSeekBarPlayViedo;
    /**
     * True from onStartTrackingTouch until the next MSG_SEEK message arrives.
     */
    private boolean isSeek = false;
    /**
     * The views currently attached to the player: switchLayout replaces them, and close removes
     * one from the container.
     */
    private GSDocViewGx docView;
    private GSVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto);
        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        start = new Date();
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading indicator stays visible until MSG_INIT or a play error hides it.
        showLoading();
        ChatResource.initChatResource(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        GenseeConfig.isNeedChatMsg = true;
        Intent i = getIntent();
        if (User.getCurrentUser() == null) {
            releasePlayer();
            finish();
        }
        String liveString = i.getStringExtra("livesubject");
        try {
            // Any exception from parsing through pager and site setup lands in the catch below,
            // which releases the player and closes the screen.
            liveSubject = (LiveSubject) LiveSubject.parseAVObject(liveString);

            vodId = liveSubject.getVodid();
            vodpwd = liveSubject.getVodpass();
            obid = liveSubject.getObjectId();

            setupPager();

            // The play/pause button stays disabled until onVodObject has created the player,
            // because startorpause calls player directly.
            ivControl.setClickable(false);
            initVodSite();


        } catch (Exception e) {
            releasePlayer();
            finish();

        }
    }

    /**
     * Swaps which view is large: document-large (layout 1) becomes video-large (layout 2) and
     * back, then isDocMain is flipped to match.
     */
    @OnClick(R.id.change)
    protected void change() {
        liveshow.setVisibility(View.GONE);
        if (isDocMain) {
            if (nextVideoLarge || change) {
                switchLayout(2);
            }
            switchLayout(2);
        } else {
            switchLayout(1);
        }

        // Flipping the flag after the switch keeps isDocMain matched to the layout just built,
        // which close, liveshow and the tap listeners rely on.
        isDocMain = !isDocMain;
    }

    @OnClick(R.id.min)
    protected void close() {
        // Removes only the small view: when the document is large the video view is removed, and
        // when the video is large the document view is removed.
        if (!isDocMain) {
            if (docView != null) {
                liveDetailDocRl.removeView(docView);

            }
        } else {
            if (videoView != null) {
                liveDetailDocRl.removeView(videoView);

            }
        }
        ll_min.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_beisu)
    protected void beisu() {
        showPop();
    }

    @OnClick(R.id.iv_control)
    public void startorpause() {
        // playState 0 means playing and 1 means paused. Pausing also clears flagPlay so task stops
        // counting seconds, and resuming sets it again.
        if (playState == INITIAL_STATE) {
            player.pause();
            flagPlay = false;
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        } else if (playState == 1) {
            flagPlay = true;
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));

            player.resume();
            playState = INITIAL_STATE;
        }
    }


    @OnClick(R.id.iv_back)
    protected void back() {
        // In landscape the back arrow only returns to portrait; the quit path runs only from
        // portrait.
        if (isLandscape) {
            setPortrait();
        } else {
            showQuitDialog();
        }
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        // Brings back a small view after close. Layout 4 adds a new small video when the document
        // is large, and layout 3 a new small document otherwise; neither mode clears the container
        // first.
        if (isDocMain) {
            switchLayout(4);
        } else {
            switchLayout(3);
        }

    }

    protected void startPlayback() {

        // This must follow onVodObject, because play needs the id held in vodObject. switchLayout
        // attaches its new views to player, so the layout is built only once player exists.
        player = new VODPlayer();
        player.play(vodObject, this, "", false);
        mSeekBarPlayViedo.setOnSeekBarChangeListener(this);
        // runOnUiThread runs the layout build at once if already on the main thread and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switchLayout(1);
            }
        });


    }


    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        if (isLandscape) {
            setPortrait();
        } else {
            setLandscape();
        }
    }


    private CountDownTimer timer;
    @Bind(R.id.ll_min)
    LinearLayout ll_min;

    /**
     * Cancels any running countdown first, so each tap restarts a full three-second window. Ticks
     * are ignored, and only onFinish hides the footer and the speed button.
     */
    public void scheduleFooterHide() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                rl_footer.setVisibility(View.GONE);
                ivBeisu.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    /**
     * Uses the same restartable three-second countdown as scheduleFooterHide, but in its own
     * timer, so the footer and the min bar do not cancel each other's hiding.
     */
    public void scheduleMinHide() {
        if (clock != null) {
            clock.cancel();
        }
        clock = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ll_min.setVisibility(View.GONE);
            }
        };
        clock.start();

    }


    protected void initVodSite() {
        // The result arrives later through onVodObject or onVodErr, because this object is
        // registered as the site's listener before the request. User.getCurrentUser() must be
        // non-null here for the nickname.
        InitParam vodParam = new InitParam();
        vodParam.setDomain("webcast.example");
        vodParam.setLiveId(vodId);
        vodParam.setVodPwd(vodpwd);
        vodParam.setNickName(User.getCurrentUser().getNickname());
        vodParam.setServiceType(ServiceType.WEBCAST);
        vodSite = new VodSite(this);
        vodSite.setVodListener(this);
        vodSite.getVodObject(vodParam);


    }

    protected void setupPager() {
        LiveDocsFragment docs = new LiveDocsFragment();
        Bundle bundle = new Bundle();
        // Without a PDF, the docs page still receives both keys, each set to "1".
        if (liveSubject.getPdf() != null) {
            bundle.putString("url", liveSubject.getPdf().getUrl());
            bundle.putString("id", liveSubject.getPdf().getObjectId());
        } else {
            bundle.putString("url", "1");
            bundle.putString("id", "1");
        }
        docs.setArguments(bundle);

        scoreFragment = new VodScoreFragment();
        Bundle subjectBundle = new Bundle();
        // The score and course-list pages share one argument bundle holding the subject's text and
        // its course id. A subject without a course pointer fails here and lands in the catch in
        // initListeners.
        subjectBundle.putString("livesubject", liveSubject.toString());
        subjectBundle.putString("livecourse_objectid", liveSubject.getLivecourse_pointer().getObjectId());
        scoreFragment.setArguments(subjectBundle);

        VodCourseListFragment courseListFragment = new VodCourseListFragment();
        courseListFragment.setArguments(subjectBundle);

        // The fragment added first becomes the chat tab, and it is the same instance that MSG_CHAT
        // appends to.
        chatFragment = new VodChatFragment();
        fragments.add(chatFragment);
        fragments.add(docs);
        fragments.add(courseListFragment);
        fragments.add(scoreFragment);


        adapter = new ViewPagerForMain(getSupportFragmentManager(), fragments, title);

        // A limit of 4 with four pages keeps every page alive, so the chat page stays attached
        // while another tab is shown and can still take appended messages.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setSelectedTabIndicatorHeight(4);


    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

    }

    @Override
    public void onVodErr(int i) {
        // Only logs the code; the loading indicator stays on screen.
        Log.d("error", i + "");

    }

    @Override
    public void onVodObject(String s) {
        // Order matters here: startPlayback creates the player before the button is enabled. The
        // seconds counter first runs one second later through pollHandler, and after that task
        // reschedules itself on mHandler.
        vodObject = s;
        startPlayback();
        ivControl.setClickable(true);
        flagPlay = true;
        pollHandler.postDelayed(task, 1000);


    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }

    @Override
    public void onInit(int i, boolean b, int duration, List<DocInfo> list) {
        // duration is in milliseconds and is read by the MSG_INIT case. The document list rides in
        // obj but is not read.
        Message msg = new Message();
        msg.what = MessageCode.MSG_INIT;
        msg.obj = list;
        Bundle data = new Bundle();
        data.putInt(DURATION_KEY, duration);
        msg.setData(data);
        handler.sendMessage(msg);

    }

    @Override
    public void onPlayStop() {
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_STOP, 0));
    }


    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int position) {

        // The position is in milliseconds and is boxed into obj for the MSG_POSITION case.
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_POSITION, position));


    }

    @Override
    public void onVideoSize(int i, int i1, int i2) {

        // Each call alternates between layout 1 (document large) and layout 2 (video large),
        // keeping isDocMain in step. The first call builds 1, the second 2, and the third 1
        // again.
        if (nextVideoLarge) {

            isDocMain = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    switchLayout(2);
                }
            });


        } else {
            isDocMain = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    switchLayout(1);
                }
            });


        }
        // Flipped after the layout is queued, so the next call builds the other layout.
        nextVideoLarge = !nextVideoLarge;

    }

    @Override
    public void onPageSize(int i, int i1, int i2) {

    }

    @Override
    public void onSeek(int position) {
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_SEEK, position));
    }

    @Override
    public void onAudioLevel(int i) {

    }

    @Override
    public void onCaching(boolean caching) {
        Message msg = new Message();
        if (caching) {
            msg.what = MessageCode.MSG_CACHING_START;
        } else {
            msg.what = MessageCode.MSG_CACHING_END;
        }
        handler.sendMessage(msg);

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onChat(List<ChatMsg> list) {

        Message msg = new Message();
        msg.what = MessageCode.MSG_CHAT;
        msg.obj = list;
        handler.sendMessage(msg);

    }

    @Override
    public void onDocInfo(List<DocInfo> list) {

    }

    @Override
    public void onError(int code) {
        // The code is boxed to Integer, and the MSG_ERROR case unboxes it to pick a message.
        handler.sendMessage(handler.obtainMessage(MessageCode.MSG_ERROR, code));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            // Progress is in milliseconds because the seek bar's max came from the millisecond
            // duration, so it can go to seekTo unchanged. The labels catch up when onSeek posts
            // MSG_SEEK.
            player.seekTo(seekBar.getProgress());
        }


    }

    /**
     * Values for Message.what on handler; they only need to be distinct from one another.
     */
    interface MessageCode {
        int MSG_INIT = 0X01;
        int MSG_STOP = 0X02;
        int MSG_POSITION = 0X03;
        int MSG_RESERVED_4 = 0X04;
        int MSG_RESERVED_5 = 0X05;
        int MSG_SEEK = 0X06;
        int MSG_RESERVED_7 = 0X07;
        int MSG_ERROR = 0X08;
        int MSG_PAUSED = 0X09;
        int MSG_RESUMED = 0X0A;

        int MSG_CHAT = 0X0B;
        int MSG_CACHING_START = 0X0C;
        int MSG_CACHING_END = 0X0D;
        int MSG_RESERVED_14 = 0X0E;
    }


    /**
     * Splits a count of seconds into zero-padded hours, minutes and seconds. For 3725: hour 1,
     * minute 125 / 60 = 2, second 125 % 60 = 5, which gives 01:02:05. Hours are not capped, so
     * 360000 gives 100:00:00.
     */
    private String formatTime(int seconds) {
        String text = "";
        int hour = 0;
        int minute = 0;
        int second = 0;
        hour = seconds / 3600;
        minute = seconds % 3600 / 60;
        second = seconds % 3600 % 60;
        text = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        return text;
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }

    }

    /**
     * 释放资源
     */
    public void releasePlayer() {
        // Stops and then releases the player; both steps are skipped while player is null, so this
        // can be called before playback starts.
        stopPlayer();
        if (player != null) {
            player.release();
        }

    }


    private void setPortrait() {

        // Only requests the orientation; isLandscape and the view sizes change later in
        // onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        MobclickAgent.onEvent(this, "click48");

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams attr = null;
        // Portrait: the large view goes back to full width by dp_270 and the tabs return. Which
        // view is large follows isDocMain.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;

            if (isDocMain) {
                if (docView != null) {
                    applyLayoutParams(docView, 1);
                }

            } else {
                if (videoView != null) {
                    applyLayoutParams(videoView, 1);
                }

            }
            pager.setVisibility(View.VISIBLE);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the tabs and marks the window fullscreen, then stretches the large
            // view to the whole display with mode 3; the small view keeps its size.
            isLandscape = true;
            pager.setVisibility(View.GONE);
            attr = getWindow().getAttributes();

            attr.flags = attr.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (isDocMain) {
                if (docView != null) {
                    applyLayoutParams(docView, 3);
                }

            } else {
                if (videoView != null) {
                    applyLayoutParams(videoView, 3);
                }

            }


        }
    }


    /**
     * Modes: 1 rebuilds both views with the document large, 2 rebuilds them with the video large,
     * 3 adds a new small document view and 4 adds a new small video view. Each mode hands its new
     * views to player, so player must already exist.
     */
    protected void switchLayout(int mode) {
        MobclickAgent.onEvent(this, "click46");
        VODPlayer vodPlayer = this.player;
        switch (mode) {
            case 1: {
                // Modes 1 and 2 empty the container first, so the new pair fully replaces the old
                // views and the docView and videoView fields.
                liveDetailDocRl.removeAllViews();
                GSDocViewGx doc1 = new GSDocViewGx(this);
                GSVideoView vodView1 = new GSVideoView(this);
                if (isLandscape) {
                    applyLayoutParams(doc1, 3);
                } else {
                    applyLayoutParams(doc1, 1);
                }

                applyLayoutParams(vodView1, 2);
                // Drawing on top keeps the small surface visible over the large one; the small
                // view is also the one added last.
                vodView1.setZOrderOnTop(true);
                liveDetailDocRl.addView(doc1);
                liveDetailDocRl.addView(vodView1);
                vodPlayer.setGSDocViewGx(doc1);
                vodPlayer.setGSVideoView(vodView1);
                docView = doc1;
                videoView = vodView1;
                break;
            }
            case 2: {
                liveDetailDocRl.removeAllViews();
                GSDocViewGx doc2 = new GSDocViewGx(this);
                GSVideoView vodView2 = new GSVideoView(this);

                doc2.setZOrderOnTop(true);
                if (isLandscape) {
                    applyLayoutParams(vodView2, 3);
                } else {
                    applyLayoutParams(vodView2, 1);
                }


                applyLayoutParams(doc2, 2);


                liveDetailDocRl.addView(vodView2);
                liveDetailDocRl.addView(doc2);

                vodPlayer.setGSDocViewGx(doc2);
                vodPlayer.setGSVideoView(vodView2);
                docView = doc2;
                videoView = vodView2;
                break;
            }

            case 3: {


                GSDocViewGx doc2 = new GSDocViewGx(this);

                doc2.setZOrderOnTop(true);
                applyLayoutParams(doc2, 2);


                liveDetailDocRl.addView(doc2);

                vodPlayer.setGSDocViewGx(doc2);
                docView = doc2;

                break;
            }

            case 4: {

                GSVideoView vodView2 = new GSVideoView(this);

                applyLayoutParams(vodView2, 2);
                vodView2.setZOrderOnTop(true);
                liveDetailDocRl.addView(vodView2);
                vodPlayer.setGSVideoView(vodView2);
                videoView = vodView2;
                break;
            }
        }

        // After every mode, the listeners are set again on whatever docView and videoView now
        // hold, so views added by modes 3 and 4 get them too. A tap on the large view shows the
        // footer and speed button, and a tap on the small view shows the min bar; each starts its
        // own three-second hide timer.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {
                return false;
            }

            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {

                if (isDocMain) {
                    rl_footer.setVisibility(View.VISIBLE);
                    ivBeisu.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scheduleFooterHide();
                        }
                    });
                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scheduleMinHide();
                        }
                    });

                }
                return false;
            }

            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int i, int i1) {
                return false;
            }
        });


        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirror of the document listener: the video is large when isDocMain is false.
                if (isDocMain == false) {
                    rl_footer.setVisibility(View.VISIBLE);
                    ivBeisu.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scheduleFooterHide();
                        }
                    });
                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scheduleMinHide();
                        }
                    });
                }
            }
        });


    }


    /**
     * Mode 1 is the large portrait size (display width by dp_270), mode 2 is the small overlay
     * (dp_90 by dp_67_5), and mode 3 is the full display for landscape; any other mode gives 0 by
     * 0. Every size is anchored top right, so the small view sits in that corner over the large
     * one.
     */
    public void applyLayoutParams(View view, int mode) {
        RelativeLayout.LayoutParams params = null;
        int width = 0, height = 0;
        switch (mode) {
            case 1: {
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.dp_270);
                break;
            }
            case 2: {
                width = getResources().getDimensionPixelSize(R.dimen.dp_90);
                height = getResources().getDimensionPixelSize(R.dimen.dp_67_5);
                break;
            }
            case 3: {
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
            }
        }

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags = attr.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(params);
    }

    private void setPlaybackSpeed(int speed) {

        MobclickAgent.onEvent(this, "click47");
        // Maps speedPos 1 to 4 onto normal, 1.25x, 1.5x and 2x; any other value changes nothing.
        // player must exist before this is called.
        switch (speed) {
            case 1:
                player.setSpeed(PlaySpeed.SPEED_NORMAL, null);
                break;
            case 2:
                player.setSpeed(PlaySpeed.SPEED_125, null);
                break;

            case 3:
                player.setSpeed(PlaySpeed.SPEED_150, null);
                break;

            case 4:
                player.setSpeed(PlaySpeed.SPEED_200, null);
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and marks it as paused, so on return the play icon
        // shows and a tap is needed to resume. Before onVodObject there is no player, and nothing
        // happens.
        if (player != null) {
            player.pause();
            flagPlay = false;
            ivControl.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
            playState = 1;
        }

    }


    private void showPop() {

        createSpeedPOP();
        // A new popup is built on each open so its layout matches the current orientation and the
        // container's current height; it is placed at the container's top edge on screen.
        popupHelper.showAtLocation(liveDetailDocRl, Gravity.TOP, 0, getDocTop());
    }


    private void createSpeedPOP() {
        // The portrait layout is inflated first and replaced when the current orientation is
        // landscape.
        View speedView = LayoutInflater.from(this).inflate(R.layout.pop_video_p_speed, null);//竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            speedView = LayoutInflater.from(this).inflate(R.layout.pop_video_l_speed, null);//横屏
        }
        LinearLayout background = (LinearLayout) speedView.findViewById(R.id.root);
        sp1Tv = (TextView) speedView.findViewById(R.id.speed_1);
        sp12TV = (TextView) speedView.findViewById(R.id.speed_1_2);
        sp15TV = (TextView) speedView.findViewById(R.id.speed_1_5);
        sp2Tv = (TextView) speedView.findViewById(R.id.speed_2);
        // Each popup starts from fresh views, so the current speed's row has to be highlighted
        // again.
        if (speedPos == 1) {
            sp1Tv.setBackgroundResource(R.drawable.beisu_choosed);
        }
        if (speedPos == 2) {
            sp12TV.setBackgroundResource(R.drawable.beisu_choosed);
        }
        if (speedPos == 3) {
            sp15TV.setBackgroundResource(R.drawable.beisu_choosed);
        }
        if (speedPos == 4) {
            sp2Tv.setBackgroundResource(R.drawable.beisu_choosed);
        }
        //播放速度（1.0,1.25,1.50,2.0)
        sp1Tv.setOnClickListener(speedClickListener);
        sp12TV.setOnClickListener(speedClickListener);
        sp15TV.setOnClickListener(speedClickListener);
        sp2Tv.setOnClickListener(speedClickListener);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dismiss();
            }
        });


        // The popup is full width but only as tall as the document container; a tap on its
        // background closes it.
        popupHelper = new PopupHelper.Builder(this)
                .setContentView(speedView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, liveDetailDocRl.getHeight())
                .build();
    }


    private View.OnClickListener speedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Clearing all four rows first leaves exactly one highlighted after the switch. These
            // fields point at the rows of the latest popup, which is the popup this listener is
            // attached to.
            sp1Tv.setBackgroundResource(0);
            sp12TV.setBackgroundResource(0);
            sp15TV.setBackgroundResource(0);
            sp2Tv.setBackgroundResource(0);

            switch (v.getId()) {
                case R.id.speed_1:
                    sp1Tv.setBackgroundResource(R.drawable.beisu_choosed);
                    speedPos = 1;
                    ivBeisu.setText("倍数1.0");
                    setPlaybackSpeed(1);
                    break;
                case R.id.speed_1_2:
                    sp12TV.setBackgroundResource(R.drawable.beisu_choosed);
                    speedPos = 2;
                    ivBeisu.setText("倍数1.2");
                    setPlaybackSpeed(2);
                    break;
                case R.id.speed_1_5:
                    speedPos = 3;
                    sp15TV.setBackgroundResource(R.drawable.beisu_choosed);
                    ivBeisu.setText("倍数1.5");
                    setPlaybackSpeed(3);
                    break;
                case R.id.speed_2:
                    sp2Tv.setBackgroundResource(R.drawable.beisu_choosed);
                    speedPos = 4;
                    ivBeisu.setText("倍数2.0");
                    setPlaybackSpeed(4);
                    break;
            }

            popupHelper.dismiss();
        }
    };


    /**
     * task first runs on pollHandler, then reposts itself on mHandler every second whether or not
     * playback is running; onDestroy removes it from both handlers.
     */
    Handler pollHandler = new Handler();
    Runnable task = new Runnable() {

        @Override
        public void run() {
            if (flagPlay) {//播放中每秒加1

                playSeconds++;
            }
            mHandler.postDelayed(this, 1000);

        }
    };


    private void showQuitDialog() {
        // The quit dialog appears only when the score page exists and hasCommented() returns
        // false; otherwise the screen closes at once.
        if (scoreFragment != null && !scoreFragment.hasCommented()) {
            // The first listener quits with the player released; the second opens the score dialog
            // instead of quitting.
            dialog = DialogQuitScore.getInstance().create(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    releasePlayer();
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogLiveScore.getInstance().buildDialog(VodAutoActivity.this).show();
                }
            });
            dialog.show();
        } else {
            releasePlayer();
            finish();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow. Returning true consumes the key, so the default back handling
        // never finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                setPortrait();
                return true;
            } else {
                showQuitDialog();
                return true;
            }


        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Only the top of the rectangle is used: the container's y position on screen, which becomes
     * the popup's vertical offset.
     */
    public int getDocTop() {
        int[] locations = new int[2];
        liveDetailDocRl.getLocationOnScreen(locations);
        Rect rect = new Rect(locations[0], locations[1], locations[0] + liveDetailDocRl.getWidth(), locations[1] + liveDetailDocRl.getHeight());
        return rect.top;
    }

    private void saveLivingRecord() {
        if (User.getCurrentUser() != null) {
            LivingRecord record = new LivingRecord();
            record.setUser_pointer(User.getCurrentUser());
            record.setLivesubject_pointer(liveSubject);
            record.setPlatform(AppConfig.platformName);
            record.setLive_end(new Date());
            record.setLive_start(start);
            // playSeconds counts seconds, so 90 ticks store "90000".
            record.setDuration("" + playSeconds * 1000);
            record.setType(2);
            record.saveEventually();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and the counter stopped before saveLivingRecord reads
        // playSeconds, so the saved duration no longer changes.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        releasePlayer();
        pollHandler.removeCallbacks(task);
        mHandler.removeCallbacks(task);
        saveLivingRecord();
    }

    public void showLoading() {
        llSoonPlay.setVisibility(View.VISIBLE);

        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_video);
        // A linear interpolator keeps the loading animation at a steady speed, with no easing at
        // the start or end of each cycle.
        operatingAnim.setInterpolator(new LinearInterpolator());
        ivLoadingImg.startAnimation(operatingAnim);
    }

    public void hideLoading() {
        llSoonPlay.setVisibility(View.GONE);
        // Clearing the animation stops it as its container is hidden.
        ivLoadingImg.clearAnimation();
    }

}
