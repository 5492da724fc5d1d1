/*
 * Plays a live webcast through the Gensee Player, showing a document view and a video view in one
 * container as a large view with a small overlay, above a tab pager of chat, doc and score
 * fragments. onCreate joins the session and builds layout 1, and the join result and vote events
 * are passed to messageHandler. On success, messageHandler hides the loading view and attaches the
 * player to the chat fragment. Taps and buttons drive isDocLarge and switchLayout, which recreates
 * the views and hands them to the player, while rotation drives isFullScreen and resizes the large
 * view. Leaving goes through the quit or error dialog to leaveAndRelease, and onDestroy saves a
 * viewing record.
 */
package com.solvino.cpa.module.living.living;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.pdu.GSDocView;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.rtlib.ChatResource;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.VotePlayerGroup;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.ViewPagerForMain;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.LivingRecord;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.living.chat.LiveChatFragment;
import com.solvino.cpa.module.living.doc.LiveDocsFragment;
import com.solvino.cpa.module.vod.score.VodScoreFragment;
import com.solvino.cpa.util.AlertUtil;
import com.solvino.cpa.util.dialog.DialogQuitLive;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 直播页面：上方为文档与视频区域，下方为聊天、讲义、评分标签页
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LiveAutoActivity extends BaseActivity implements View.OnLayoutChangeListener, OnPlayListener, OnVoteListener {

    /**
     * Player lifecycle: joined from onCreate, handed fresh doc and video views on every
     * switchLayout, and left and released through leaveAndRelease and again in onDestroy.
     */
    private Player player;
    /**
     * True while the configuration is landscape. Only onConfigurationChanged sets it. It picks
     * full-screen sizes, makes back and the back icon return to portrait, and decides whether
     * applyLayoutParams clears the full-screen window flags.
     */
    private boolean isFullScreen;
    /**
     * liveId and livePassword are filled from the subject in initListeners and read by
     * initJoinParam. pdfUrl and joinNickName are handed to the docs fragment.
     */
    private String liveId, livePassword, joinNickName, pdfUrl;
    private String objectId;
    private LiveSubject liveSubject;
    /**
     * Taken in onCreate and subtracted from the time in saveLivingRecord to give the watched
     * duration.
     */
    private Date startDate;
    /**
     * The current doc and video views. switchLayout replaces these when it builds new ones, and
     * close, onConfigurationChanged and the tap listeners act on whichever views are current.
     */
    private GSDocViewGx docView;
    private GSVideoView videoView;

    private LiveChatFragment chatFragment;
    private VodScoreFragment scoreFragment;

    @Bind(R.id.live_auto_doc_rl)
    RelativeLayout liveAutoDocRl;

    @Bind(R.id.pager)
    ViewPager pager;

    @Bind(R.id.rll_footer)
    LinearLayout rllFooter;

    @Bind(R.id.liveshow)
    ImageView liveshow;
    @Bind(R.id.root)
    RelativeLayout root;

    @Bind(R.id.ly_float)
    FrameLayout lyFloat;


    @Bind(R.id.ll_min)
    LinearLayout ll_min;

    /**
     * A new dialog is created on each showQuitDialog call; its cancel button dismisses the
     * instance stored here.
     */
    private Dialog quitDialog;


    @Bind(R.id.tab)
    TabLayout tabs;
    private ViewPagerForMain pagerAdapter;
    /**
     * The order is chat, doc, score, matching tabTitles index by index.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Bind(R.id.iv_loading_img)
    ImageView ivLoadingImg;
    @Bind(R.id.ll_soon_play)
    LinearLayout llSoonPlay;

    private String emptyText = "";
    /**
     * True while the document is the large view and the video is the small window. qiehuan flips
     * it. close, the tap listeners and the orientation code all branch on it.
     */
    private boolean isDocLarge = true;

    /**
     * Each timer hides its bar three seconds after the latest tap. A new tap cancels the running
     * timer first, so an older timer cannot hide the bar early.
     */
    private CountDownTimer autoHideFooterTimer;
    private CountDownTimer autoHideMinTimer;

    /**
     * Read once in onCreate; quarterScreenHeight is a quarter of it, so a height of 1920 gives
     * 480.
     */
    private int screenHeight = 0;
    private int quarterScreenHeight = 0;


    /**
     * Passed to the pager adapter in the same order as the fragments list.
     */
    String[] tabTitles = new String[]{"聊天", "讲义", "评分"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so the ids exist; every @Bind field is null until
        // this line runs.
        setContentView(R.layout.activity_live_auto);
        ButterKnife.bind(this);
        startDate = new Date();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ChatResource.initChatResource(this);
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        quarterScreenHeight = screenHeight / 4;
        // The player must exist before initJoinParam, whose joinLive calls player.join, and before
        // switchLayout, which hands it views.
        player = new Player();

        initJoinParam();

        // Starts with the document large, matching the initial true of isDocLarge.
        switchLayout(1);
        // The loading view stays up until messageHandler receives message 6.
        showLoadingAnimation();
    }


    /**
     * 构造加入直播的参数并加入
     */
    protected void initJoinParam() {
        // The join uses the liveId and livePassword fields. The nickname falls back to the
        // username when the current user's nickname is null or empty.
        InitParam param = new InitParam();

        param.setDomain("live.webcast.example");
        param.setLiveId(liveId);
        String username = User.getCurrentUser().getUsername();
        param.setNickName(TextUtils.isEmpty(User.getCurrentUser().getNickname()) ? username : User.getCurrentUser().getNickname());
        param.setJoinPwd(livePassword);
        param.setServiceType(ServiceType.WEBCAST);
        joinLive(param);
    }

    /**
     * Shows the loading block and runs the loading_video animation at a constant rate; hideLoading
     * undoes both.
     */
    public void showLoadingAnimation() {
        llSoonPlay.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_video);
        animation.setInterpolator(new LinearInterpolator());
        ivLoadingImg.startAnimation(animation);
    }

    protected void joinLive(InitParam param) {
        // This activity is passed as the listener, so the outcome arrives in onJoin and later
        // events arrive in the other OnPlayListener methods.
        player.join(getApplicationContext(), param, this);
    }

    /**
     * Swaps which view is large. From the doc-large state it builds layout 2, otherwise layout 1.
     * isDocLarge is flipped only after switchLayout, so the rebuild branches on the old state,
     * while the tap listeners read the field at tap time and see the new value. The icon hidden
     * here is made visible again at the end of switchLayout.
     */
    @OnClick(R.id.change)
    protected void qiehuan() {
        liveshow.setVisibility(View.GONE);
        if (isDocLarge) {
            switchLayout(2);
        } else {
            switchLayout(1);
        }
        isDocLarge = !isDocLarge;
    }

    /**
     * Restores the small window without touching the large view. When the doc is large it adds a
     * new video window through layout 4; otherwise it adds a new doc window through layout 3.
     * Those cases only add views, so each call adds one more view to the container.
     */
    @OnClick(R.id.liveshow)
    protected void liveshow() {
        if (isDocLarge) {
            switchLayout(4);
        } else {
            switchLayout(3);
        }
    }

    /**
     * Removes the small window, which is the doc view when the video is large and the video view
     * when the doc is large, then hides the min bar. The field still points at the removed view
     * until liveshow creates a new one.
     */
    @OnClick(R.id.min)
    protected void close() {
        if (!isDocLarge) {
            if (docView != null)
                liveAutoDocRl.removeView(docView);
        } else {
            if (videoView != null)
                liveAutoDocRl.removeView(videoView);
        }
        ll_min.setVisibility(View.GONE);
    }


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Parses the subject from the livesubject extra, fills the object id, live id and password,
     * and builds the tabs. Any exception thrown during parsing or fragment setup finishes the
     * activity.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        String liveSubjectString = getIntent().getStringExtra("livesubject");
        try {
            liveSubject = (LiveSubject) LiveSubject.parseAVObject(liveSubjectString);
            objectId = liveSubject.getObjectId();
            liveId = liveSubject.getLiveid();
            livePassword = liveSubject.getLivepass();
            setupFragments();
        } catch (Exception e) {
            finish();
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }


    /**
     * Forwards the vote group to messageHandler as obj, with code 1002 here and 1003 for results.
     */
    @Override
    public void onVotePublish(VotePlayerGroup votePlayerGroup) {
        Message msg = new Message();
        msg.what = MessageCodes.VOTE_PUBLISH;
        msg.obj = votePlayerGroup;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onVotePublishResult(VotePlayerGroup votePlayerGroup) {
        Message msg = new Message();
        msg.what = MessageCodes.VOTE_PUBLISH_RESULT;
        msg.obj = votePlayerGroup;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void onVotePostUrl(String url, long time) {

    }

    @Override
    public void onVoteSubmitRet(int result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The record is saved before the player is left, and its end time is the moment of
        // destruction.
        saveLivingRecord();
        // Also covers a close that did not go through leaveAndRelease, such as join result 11.
        player.leave();
        player.release(getApplicationContext());
    }

    //保存直播观看记录
    private void saveLivingRecord() {
        // With no signed-in user, nothing is recorded.
        if (User.getCurrentUser() == null)
            return;
        LivingRecord livingRecord = new LivingRecord();
        Date endDate = new Date();
        livingRecord.setLivesubject_pointer(liveSubject);
        livingRecord.setUser_pointer(User.getCurrentUser());
        livingRecord.setPlatform(AppConfig.platformName);
        livingRecord.setType(1);
        livingRecord.setLive_end(endDate);
        livingRecord.setLive_start(startDate);
        // The duration is the elapsed milliseconds as a string; a start of 1,000,000 ms and an end
        // of 1,330,000 ms give "330000".
        livingRecord.setDuration(String.valueOf(endDate.getTime() - startDate.getTime()));
        livingRecord.saveEventually();

    }

    //加入直播事件
    @Override
    public void onJoin(int result) {
        // Each listed result maps to a toast text. Only result 6 posts message 6 to
        // messageHandler, and only result 11 finishes the activity.
        String msg = null;
        switch (result) {
            case 8:
                msg = "连接失败";
                break;
            case 10:
                msg = "连接服务器失败";
                break;
            case 6:
                msg = "加入成功";
                //加入成功后连接聊天
                Message message = new Message();
                message.what = 6;
                messageHandler.sendMessage(message);
                break;
            case 12:
                msg = "人数已满";
                break;
            case 11:
                msg = "直播还未开始";
                finish();
                break;
            case 7:
                msg = "正在加入";
                break;
            default:
                break;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onLeave(int reason) {

    }

    @Override
    public void onUserJoin(final UserInfo userInfo) {
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {

    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }

    @Override
    public void onPublish(boolean publishing) {

    }

    @Override
    public void onCaching(boolean caching) {
    }

    @Override
    public void onRosterTotal(int total) {
    }

    @Override
    public void onErr(final int code) {
        // The dialog is built inside runOnUiThread, so it appears on the main thread whichever
        // thread reports the error. Only the confirm button is given an action, which leaves,
        // releases and finishes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertUtil.showConfirmCancelDialog(LiveAutoActivity.this, "初始化错误:错误码" + code + "，请联系相关人员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leaveAndRelease();
                    }
                }, null);
            }
        });
    }

    @Override
    public void onDocSwitch(int docType, String docName) {

    }

    @Override
    public void onPageSize(int page, int width, int height) {
    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoEnd() {
    }

    /**
     * 视频宽高变化回调
     */
    @Override
    public void onVideoSize(int w, int h, boolean isLandscape) {
    }

    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onSubject(String subject) {
    }

    @Override
    public void onPublicMsg(final long num, final String msg) {
    }

    @Override
    public void onLiveText(final String replyId, final String msg) {
    }

    @Override
    public void onRollcall(int timeout) {
    }

    @Override
    public void onLottery(int cmd, String info) {

    }

    @Override
    public void onFileShare(int cmd, String name, String url) {

    }

    @Override
    public void onFileShareDl(int cmd, String name, String url) {

    }

    @Override
    public void onInvite(int type, boolean invite) {

    }

    @Override
    public void onMicNotify(int notify) {

    }

    @Override
    public void onScreenStatus(boolean running) {

    }

    @Override
    public void onModuleFocus(int module) {

    }

    @Override
    public void onIdcList(List<PingEntity> list) {

    }

    //离开直播并释放资源
    private void leaveAndRelease() {
        // Release uses the application context, the same one join received.
        player.leave();
        player.release(LiveAutoActivity.this.getApplicationContext());
        LiveAutoActivity.this.finish();
    }

    /**
     * 初始化聊天、讲义、评分页
     */
    protected void setupFragments() {
        // Chat is keyed by the subject's object id, not by the live id used to join.
        chatFragment = new LiveChatFragment();
        chatFragment.setLiveId(objectId);
        LiveDocsFragment docsFragment = new LiveDocsFragment();
        Bundle bundle = new Bundle();
        // Without a PDF, the docs fragment still receives both url and id, each set to the string
        // "1".
        if (liveSubject.getPdf() != null) {
            bundle.putString("url", liveSubject.getPdf().getUrl());
            bundle.putString("id", liveSubject.getPdf().getObjectId());
        } else {
            bundle.putString("url", "1");
            bundle.putString("id", "1");
        }

        docsFragment.setArguments(bundle);


        scoreFragment = new VodScoreFragment();
        Bundle scoreBundle = new Bundle();
        // The score tab receives the subject in its toString form.
        scoreBundle.putString("livesubject", liveSubject.toString());
        scoreFragment.setArguments(scoreBundle);
        docsFragment.setDocInfo(pdfUrl, joinNickName);


        fragments.add(chatFragment);
        fragments.add(docsFragment);
        fragments.add(scoreFragment);
        pagerAdapter = new ViewPagerForMain(getSupportFragmentManager(), fragments, tabTitles);
        // A limit of 3 keeps all three fragments alive, so chat is not destroyed while another tab
        // is shown.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(pagerAdapter);
        // Links the tabs and the pager so that selecting a tab moves the pager and swiping the
        // pager moves the tab.
        tabs.setupWithViewPager(pager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setSelectedTabIndicatorHeight(3);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds or extends the video area and rebinds the player. Cases 1 and 2 clear the container
     * and create both views, adding the large one first and the raised small one last. Cases 3 and
     * 4 add only a new small window and leave the large view and its player binding alone. Every
     * call then shows the liveshow icon and installs tap listeners on the current doc and video
     * views.
     */
    protected void switchLayout(int layoutType) {


        switch (layoutType) {
            case 1://doc大图，video小窗
                liveAutoDocRl.removeAllViews();
                GSDocViewGx docViewGx = new GSDocViewGx(this);
                GSVideoView gsVideoView = new GSVideoView(this);
                // In landscape the large view takes the whole display (mode 3); otherwise it takes
                // full width by 270 dp (mode 1). The small window always uses mode 2.
                if (isFullScreen)
                    applyLayoutParams(docViewGx, 3);
                else
                    applyLayoutParams(docViewGx, 1);
                applyLayoutParams(gsVideoView, 2);
                // The small view is raised with setZOrderOnTop because it overlaps the large view
                // in the top-right corner and must draw above it.
                gsVideoView.setZOrderOnTop(true);
                liveAutoDocRl.addView(docViewGx);
                liveAutoDocRl.addView(gsVideoView);
                // The player gets the new views because removeAllViews has just detached the old
                // ones.
                player.setGSDocViewGx(docViewGx);
                player.setGSVideoView(gsVideoView);
                docView = docViewGx;
                videoView = gsVideoView;
                break;
            case 2://video大图，docview小窗在上
                liveAutoDocRl.removeAllViews();
                GSDocViewGx docViewGx1 = new GSDocViewGx(this);
                GSVideoView gsVideoView1 = new GSVideoView(this);
                if (isFullScreen)
                    applyLayoutParams(gsVideoView1, 3);
                else
                    applyLayoutParams(gsVideoView1, 1);
                docViewGx1.setZOrderOnTop(true);
                applyLayoutParams(docViewGx1, 2);
                liveAutoDocRl.addView(gsVideoView1);
                liveAutoDocRl.addView(docViewGx1);
                player.setGSDocViewGx(docViewGx1);
                player.setGSVideoView(gsVideoView1);
                docView = docViewGx1;
                videoView = gsVideoView1;
                break;
            case 3://重新添加docview小窗
                // The container is not cleared here, so the large video and its binding stay, and
                // only the doc binding moves to the new view.
                GSDocViewGx docViewGx2 = new GSDocViewGx(this);
                applyLayoutParams(docViewGx2, 2);
                docViewGx2.setZOrderOnTop(true);
                liveAutoDocRl.addView(docViewGx2);
                player.setGSDocViewGx(docViewGx2);
                docView = docViewGx2;
                break;
            case 4://重新添加videoview小窗
                GSVideoView gsVideoView3 = new GSVideoView(this);
                applyLayoutParams(gsVideoView3, 2);
                gsVideoView3.setZOrderOnTop(true);
                liveAutoDocRl.addView(gsVideoView3);
                player.setGSVideoView(gsVideoView3);
                videoView = gsVideoView3;
                break;
        }

        liveshow.setVisibility(View.VISIBLE);
        docView.showFillView();
        // Tapping the doc view shows the footer when the doc is large and the min bar when it is
        // small. Each bar is hidden again three seconds after the last tap.
        docView.setOnDocViewClickedListener(new GSDocView.OnDocViewEventListener() {
            @Override
            public boolean onEndHDirection(GSDocView gsDocView, int direction, int page) {
                return false;
            }

            @Override
            public boolean onSingleClicked(GSDocView gsDocView) {
                if (isDocLarge) {
                    rllFooter.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFooterTemporarily();
                        }
                    });

                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMinTemporarily();
                        }
                    });
                }
                return false;
            }

            @Override
            public boolean onDoubleClicked(GSDocView gsDocView) {
                return false;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the doc view, since the video is large when isDocLarge is false.
                if (!isDocLarge) {
                    rllFooter.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFooterTemporarily();
                        }
                    });

                } else {
                    ll_min.setVisibility(View.VISIBLE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMinTemporarily();
                        }
                    });
                }
            }
        });
    }

    /**
     * mode 表示应用的是哪种布局模式
     */
    public void applyLayoutParams(View view, int mode) {
        // A mode outside 1 to 3 leaves both sizes at 0, giving the view zero size. The display is
        // measured on every call, so after a rotation mode 3 picks up the new width and height.
        int width = 0, height = 0;
        switch (mode) {
            case 1://屏幕宽度，高270dp
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getResources().getDimensionPixelSize(R.dimen.dp_270);
                break;
            case 2://小窗 90dp x 67.5dp
                height = getResources().getDimensionPixelSize(R.dimen.dp_67_5);
                width = getResources().getDimensionPixelSize(R.dimen.dp_90);
                break;
            case 3://全屏
                width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
                height = getWindow().getWindowManager().getDefaultDisplay().getHeight();
                break;
            default:
                break;
        }

        // Outside landscape every call leaves the window without FLAG_FULLSCREEN and
        // FLAG_LAYOUT_NO_LIMITS, whatever the mode.
        if (!isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Width and height are in pixels, because getDimensionPixelSize and the display sizes both
        // return pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

        // Every view is pinned to the top-right, which puts the small window in that corner.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        view.setLayoutParams(layoutParams);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in every branch. In landscape it only requests portrait. In portrait it
        // first hides the float layer if shown, and opens the quit dialog only once that layer is
        // gone. Other keys go to the superclass.
        boolean res = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullScreen) {
                setPortrait();
            } else {
                if (lyFloat.getVisibility() != View.GONE) {
                    lyFloat.setVisibility(View.GONE);
                    return true;
                }
                showQuitDialog();
            }
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    public void showFooterTemporarily() {
        if (autoHideFooterTimer != null) {
            autoHideFooterTimer.cancel();
        }
        // The timer runs 3000 ms with 1000 ms ticks, and the ticks do nothing; only onFinish acts.
        autoHideFooterTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                rllFooter.setVisibility(View.GONE);
            }
        }.start();
    }

    public void showMinTemporarily() {
        if (autoHideMinTimer != null) {
            autoHideMinTimer.cancel();
        }
        autoHideMinTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ll_min.setVisibility(View.GONE);
            }
        }.start();
    }


    private void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            // Only the large view is resized: the doc when isDocLarge, the video otherwise. The
            // small window keeps 90 x 67.5 dp.
            if (isDocLarge) {
                if (docView != null) {
                    applyLayoutParams(docView, 1);
                }
            } else {
                if (videoView != null) {
                    applyLayoutParams(videoView, 1);
                }
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            // The full-screen flags go on before the large view is resized to the whole display.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (isDocLarge) {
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

    @OnClick(R.id.full_iv)
    public void onClickForFull() {
        if (isFullScreen) {
            setPortrait();
        } else {
            setLandscape();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickForBack() {
        // In landscape, the back icon returns to portrait instead of offering to quit.
        if (isFullScreen)
            setPortrait();
        else
            showQuitDialog();
    }

    /**
     * Hides the float layer, the same step the back key takes before it offers the quit dialog.
     */
    public void hideFloatWindow() {
        if (lyFloat.getVisibility() != View.GONE)
            lyFloat.setVisibility(View.GONE);
    }

    private void showQuitDialog() {
        // Confirm leaves the session, releases the player and finishes; cancel only dismisses this
        // dialog.
        quitDialog = DialogQuitLive.getInstance().createDialog(LiveAutoActivity.this, new
                        View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                leaveAndRelease();
                                finish();
                            }
                        },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        quitDialog.dismiss();
                    }
                });
        quitDialog.show();
    }

    /**
     * Undoes showLoadingAnimation and is called from messageHandler on message 6.
     */
    public void hideLoading() {
        llSoonPlay.setVisibility(View.GONE);
        ivLoadingImg.clearAnimation();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * It acts only on what 6; every other code, including both vote codes, reaches the default
     * branch.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6://加入成功
                    hideLoading();
                    if (chatFragment != null) {
                        chatFragment.attachPlayer(player);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Values for msg.what in messages to messageHandler; the join message uses the literal 6
     * instead.
     */
    private class MessageCodes {
        public static final int CODE_1000 = 1000;
        public static final int CODE_1001 = 1001;
        public static final int VOTE_PUBLISH = 1002;
        public static final int VOTE_PUBLISH_RESULT = 1003;
        public static final int CODE_1004 = 1004;
        public static final int CODE_1005 = 1005;
    }
}
