/*
 * Plays a recorded lesson as if it were live. It looks up the schedule entry that covers the
 * current time and passes its id and password to the VOD SDK. Once a play URL arrives, it starts a
 * VODPlayer that shows a document view and a video view inside liveDetailDocRl. Control runs from
 * initListeners to loadLiveCourse, then enterVodSite, onVodObject and startPlayback. SDK callbacks
 * become messages for messageHandler, which seeks to the time elapsed since the scheduled start,
 * syncs stored chat and, on each position update, toggles the function icons and feeds
 * time-matched chat to the chat tab. setLayoutMode swaps which view is large and needs player to
 * exist.
 */
package com.solvino.cpa.module.falselive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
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
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.ChatHis;
import com.solvino.cpa.domain.GongnengForyx;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.VodChat;
import com.solvino.cpa.module.me.WebActivity;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.util.TimeUtils;
import com.solvino.cpa.util.dialog.DialogForInfoCollection;
import com.solvino.cpa.util.dialog.DialogdynamicFor24Live;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VodAutoActivityForLive extends BaseActivity implements VODPlayer.OnVodPlayListener, VodSite.OnVodListener {
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.live_detail_doc_rl)
    RelativeLayout liveDetailDocRl;
    @Bind(R.id.ll_min)
    LinearLayout ll_min;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.ll_yc)
    LinearLayout llYc;
    @Bind(R.id.ll_no_live)
    LinearLayout ll_no_live;
    @Bind(R.id.ll_no_live_title)
    LinearLayout llNoLiveTitle;
    @Bind(R.id.ll_no_live_content)
    LinearLayout llNoLiveContent;
    /**
     * Created with the activity, so loadLiveCourse can configure it before setupTabs adds it to
     * the pager. messageHandler also calls it directly.
     */
    LiveChatFragmentFor24Live chatFragment = new LiveChatFragmentFor24Live();
    @Bind(R.id.liveshow)
    ImageView liveshow;
    List<Fragment> fragments = new ArrayList<>();
    private String playUrl;
    private VODPlayer player;
    private static final int INITIAL_STATE = 0;
    /**
     * While true, MSG_POSITION messages are dropped. Handling MSG_SEEK sets it back to false.
     */
    private boolean isBuffering = false;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private CountDownTimer delayTimer;
    /**
     * Built only after a schedule entry is found and null otherwise, which is why showNoLive and
     * MSG_STOP check it before hiding it.
     */
    private Dialog loadingDialog2;
    /**
     * Kept so that showControlsTemporarily can cancel a running countdown before starting a new
     * one.
     */
    private CountDownTimer hideTimer;
    /**
     * 时长
     */
    private static final String DURATION_EXTRA = "DURATION";

    //直播id
    private String liveId;
    //直播密码
    private String livePassword;
    /**
     * Object id of the schedule entry. It keys the server chat query, the seek marker and the
     * chat-history flag in SPUtils.
     */
    private String liveSubjectId;
    private String teacherSay = "";
    private LiveCourse liveCourse;
    private VodSite vodSite;
    private Context context;
    //屏幕方向标志
    private boolean isFullScreen;
    /**
     * Flipped by each onVideoSize call, so successive video-size reports alternate between the
     * document-main and video-main layouts.
     */
    private boolean nextVideoLarge = false;
    private boolean isDocLarge = false;
    /**
     * True while the document is the large view and the video is the small window. change, close,
     * liveshow and both tap listeners branch on it.
     */
    private boolean isDocMain = true;
    private LivePictureAdFor24Live livePictureAd;
    LiveBuyFragmentFor24Live buyFragment;
    /**
     * Set only after syncChatFromServer has stored the server chats, so position updates read the
     * local chat table only once it has been refilled.
     */
    private boolean chatLoaded = false;
    /**
     * The schedule entry found by loadLiveCourse. messageHandler and the function handlers
     * dereference it, so they rely on that lookup having succeeded.
     */
    Liveforyx liveInfo;
    DBTiController dbController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_auto_for_live);
        // Binding has to follow setContentView, because the @Bind fields are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        ChatResource.initChatResource(this);
        context = this;
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        super.initData();
        ChatResource.initChatResource(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Chat messages are enabled in the SDK config before loading starts. The intent's type
        // extra then filters the schedule query and is later handed to the course fragment.
        GenseeConfig.isNeedChatMsg = true;
        String type = getIntent().getStringExtra("type");
        loadLiveCourse(type);

    }


    private void loadLiveCourse(final String type) {

        AVQuery<Liveforyx> query = Liveforyx.getQuery(Liveforyx.class);
        Date date = new Date();
        String todayDate = TimeUtils.formatDate(date);
        String timeHm = TimeUtils.formatDateTime(date);
        // Keeps five characters ending three before the end. For a value ending in "14:05:33" this
        // gives "14:05", which is compared against start_time and end_time.
        timeHm = timeHm.substring(timeHm.length() - 8, timeHm.length() - 3);
        Log.d("time123", timeHm);
        // Matches entries dated today whose start_time is at or before now and whose end_time is
        // at or after now. The times compare as strings, which orders them by clock time only when
        // both sides share the zero-padded HH:mm form.
        query.whereEqualTo("date", todayDate);
        query.whereLessThanOrEqualTo("start_time", timeHm);
        query.whereGreaterThanOrEqualTo("end_time", timeHm);
        query.whereEqualTo("type", type);
        // Including the pointer fields fetches gnA, gnB and the course with its cluster in the
        // same request, so the callback reads them without further queries.
        query.include("gnA");
        query.include("gnB");
        query.include("livecourse");
        query.include("livecourse.cluster_pointer");
        // getFirstInBackground returns at most one entry. When several entries cover the current
        // time, the first one the server returns is used.
        query.getFirstInBackground(new GetCallback() {

            @Override
            public void done(AVObject avObject, AVException avException) {
                handleResult((Liveforyx) avObject, avException);
            }

            public void handleResult(Liveforyx lc, AVException avException) {
                // A query error and an empty result both end in showNoLive, so the user sees the
                // same screen either way.
                if (avException == null) {
                    if (lc != null) {
                        liveInfo = lc;
                        loadingDialog2 = DialogdynamicFor24Live.getInstance().buildDialog(VodAutoActivityForLive.this, lc.getName());
                        chatFragment.setShowBuyButton(liveInfo.getIsbuyexist());
                        liveId = lc.getLiveid();
                        livePassword = lc.getLivepass();
                        liveSubjectId = lc.getObjectId();
                        AppConfig.lastError = AppConfig.lastError + "课程号" + liveSubjectId;
                        teacherSay = lc.getTeachersay();
                        GongnengForyx gnA = lc.getGnA();
                        GongnengForyx gnB = lc.getGnB();
                        // A function flagged all-exit gets its icon here and keeps it. One that
                        // isn't flagged is shown only between its show and hide times, by
                        // messageHandler.
                        if (gnA != null && gnA.getIs_all_exit()) {
                            chatFragment.setLeftIconUrl(gnA.getIcon());
                        }
                        if (gnB != null && gnB.getIs_all_exit()) {
                            chatFragment.setRightIconUrl(gnB.getIcon());
                        }


                        //如果课程为空
                        if (lc.getLivecourse() == null) {
                            chatFragment.hideSendButton();
                        }

                        // setupTabs must come after teacherSay and liveSubjectId are set, because
                        // it copies both into the chat fragment. enterVodSite then starts the SDK
                        // flow.
                        setupTabs(type);
                        enterVodSite();
                    } else {
                        showNoLive();
                    }
                } else {
                    showNoLive();
                }
            }
        });
    }

    /**
     * Reached both on query failure and when no entry covers the current time. It hides the
     * loading dialog only if one was built, then swaps the pager and tabs for the no-live panel.
     */
    private void showNoLive() {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.hide();
        }
        ll_no_live.setVisibility(View.VISIBLE);
        llNoLiveContent.setVisibility(View.VISIBLE);
        llNoLiveTitle.setVisibility(View.VISIBLE);
        pager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
    }

    /**
     * 切换文档与视频
     */
    @OnClick(R.id.change)
    protected void change() {
        // Swaps the large and small views. With the document as main view it switches to layout 2,
        // where the video is large; with the video as main view it switches back to layout 1. The
        // flag flips afterwards. liveshow is hidden here, but setLayoutMode makes it visible again
        // when it finishes.
        liveshow.setVisibility(View.GONE);
        if (isDocMain) {
            if (isDocLarge || nextVideoLarge) {
                setLayoutMode(2);
            }
            setLayoutMode(2);
        } else {
            setLayoutMode(1);
        }
        isDocMain = !isDocMain;
    }

    /**
     * 关闭小窗口
     */
    @OnClick(R.id.min)
    protected void close() {
        // The small window holds whichever view is not the main one. With the video as main view
        // the document is removed, otherwise the video is. liveshow later adds a new small view of
        // the same kind.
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

    @OnClick(R.id.iv_back)
    protected void back() {
        // Stopping and releasing before finish ends playback at once rather than waiting for
        // onDestroy.
        releasePlayer();
        finish();
    }

    @OnClick(R.id.liveshow)
    protected void liveshow() {
        // Re-adds the small window that close removed. With the document as main view it adds a
        // video window (layout 4), otherwise a document window (layout 3). The large view is left
        // in place.
        if (isDocMain) {
            setLayoutMode(4);
        } else {
            setLayoutMode(3);
        }
    }

    /**
     * 开始播放
     */
    protected void startPlayback() {
        // A new VODPlayer is made on each call and plays playUrl with this activity as its
        // listener. The layout is built afterwards on the UI thread, because setLayoutMode hands
        // the new views to this player and touches the view hierarchy.
        player = new VODPlayer();
        player.play(playUrl, this, "", false);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLayoutMode(1);
            }
        });

    }

    public void showControlsTemporarily() {
        // Cancelling the previous timer makes each tap restart the full three seconds. Only
        // onFinish acts, hiding ll_min, so the one-second ticks do nothing.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                ll_min.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * 进入点播界面
     */
    protected void enterVodSite() {
        // Builds the join parameters from the entry's id and password, with the signed-in user's
        // nickname or the guest name when nobody is signed in. getVodObject answers through
        // onVodObject with the play URL, which starts playback.
        InitParam initParam = new InitParam();
        initParam.setDomain("webcast.example");
        initParam.setLiveId(liveId);
        initParam.setVodPwd(livePassword);
        if (User.getCurrentUser() != null) {
            initParam.setNickName(User.getCurrentUser().getNickname());
        } else {
            initParam.setNickName("游客");
        }
        initParam.setServiceType(ServiceType.WEBCAST);
        vodSite = new VodSite(this);
        vodSite.setVodListener(VodAutoActivityForLive.this);
        vodSite.getChatHistory(liveId);
        vodSite.getVodObject(initParam);
    }

    /**
     * Adds exactly two fragments, matching the two tab titles below. The offscreen limit
     * of 2 keeps both pages alive.
     */
    protected void setupTabs(String type) {
        chatFragment.setLiveActivity(this);
        if (teacherSay != null && !teacherSay.equals("")) {
            chatFragment.setTeacherSay(teacherSay);
        }
        chatFragment.setSessionId(liveSubjectId);
        fragments.add(chatFragment);

        LiveKechengFragmentFor24Live kechengFragment = new LiveKechengFragmentFor24Live();
        kechengFragment.setActivity(this);
        kechengFragment.setType(type);
        fragments.add(kechengFragment);

        pager.setOffscreenPageLimit(2);
        // The two titles line up by index with fragments: chat first, course room second.
        pager.setAdapter(new ViewPagerForMain(getSupportFragmentManager(), fragments, new String[]{"聊天", "直播间"}));
        // setupWithViewPager builds its tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        tabs.setupWithViewPager(pager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setSelectedTabIndicatorHeight(2);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_cba162));
    }

    @Override
    public void onChat(List<ChatMsg> list) {

    }

    @Override
    public void onDocInfo(List<DocInfo> list) {

    }

    @Override
    public void onError(int code) {
        // The SDK error code travels as msg.obj, and messageHandler's MSG_ERROR case picks the
        // toast text from it.
        messageHandler.sendMessage(messageHandler.obtainMessage(MessageCode.MSG_ERROR, code));
    }

    @Override
    public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
    }

    @Override
    public void onVodErr(int i) {

    }

    @Override
    public void onVodObject(String s) {
        // The URL is stored before startPlayback because startPlayback reads it from the field.
        playUrl = s;
        startPlayback();
    }

    @Override
    public void onVodDetail(VodObject vodObject) {

    }


    /**
     * SDK callbacks are forwarded to messageHandler, which was created on the main thread, so UI
     * work runs there. The duration travels in the Bundle.
     */
    @Override
    public void onInit(int i, boolean b, int duration, List<DocInfo> list) {
        //初始化成功 开始播放动作
        Message message = new Message();
        message.what = MessageCode.MSG_INIT;
        message.obj = list;
        Bundle bd = new Bundle();
        bd.putInt(DURATION_EXTRA, duration);
        message.setData(bd);
        messageHandler.sendMessage(message);
    }

    /**
     * 时间格式化
     *
     * @param seconds
     * @return
     */
    private String formatTime(int seconds) {
        // Splits whole seconds into zero-padded hours, minutes and seconds. For example, 3725
        // gives 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 125 % 60 = 5 seconds, so
        // "01:02:05". The padding is only a minimum, so 100 hours or more yields three hour
        // digits.
        return String.format("%02d", seconds / 3600) + ":"
                + String.format("%02d", ((seconds % 3600) / 60)) + ":"
                + String.format("%02d", ((seconds % 3600) % 60));
    }

    /**
     * 时分秒转秒
     *
     * @param hour
     * @param min
     * @param sec
     * @return
     */
    private long toSeconds(int hour, int min, int sec) {
        // Multiplies in int and widens only the final sum to long. For 1 h 2 min 5 s it gives 3600
        // + 120 + 5 = 3725, the inverse of formatTime.
        return hour * 3600 + min * 60 + sec;
    }

    @Override
    public void onPlayStop() {
        // obj carries INITIAL_STATE, but case MSG_STOP ignores it.
        messageHandler.sendMessage(messageHandler.obtainMessage(MessageCode.MSG_STOP, INITIAL_STATE));
    }

    /**
     * 停止播放
     */
    private void stopPlayer() {
        // player is null until startPlayback runs, which happens only after a schedule entry and a
        // play URL were found.
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Stops playback before releasing the player, and does nothing when no player was created.
     */
    public void releasePlayer() {
        stopPlayer();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPosition(int position) {
        // Position updates from the player are queued for messageHandler. There they drive the
        // icon time windows and the chat lookup, unless buffering.
        messageHandler.sendMessage(messageHandler.obtainMessage(MessageCode.MSG_POSITION, position));
    }

    @Override
    public void onVideoSize(int videoWidth, int videoHeight, int factor) {
        // Alternates on each call. The first report sets the document-main layout 1, the next the
        // video-main layout 2, and so on. isDocMain is set at once, while the layout change is
        // queued to the UI thread because it rebuilds views.
        if (nextVideoLarge) {
            isDocMain = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLayoutMode(2);
                }
            });
        } else {
            isDocMain = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setLayoutMode(1);
                }
            });
        }
        nextVideoLarge = !nextVideoLarge;
    }

    @Override
    public void onPageSize(int number, int pageW, int pageH) {
    }


    @Override
    public void onSeek(int pos) {
        // A finished seek carries the new position in obj and is handled like a position update.
        messageHandler.sendMessage(messageHandler.obtainMessage(MessageCode.MSG_SEEK, pos));
    }

    @Override
    public void onAudioLevel(int i) {

    }

    /**
     * MSG_CACHING_START has no case in messageHandler, so only the end of caching has any effect.
     */
    @Override
    public void onCaching(boolean caching) {
        Message message = new Message();
        if (caching) {
            message.what = MessageCode.MSG_CACHING_START;
        } else {
            message.what = MessageCode.MSG_CACHING_END;
        }
        messageHandler.sendMessage(message);
    }

    @Override
    public void onVideoStart() {
    }

    /**
     * Message codes for messageHandler. For MSG_ERROR, msg.obj holds the player's error code, from
     * 1 to 5, naming the failed operation.
     */
    interface MessageCode {
        int MSG_INIT = 1;
        int MSG_STOP = 2;
        int MSG_POSITION = 3;
        int MSG_RESERVED_4 = 4;
        int MSG_RESERVED_5 = 5;
        int MSG_SEEK = 6;
        int MSG_RESERVED_7 = 7;
        int MSG_ERROR = 8;
        int MSG_RESERVED_9 = 9;
        int MSG_RESERVED_10 = 10;
        int MSG_CHAT = 11;
        int MSG_CACHING_START = 12;
        int MSG_CACHING_END = 13;
        int MSG_DOC_INFO = 14;
    }

    /**
     * Each case reads msg.obj as the type its sender put there: an Integer error code or position,
     * a ChatMsg list or a DocInfo list. A different type would fail at the cast.
     */
    protected Handler messageHandler = new Handler() {

        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MessageCode.MSG_INIT:// 初始化成功
                    // Seeking needs liveInfo and player, and the chat sync is keyed by
                    // liveSubjectId. All three are set by the time the SDK reports init.
                    seekToLivePosition();
                    syncChatFromServer(context);
                    break;
                case MessageCode.MSG_STOP:// 播放结束
                    // The end of playback only closes the loading dialog; the player itself is not
                    // released here.
                    if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                        loadingDialog2.hide();
                    }
                    break;
                case MessageCode.MSG_ERROR:// 操作失败
                    switch ((Integer) msg.obj) {
                        case VODPlayer.ERR_PLAY:// 播放失败
                            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
                            loadingDialog2.hide();
                            break;
                        case 2:// 暂停失败
                            Toast.makeText(getApplicationContext(), "暂停失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:// 恢复失败
                            Toast.makeText(getApplicationContext(), "恢复失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:// 停止失败
                            Toast.makeText(getApplicationContext(), "停止失败", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:// 进度变化失败
                            Toast.makeText(getApplicationContext(), "进度变化失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                case MessageCode.MSG_POSITION:
                    // While buffering, position updates return early. Otherwise this case falls
                    // through into MSG_SEEK and is handled the same way.
                    if (isBuffering) {
                        return;
                    }
                    // 进度更新与拖动成功同样处理
                case MessageCode.MSG_SEEK:// 拖动成功
                    isBuffering = false;
                    // Integer division by 1000 gives whole seconds before formatting. For example,
                    // 3725400 becomes 3725 and then "01:02:05".
                    int time = (Integer) msg.obj / 1000;
                    String playTime = formatTime(time);
                    // Only functions not flagged all-exit are timed here. Both comparisons are
                    // strict: with show "01:00:00" and hide "01:10:00", "01:02:05" shows the icon,
                    // while exactly "01:00:00" or "01:10:00" hides it.
                    if (liveInfo.getGnA() != null && !liveInfo.getGnA().getIs_all_exit()) {
                        if (chatFragment != null) {
                            // A missing show or hide time returns from handleMessage outright. The
                            // gnB check, the playbackTime update and the chat lookup are then
                            // skipped for this message.
                            if (liveInfo.getGnA().getShow_time() == null || liveInfo.getGnA().getHide_time() == null) {
                                return;
                            }
                            int show = playTime.compareTo(liveInfo.getGnA().getShow_time());
                            int hide = playTime.compareTo(liveInfo.getGnA().getHide_time());
                            if (show > 0 && hide < 0) {
                                chatFragment.setLeftIconVisible(true);
                            } else {
                                chatFragment.setLeftIconVisible(false);
                            }
                        }
                    }
                    if (liveInfo.getGnB() != null && !liveInfo.getGnB().getIs_all_exit()) {
                        if (chatFragment != null) {
                            if (liveInfo.getGnB().getShow_time() == null || liveInfo.getGnB().getHide_time() == null) {
                                return;
                            }
                            int show = playTime.compareTo(liveInfo.getGnB().getShow_time());
                            int hide = playTime.compareTo(liveInfo.getGnB().getHide_time());
                            if (show > 0 && hide < 0) {
                                chatFragment.setRightIconVisible(true);
                            } else {
                                chatFragment.setRightIconVisible(false);
                            }
                        }
                    }
                    // Holds the current playback time. Both this case and MSG_CHAT use it as the key
                    // for the local chat query.
                    AppConfig.playbackTime = playTime;
                    // The lookup waits until syncChatFromServer has refilled the local table.
                    if (chatLoaded) {
                        List<VodChat> chats = DBTiController.getInstance(VodAutoActivityForLive.this.context).queryVodChatsByTime(AppConfig.playbackTime);
                        chatFragment.addVodChats(chats);
                    }
                    break;
                case MessageCode.MSG_CHAT:
                    // Merges the incoming SDK messages with the stored chats for playbackTime, the
                    // time set by the last handled position or seek message.
                    List<ChatMsg> chats = (List<ChatMsg>) msg.obj;
                    List<VodChat> vodChats = DBTiController.getInstance(VodAutoActivityForLive.this.context).queryVodChatsByTime(AppConfig.playbackTime);
                    chatFragment.addMessages(chats, vodChats);
                    break;
                case MessageCode.MSG_CACHING_END:
                    // Here the dialog is hidden and then cancelled, whereas the MSG_STOP and
                    // no-live paths only hide it.
                    loadingDialog2.hide();
                    loadingDialog2.cancel();
                    break;
                case MessageCode.MSG_DOC_INFO:
                    List<DocInfo> docInfos = (List<DocInfo>) msg.obj;
                    if (docInfos != null) {

                    }
                    break;
            }
            // The base call runs after every case that breaks; the early returns above skip it.
            super.handleMessage(msg);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back releases the player before the default handling runs, and other keys pass through
        // untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releasePlayer();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here also covers exits that go through neither the back key nor iv_back.
        releasePlayer();
    }


    /**
     * Modes 1 and 2 clear liveDetailDocRl and rebuild both views, one large and one small. Modes 3
     * and 4 add back only the small document or video view. Every mode needs player to exist. The
     * shared tail uses both the docView and videoView fields, so modes 3 and 4 rely on an earlier
     * mode 1 or 2 having set the other one.
     */
    protected void setLayoutMode(int mode) {
        switch (mode) {
            case 1:// 文档为主，视频小窗
                liveDetailDocRl.removeAllViews();
                GSDocViewGx docView1 = new GSDocViewGx(this);
                GSVideoView videoView1 = new GSVideoView(this);

                if (isFullScreen) {
                    adjustViewSize(docView1, 3);
                } else {
                    adjustViewSize(docView1, 1);
                }
                adjustViewSize(videoView1, 2);
                // setZOrderOnTop lifts the small video's surface above the window so the document
                // doesn't cover it. The small view is also added last.
                videoView1.setZOrderOnTop(true);
                liveDetailDocRl.addView(docView1);
                liveDetailDocRl.addView(videoView1);
                // Handing the new views to the player moves rendering onto them, since the old
                // ones were already removed from the container.
                player.setGSDocViewGx(docView1);
                player.setGSVideoView(videoView1);
                this.docView = docView1;
                this.videoView = videoView1;
                break;
            case 2:// 视频为主，文档小窗
                liveDetailDocRl.removeAllViews();
                GSDocViewGx docView2 = new GSDocViewGx(this);
                GSVideoView videoView2 = new GSVideoView(this);

                docView2.setTop(1);
                if (isFullScreen) {
                    adjustViewSize(videoView2, 3);
                } else {
                    adjustViewSize(videoView2, 1);
                }
                // Here the video is large and added first, so the small document window added
                // after it lies on top.
                adjustViewSize(docView2, 2);
                liveDetailDocRl.addView(videoView2);
                liveDetailDocRl.addView(docView2);
                player.setGSDocViewGx(docView2);
                player.setGSVideoView(videoView2);
                this.docView = docView2;
                this.videoView = videoView2;
                break;
            case 3:// 重新添加文档小窗
                GSDocViewGx docView3 = new GSDocViewGx(this);
                docView3.setTop(1);
                adjustViewSize(docView3, 2);
                liveDetailDocRl.addView(docView3);
                player.setGSDocViewGx(docView3);
                this.docView = docView3;
                break;
            case 4:// 重新添加视频小窗
                GSVideoView videoView4 = new GSVideoView(this);
                adjustViewSize(videoView4, 2);
                videoView4.setZOrderOnTop(true);
                liveDetailDocRl.addView(videoView4);
                player.setGSVideoView(videoView4);
                this.videoView = videoView4;
                break;
        }
        // The tail runs for every mode. The restore button shows again, the document fills its
        // view, and the tap listeners are reattached because the mode may have replaced either
        // view.
        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {

            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                // A tap on the document shows the close button only while the document is the
                // small window, and the button hides again after three seconds.
                if (!isDocMain) {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showControlsTemporarily();
                        }
                    });
                }
                return false;
            }

            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int i, int i1) {
                return false;
            }

            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {
                return false;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Likewise, a tap on the video shows the close button only while the video is the
                // small window.
                if (isDocMain) {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showControlsTemporarily();
                        }
                    });
                }
            }
        });

    }

    /**
     * @param view
     * @param type  1 屏幕宽度、固定高度的大窗 ；2 右上角小窗 ；3 全屏大小；其他为0x0
     */
    public void adjustViewSize(View view, int type) {
        int width = 0;
        int height = 0;
        switch (type) {
            case 1:
                width = getWindow().getWindowManager()
                        .getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.dp_270);
                break;
            case 2:
                height = getResources().getDimensionPixelSize(R.dimen.dp_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.dp_90);
                break;
            case 3:
                width = getWindow().getWindowManager()
                        .getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager()
                        .getDefaultDisplay().getHeight();
                break;
        }
        // Each call also clears the fullscreen and no-limits window flags, so sizing any view
        // brings the status bar back.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // Every size is anchored to the container's top-right corner. A full-width view covers the
        // top strip, and the small size sits in its right corner, over the large view when added
        // after it.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(params);
    }

    /**
     * getCount follows the list while the titles are fixed at two. getPageTitle therefore works
     * only for lists of at most two fragments. The list passed in is used as given.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        String[] tabTitles = new String[]{"聊天", "直播间"};
        List<Fragment> fragments = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    protected void saveChatHistory(List<ChatMsg> chats) {
        // Writes only when the flag under liveSubjectId plus "_chat" reads below zero and chats is
        // non-empty. Each ChatMsg becomes a ChatHis with content, sender, timestamp and subject
        // id. The flag is then set to 1, so later calls for the same subject write nothing.
        int hasCache = SPUtils.getInstance(this).getInt(liveSubjectId + "_chat");
        if (hasCache < 0 && chats.size() > 0) {
            List<ChatHis> chatHistories = new ArrayList<>();
            for (ChatMsg msg : chats) {
                ChatHis history = new ChatHis();
                history.setContent(msg.getContent());
                history.setUsername(msg.getSender());
                history.setTime(msg.getTimeStamp());
                history.setLivesubjectid(liveSubjectId);
                chatHistories.add(history);
            }
            dbController = DBTiController.getInstance(VodAutoActivityForLive.this);
            dbController.saveChatHistory(chatHistories);
            SPUtils.getInstance(this).putInt(liveSubjectId + "_chat", 1);
        }
    }

    /**
     * Both panels go into container fl2, and llYc is shown. Each fragment is created on first use
     * only, so later calls reuse the first image and URLs given. A type other than 0 or 1 commits
     * an empty transaction but still shows llYc.
     */
    public void showBannerOrBuy(int type, String title, String imgUrl, String dynamicUrl, String url) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (type) {
            case 0:
                if (livePictureAd == null) {
                    livePictureAd = new LivePictureAdFor24Live();
                    livePictureAd.setImageUrl(imgUrl);
                    livePictureAd.setBackgroundUrl(dynamicUrl);
                    livePictureAd.setWebUrl(url);
                }
                transaction.replace(R.id.fl2, livePictureAd);
                break;
            case 1:
                if (buyFragment == null) {
                    buyFragment = new LiveBuyFragmentFor24Live();
                    buyFragment.setCourse(liveInfo.getLivecourse());
                }
                transaction.replace(R.id.fl2, buyFragment);
                break;
        }
        transaction.commit();
        llYc.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_close)
    public void onClickForZx() {
        // Hiding llYc leaves the fragment in fl2 until the next showBannerOrBuy call replaces it.
        llYc.setVisibility(View.GONE);
    }

    /**
     * These handle the left and right function icons set on the chat fragment. gnA or gnB must be
     * non-null, because handleFunction reads its type directly.
     */
    public void openFunctionA() {
        handleFunction(liveInfo.getGnA());
    }

    public void openFunctionB() {
        handleFunction(liveInfo.getGnB());
    }


    /**
     * Types 1 and 2 open an external chat app through custom-scheme URIs built from the function's
     * content, and ignore any failure to start it. Type 3 opens WebActivity with the function's
     * url, 4 shows the info-collection dialog, and 5 shows the picture panel. Other types do
     * nothing.
     */
    private void handleFunction(GongnengForyx function) {
        switch (function.getType()) {
            case 1:
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + function.getContent() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                } catch (Exception e) {
                }
                break;
            case 2:
                Intent intent = new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + function.getContent()));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // 未安装手Q或安装的版本不支持
                }
                break;
            case 3:
                Intent webIntent = new Intent(this, WebActivity.class);
                webIntent.putExtra("url", function.getUrl());
                startActivity(webIntent);
                break;
            case 4:
                Dialog dialog = DialogForInfoCollection.getInstance().buildDialog(this, User.getCurrentUser(), liveInfo, function.getQqorphone());
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                // With centre gravity, y moves the dialog 200 pixels away from the centre.
                lp.y = 200;
                window.setAttributes(lp);
                dialog.show();
                break;
            case 5:
                // The small picture is passed as the image, the large one as the background and
                // url as the web link, which match the setters called in showBannerOrBuy.
                showBannerOrBuy(0, "", function.getXiaopic(), function.getDapic(), function.getUrl());
                break;
            default:
                break;
        }
    }

    /**
     * At most 1000 records are fetched. When the network fails, cached results are used. The local
     * table is cleared before saving, so it mirrors the last fetch. A failed fetch changes nothing.
     */
    private void syncChatFromServer(final Context context) {
        AVQuery<VodChat> query = VodChat.getQuery(VodChat.class);
        query.whereEqualTo("livesubjectid", liveSubjectId);
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.limit(1000);
        query.findInBackground(new FindCallback<VodChat>() {
            @Override
            public void done(List<VodChat> list, AVException e) {
                if (e != null) return;
                DBTiController dbTiController = DBTiController.getInstance(context);
                dbTiController.clearVodChats();
                dbTiController.saveVodChats(list);
                // chatLoaded is set only here, after the table is refilled, and that is what lets
                // position messages start reading chats from it.
                chatLoaded = true;
            }
        });
    }

    /**
     * Seeks only when a marker is already stored under liveSubjectId, then stores "ok" there. So
     * the first init for a subject on this device plays from the start, and later ones jump ahead.
     * Appending ":00" completes the seconds of the HH:mm start time before parsing.
     */
    private void seekToLivePosition() {
        if (SPUtils.getInstance(this).getString(liveSubjectId) != null) {
            String beginTimeStr = liveInfo.getDate() + " " + liveInfo.getStart_time() + ":00";
            Date beginTime = TimeUtils.parseDateTime(beginTimeStr);
            long now = new Date().getTime();
            // The offset is now minus the scheduled start in milliseconds. For example, a 14:00
            // start at 14:05:30 gives 330000. The int cast keeps it exact up to about 24.8 days.
            int seekTime = (int) (now - beginTime.getTime());
            player.seekTo(seekTime);
        }
        SPUtils.getInstance(this).putString(liveSubjectId, "ok");
    }
}
