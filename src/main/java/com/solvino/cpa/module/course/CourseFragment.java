/*
 * Drives the course home screen. It shows the user's latest private messages, the live-class list,
 * a recommended course, a group-join card, a home ad and a scheduled-live card, and it lets the
 * user switch subject and open the matching video or detail screens. initListeners builds the
 * presenter and starts its loads, and the show* methods of the view contract fill the bound views,
 * checking getView() first because they can run after the view is gone. Subject state lives in
 * AppConfig: onClick writes packageChannel, loadStudyRecord reads it to set AppConfig.studyRecord,
 * and onResume redraws the header from it. A REFRESH event on EventBus reloads the message rows.
 */
package com.solvino.cpa.module.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.HaveJoinqq;
import com.solvino.cpa.domain.HomeInfo;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.event.CoureseFragmentEvent;
import com.solvino.cpa.module.falselive.VodAutoActivityForLive;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.me.WebActivity;
import com.solvino.cpa.module.me.message.MessageActivity;
import com.solvino.cpa.module.video.VideoActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.SPUtils;
import com.solvino.cpa.view.DateFormatter;
import com.solvino.cpa.view.ImageViewForCircle;
import com.solvino.cpa.view.videoplayer.AVLoadingIndicatorView;
import com.solvino.cpa.view.videoplayer.CourseLivingView;
import com.solvino.cpa.view.videoplayer.CoursePrivateMessageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseFragment extends BaseFragment implements CourseContract.CourseView {
    /**
     * Created in initListeners. refreshData and the join-group click dereference it, so both need
     * initListeners to have run first.
     */
    private CoursePresenterImpl presenter;
    /**
     * Holds the last value passed to showRecommendCourse and is null until then. The recommend and
     * ad clicks and showJoinQq read it.
     */
    private HomeInfo homeInfo;
    /**
     * Holds the group key put into the last join URI. It comes from the stored relation or, when
     * there is none, from homeInfo.
     */
    private String groupKey;
    /**
     * Shared by several onClick branches. rl_recommen, rl_false_live and iv_home_ad only change
     * its target with setClass, so extras put on it by an earlier click stay. The subject tabs
     * replace it with a fresh VideoActivity intent.
     */
    private Intent intent;
    /**
     * Null until loadStudyRecord first runs, and setUserVisibleHint treats that null as a sign
     * that initListeners has not run yet.
     */
    private DBTiController dbTiController;
    @Bind(R.id.ll_private_message)
    LinearLayout llPrivateMessage;
    @Bind(R.id.tv_studying_course)
    TextView tvStudyingCourse;
    @Bind(R.id.tv_last_time)
    TextView tvLastTime;
    @Bind(R.id.tv_kuaiji)
    TextView tvKuaiji;
    @Bind(R.id.tv_shenji)
    TextView tvShenji;
    @Bind(R.id.tv_jingjifa)
    TextView tvJingjifa;
    @Bind(R.id.tv_shuifa)
    TextView tvShuifa;
    @Bind(R.id.tv_caiguan)
    TextView tvCaiguan;
    @Bind(R.id.tv_zhanlv)
    TextView tvZhanlv;
    /**
     * Either "A" or "C", chosen from the stored level in initListeners. It is passed to the
     * current-live load and to the simulated-live screen.
     */
    private String videoType;
    @Bind(R.id.iv_liveing)
    ImageView ivLiveing;
    @Bind(R.id.rl_course_img)
    RelativeLayout rlCourseImg;
    @Bind(R.id.tv_continue_study)
    TextView tvContinueStudy;
    @Bind(R.id._v_cut_line)
    View VCutLine;
    @Bind(R.id.iv_living)
    ImageView ivLiving;
    @Bind(R.id.tv_live_time)
    TextView tvLiveTime;
    @Bind(R.id.ll_false_layout)
    RelativeLayout ll_false_layout;
    @Bind(R.id.tv_false_title)
    TextView tvFalseTitle;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_joinqq_title)
    TextView tvJoinqqTitle;
    @Bind(R.id.tv_joinqq_content)
    TextView tvJoinqqContent;
    @Bind(R.id.iv_join_qq)
    ImageView ivJoinQq;
    @Bind(R.id.iv_home_ad)
    ImageView ivHomeAd;

    @Bind(R.id.ll_false)
    LinearLayout llFalse;
    @Bind(R.id.ll_living)
    LinearLayout llLiving;
    @Bind(R.id.ll_group)
    LinearLayout llGroup;
    @Bind(R.id.tv_recommencourse_title)
    TextView tvRecommencourseTitle;
    @Bind(R.id.tv_recommencourse_teacher)
    TextView tvRecommencourseTeacher;
    @Bind(R.id.rl_recommen)
    RelativeLayout rlRecommen;
    @Bind(R.id.avloading)
    AVLoadingIndicatorView avloading;
    @Bind(R.id.rl_false_live)
    RelativeLayout rlFalseLive;
    @Bind(R.id.tv_false_content)
    TextView tvFalseContent;
    @Bind(R.id.profile_image)
    ImageViewForCircle profileImage;
    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.iv_up_bg)
    ImageView ivUpBg;

    /**
     * Holds the rows lazyLoad shows and is replaced by each query.
     */
    private List<PersonMessage> privateMessages = new ArrayList<>();
    /**
     * Backs the live rows, and their click handlers index into whatever list this field holds at
     * click time.
     */
    private List<LiveSubject> liveSubjects = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events are received for the fragment's whole
        // life, including while its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflater ignores the layout_ attributes on the layout's root,
        // because there are no parent LayoutParams to build from them.
        View view = inflater.inflate(R.layout.fragment_course, null);
        // Runs CourseFragment$$ViewBinder.bind, which fills the view fields and attaches the click
        // listeners. onDestroyView undoes this.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_continue_study)
    public void onClickForVideo() {
        MobclickAgent.onEvent(getActivity(), "click2");//统计继续学习的点击次数

        Intent intent = new Intent(getActivity(), VideoActivity.class);
        startActivity(intent);
    }
    @Override
    protected void initListeners() {
        super.initListeners();

        // 初始化 显示直播的内容
        //判断videotype
        int level = SPUtils.getInstance(getActivity()).getLevel();
        // Levels above 10 select "C" and all others "A". For example, a level of 11 gives "C" and
        // a level of 10 gives "A".
        videoType = "A";
        if (level > 10) {
            videoType = "C";
        }

        presenter = new CoursePresenterImpl(this);
        // The presenter exists before any of its loads start. loadStudyRecord then sets
        // dbTiController, which the message load in refreshData and lazyLoad both use.
        presenter.loadRecommendCourse();
        presenter.loadLiveSubjects();
        presenter.loadCurrentLive(getActivity(), videoType);
        loadStudyRecord();
        // The shared intent starts empty, and later onClick branches give it a target class.
        intent = new Intent();
        // The avatar loads only for a signed-in user whose avatar URL is non-empty. Otherwise
        // profileImage keeps what the layout gives it.
        if (getUser() != null && !TextUtils.isEmpty(getUser().getAvatar())) {
            Glide.with(getActivity())
                    .load(getUser().getAvatar())
                    .into(profileImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the messages on every resume, which also refills them after the view has been
        // rebuilt.
        refreshData();

        // Redraws the header image for the current channel, using the same channel-to-drawable
        // pairs that the subject tabs set in onClick. A channel matching none of the six leaves
        // the image unchanged.
        if(AppConfig.packageChannel=="cpakj"){
            ivUpBg.setImageResource(R.drawable.video_kuaiji);
        }else if(AppConfig.packageChannel=="cpasj"){
            ivUpBg.setImageResource(R.drawable.video_shenji);
        }else if(AppConfig.packageChannel=="cpajjf"){
            ivUpBg.setImageResource(R.drawable.video_jingjifa);
        }else if(AppConfig.packageChannel=="cpasf"){
            ivUpBg.setImageResource(R.drawable.video_shuifa);
        }else if(AppConfig.packageChannel=="cpacg"){
            ivUpBg.setImageResource(R.drawable.video_caiwuchengben);
        }else if(AppConfig.packageChannel=="cpazl"){
            ivUpBg.setImageResource(R.drawable.video_gongsizhanlv);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs a "click1" analytics event each time the fragment becomes visible.
            MobclickAgent.onEvent(getActivity(), "click1");
            // This can be called before the fragment's lifecycle methods. dbTiController is set
            // only in loadStudyRecord, which initListeners calls after creating presenter, so a
            // non-null controller means refreshData has what it needs.
            if (dbTiController != null) {
                refreshData();
            }
        }
    }

    /**
     * The presenter is built in initListeners instead, so the one passed in here is not stored.
     */
    @Override
    public void setPresenter(CourseContract.CoursePresenter coursePresenter) {

    }

    /**
     * 收到事件后，刷新页面数据
     */
    @Subscribe
    public void onCourseFragmentEvent(CoureseFragmentEvent coureseFragmentEvent) {
        // Only REFRESH has a branch, and any other value is ignored. The subscriber uses
        // EventBus's default thread mode and runs on the poster's thread. Because lazyLoad changes
        // views, the event has to be posted from the main thread.
        switch (coureseFragmentEvent) {
            case REFRESH:
                lazyLoad();
                break;
        }
    }

    void refreshData() {
        // Needs the presenter from initListeners. The current user and the database controller are
        // handed to the presenter's load.
        presenter.loadPrivateMessages(getActivity(), getUser(), dbTiController);
    }

    @Override
    public void lazyLoad() {
        // The old rows are removed first, so repeated loads do not stack. At most two rows are
        // shown: 0 messages shows none, 1 shows one, and 3 or more show only the first two. Every
        // row opens the message list, not the single message. With the view gone it does nothing:
        // onResume loads the messages again once the view is back.
        if (getView() == null) return;
        // Relies on dbTiController having been set by loadStudyRecord. The query is made for the
        // current user's id.
        privateMessages = dbTiController.queryPersonMessages(CommonUtil.getCurrentUserId(), 2, -1);
        //清除数据，预防数据重复
        llPrivateMessage.removeAllViews();
        if (privateMessages.size() == 0) {//无私信消息，直接跳过
        } else if (privateMessages.size() >= 2) {//私信数量不少于2条，展示前两条
            for (int i = 0; i < 2; i++) {
                CoursePrivateMessageView view = new CoursePrivateMessageView(getActivity());
                view.showMessage(privateMessages.get(i).getSendpeople(),
                        privateMessages.get(i).getContent(), privateMessages.get(i).get_id());
                llPrivateMessage.addView(view);
                view.findViewById(R.id.ll_whole).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getActivity(), MessageActivity.class);
                        startActivity(in);
                    }
                });
            }
        } else if (privateMessages.size() > 0 && privateMessages.size() < 2) {//私信数量等于1条，只展示一条
            CoursePrivateMessageView view = new CoursePrivateMessageView(getActivity());
            view.showMessage(privateMessages.get(0).getSendpeople(),
                    privateMessages.get(0).getContent(), privateMessages.get(0).get_id());
            llPrivateMessage.addView(view);
            view.findViewById(R.id.ll_whole).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getActivity(), MessageActivity.class);
                    startActivity(in);
                }
            });
        }
    }

    @Override
    public void showLiveSubjects(List<LiveSubject> liveSubjects, boolean statusChanged) {
        // The list is replaced, not merged. Each view's tag holds its index i. The click handler
        // reads this.liveSubjects at click time, so the tag indexes whatever list the field holds
        // then. Answers that arrive while the view is gone are dropped; a new view loads again.
        if (getView() == null) return;
        this.liveSubjects = liveSubjects;


        //清除数据，预防数据重复
        llLiving.removeAllViews();
        // Each subject gets a new CourseLivingView with its name and a teacher line.
        for (int i = 0; i < this.liveSubjects.size(); i++) {
            LiveSubject liveSubject = this.liveSubjects.get(i);
            CourseLivingView view = new CourseLivingView(getActivity());
            view.setTureTitle(liveSubject.getName());
            view.setTureContent("主讲人:" + liveSubject.getTeacher());
            view.setTag(i);
            view.getTag();
            // Status 2 shows the live-now badge and passes true with the background image. Every
            // other status passes false and shows a start text. That text drops the date when the
            // subject's date string equals today's formatted date, so it becomes the time period
            // followed by "上课" instead of the date, two spaces, the period and "上课". The
            // background URL is read through getLivecourse_pointer().getCourse_img(), so each
            // subject needs both.
            switch (CommonUtil.getSubjectStatusByPeriod(liveSubject)) {
                case 2:
                    view.loadBackground(liveSubject.getLivecourse_pointer().getCourse_img().getUrl(), true);
                    view.showLiveNow();
                    break;
                default:
                    String today = DateUtil.formatDate(new Date());
                    if (liveSubject.getDate().equals(today)) {
                        view.loadBackground(liveSubject.getLivecourse_pointer().getCourse_img().getUrl(), false);
                        view.showLiveTime(liveSubject.getTime_period() + "上课");
                    } else {
                        view.loadBackground(liveSubject.getLivecourse_pointer().getCourse_img().getUrl(), false);
                        view.showLiveTime(liveSubject.getDate() + "  " + liveSubject.getTime_period() + "上课");
                    }
                    break;
            }
            llLiving.addView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(getActivity(), "click5");//点击直播课列表
                    // The tag was set to the loop index as a boxed Integer and is unboxed here.
                    int position = (int) v.getTag();
                    Intent intent = new Intent(getActivity(), LiveCourseDetailActivity.class);
                    // Passes the subject's live-course object as a string under "str_livecourse",
                    // the same key the recommended-course click uses.
                    intent.putExtra("str_livecourse", CourseFragment.this.liveSubjects.get(position).getLivecourse_pointer().toString());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showRecommendCourse(HomeInfo homeInfo) {
        if (getView() == null) return;
        this.homeInfo = homeInfo;

        // Each part is filled only when its data is present. Nothing here hides the group row or
        // the ad again, so a later call without that data leaves what an earlier call showed.
        if (this.homeInfo.getRecommencourse() != null) {
            tvRecommencourseTeacher.setText("主讲人:" + this.homeInfo.getRecommencourse().getHeadteacher());
            tvRecommencourseTitle.setText(this.homeInfo.getRecommencourse().getName());
        }

        if (!TextUtils.isEmpty(this.homeInfo.getGroupkey())) {
            llGroup.setVisibility(View.VISIBLE);
            tvJoinqqTitle.setText(this.homeInfo.getGrouptitle());
            tvJoinqqContent.setText(this.homeInfo.getGroupcontent());
        }

        if (!TextUtils.isEmpty(this.homeInfo.getHomeadimg())) {
            ivHomeAd.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(this.homeInfo.getHomeadimg())
                    .into(ivHomeAd);
        }
    }

    // 显示自动直播的内容
    @Override
    public void showLiveForYx(final Liveforyx liveforyx) {
        // A null value, or one that arrives while the view is gone, leaves the card as it was.
        // status is final because the image callback below reads it.
        if (liveforyx != null && getView() != null) {
            llFalse.setVisibility(View.VISIBLE);
            tvFalseTitle.setText(liveforyx.getName());
            tvFalseContent.setText(liveforyx.getContent());
            final int status = CommonUtil.getLiveforyxStatus(liveforyx);
            // Status 2 shows the living icon and loading indicator and hides the time. Every other
            // status hides those two and shows the time text instead.
            switch (status) {
                case 2:
                    ivLiving.setVisibility(View.VISIBLE);
                    tvLiveTime.setVisibility(View.GONE);
                    avloading.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivLiving.setVisibility(View.GONE);
                    tvLiveTime.setVisibility(View.VISIBLE);
                    avloading.setVisibility(View.GONE);
                    // The date and start time are joined with no separator before the "开始" suffix.
                    tvLiveTime.setText(liveforyx.getDate() + liveforyx.getStart_time() + "开始");
                    break;
            }

            // When the image arrives it becomes the card background for every status. Only ivBg
            // visibility depends on status 2. The load is tied to this fragment: Glide holds it
            // while the fragment is stopped (its view may be gone) and drops it on destroy.
            Glide.with(this).load(liveforyx.getImg())
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable
                                              resource, GlideAnimation<? super GlideDrawable> transition) {
                            switch (status) {
                                case 2:
                                    ll_false_layout.setBackgroundDrawable(resource);
                                    ivBg.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    ll_false_layout.setBackgroundDrawable(resource);
                                    ivBg.setVisibility(View.GONE);
                                    break;
                            }

                        }
                    });
        }
    }

    @Override
    public void showJoinQq(HaveJoinqq haveJoinqq) {
        // A stored relation supplies the group key. Otherwise the key comes from homeInfo, so
        // showRecommendCourse must have run first. In that case a new relation with the user, the
        // key, the "zc" and "home" positions and the group number is saved with saveEventually
        // before the link opens.
        if (haveJoinqq != null) {
            groupKey = haveJoinqq.getGroupkey();
        } else {
            groupKey = homeInfo.getGroupkey();

            HaveJoinqq userRelation = new HaveJoinqq();
            userRelation.setUser(getUser());
            userRelation.setGroupkey(groupKey);
            userRelation.setApplyposition("zc");
            userRelation.setJoinposition("home");
            userRelation.setGroupkey(groupKey);
            userRelation.setGroupnumber(homeInfo.getGroupnumber());
            userRelation.saveEventually();
        }

        // The group key is appended to the end of the URI. startActivity throws when no installed
        // app handles that scheme, and the catch turns that into a short toast instead of a crash.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.tv_kuaiji, R.id.tv_shenji, R.id.tv_jingjifa, R.id.tv_shuifa, R.id.tv_caiguan, R.id.tv_zhanlv,
            R.id.rl_recommen, R.id.rl_false_live, R.id.iv_join_qq, R.id.iv_home_ad, R.id.ll_false})
    public void onClick(View view) {
        // Each subject tab runs the same steps in this order: set AppConfig.packageChannel and
        // defaultSubjectName, swap the header image, reload the study record (which reads the new
        // channel), then open VideoActivity. Its channel-to-drawable pair must match the one in
        // onResume. No branch handles ll_false, so its clicks pass through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.tv_kuaiji:
                //切换科目会计
                AppConfig.packageChannel="cpakj";
                AppConfig.defaultSubjectName="会计";
                ivUpBg.setImageResource(R.drawable.video_kuaiji);
                loadStudyRecord();
                intent = new Intent(getActivity(), VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shenji:
                //切换科目
                AppConfig.packageChannel="cpasj";
                AppConfig.defaultSubjectName="审计";
                ivUpBg.setImageResource(R.drawable.video_shenji);
                loadStudyRecord();
                intent = new Intent(getActivity(), VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_jingjifa:
                //切换科目
                AppConfig.packageChannel="cpajjf";
                AppConfig.defaultSubjectName="经济法";
                ivUpBg.setImageResource(R.drawable.video_jingjifa);
                loadStudyRecord();
                intent = new Intent(getActivity(), VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shuifa:
                //切换科目
                AppConfig.packageChannel="cpasf";
                AppConfig.defaultSubjectName="税法";
                ivUpBg.setImageResource(R.drawable.video_shuifa);
                loadStudyRecord();
                intent = new Intent(getActivity(), VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_caiguan:
                //切换科目
                AppConfig.packageChannel="cpacg";
                AppConfig.defaultSubjectName="财管";
                ivUpBg.setImageResource(R.drawable.video_caiwuchengben);
                loadStudyRecord();
                intent = new Intent(getActivity(), VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_zhanlv:
                //切换科目
                AppConfig.packageChannel="cpazl";
                AppConfig.defaultSubjectName="战略";
                ivUpBg.setImageResource(R.drawable.video_gongsizhanlv);
                loadStudyRecord();
                intent = new Intent(getActivity(), VideoActivity.class);
                startActivity(intent);
                break;
            // Does nothing until showRecommendCourse has brought a recommended course.
            case R.id.rl_recommen:
                if (homeInfo == null || homeInfo.getRecommencourse() == null) break;
                intent.setClass(getActivity(), LiveCourseDetailActivity.class);
                intent.putExtra("str_livecourse", homeInfo.getRecommencourse().toString());
                startActivity(intent);
                break;
            case R.id.rl_false_live:
                // Passes the videoType chosen in initListeners under "type".
                MobclickAgent.onEvent(getActivity(), "click4");//点击模拟直播
                intent.setClass(getActivity(), VodAutoActivityForLive.class);
                intent.putExtra("type",videoType);
                startActivity(intent);
                break;
            case R.id.iv_join_qq:
                MobclickAgent.onEvent(getActivity(), "click3");//点击加qq群
                // The "zc" and "home" values match the positions showJoinQq saves on a new
                // relation.
                presenter.loadJoinQq(getUser(), "zc", "home");
                break;
            case R.id.iv_home_ad:
                MobclickAgent.onEvent(getActivity(), "click6");
                // Reads homeInfo, so it relies on showRecommendCourse having stored it. The ad
                // view only becomes visible there when an ad image exists.
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", homeInfo.getHomeadurl());
                startActivity(intent);
                break;
        }
    }
    //加载上次学习记录
        public void loadStudyRecord(){
            // The controller is fetched on every call, and this assignment is what makes
            // dbTiController non-null for lazyLoad and setUserVisibleHint.
            dbTiController = DBTiController.getInstance(getActivity());
            //查询本科目的视频学习记录
            AppConfig.studyRecord= dbTiController.getVideo(AppConfig.packageChannel, CommonUtil.getCurrentUserId());
            if(AppConfig.studyRecord!=null){
                // Shows the record's date as a relative time measured against the current
                // formatted date. With no record, both lines show the not-studied placeholder
                // instead.
                String timeAgo = DateFormatter.getTimeAgo(AppConfig.studyRecord.getDate(),
                        DateFormatter.format(new Date()));
                tvStudyingCourse.setText("正在学习:"+AppConfig.studyRecord.getVideo_name());
                tvLastTime.setText("上次学习:"+timeAgo);
            }else{
                tvStudyingCourse.setText("未学习:");
                tvLastTime.setText("未学习:");
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound view field. This is why the show*
        // methods check getView() before touching views.
        ButterKnife.unbind(this);
    }

    public void showHomeGuide() {
        //加载引导页
        if (SPUtils.getInstance(getActivity()).isFirstOpen()) {
            Intent intent2 = new Intent(getActivity(), HomeGuideActivity.class);
            startActivity(intent2);
        }
    }
}
