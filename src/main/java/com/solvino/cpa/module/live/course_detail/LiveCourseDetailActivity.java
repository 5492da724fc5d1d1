/*
 * Shows one live course. It reads the course from the intent, fills the header text, and builds a
 * three-tab pager chosen by the isBuy extra. It then asks CourseDetailPresenterImpl to pick a
 * footer state, which the presenter applies through the show* callbacks. A purchased result hides
 * the footer and flags the tab fragments as purchased. A PaySuccessEvent received through EventBus
 * also rebuilds the tabs in purchased form. The purchased tabs trigger a query for the course's
 * next unfinished live session, which is shown above the tabs with a per-second countdown when it
 * starts later today.
 */
package com.solvino.cpa.module.live.course_detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.ViewPagerForMain;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.event.PaySuccessEvent;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.live.coursecurriculum.LiveCourseCurriculumFragment;
import com.solvino.cpa.module.live.courseevaluation.LiveCourseevaluationFragment;
import com.solvino.cpa.module.live.courseinstructions.LiveCourseInstructionsFragment;
import com.solvino.cpa.module.live.courseintroduce.LiveCourseIntroduceFragment;
import com.solvino.cpa.module.live.coursework.LiveCourseWorkFragment;
import com.solvino.cpa.module.login.LoginActivity;
import com.solvino.cpa.module.pay.PayDetailActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播课程详情
 */
public class LiveCourseDetailActivity extends BaseActivity implements CourseDetailContract.CourseDetailView{
    /**
     * Each bound field is filled by the ButterKnife.bind that setContentView runs in onCreate, so
     * none can be touched before that call.
     */
    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.teacther)
    TextView teacther;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.sum)
    TextView sum;
    @Bind(R.id.ll_kecheng)
    LinearLayout llKecheng;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.tv_footer_price)
    TextView tvFooterPrice;
    @Bind(R.id.tv_footer_people)
    TextView tvFooterPeople;
    @Bind(R.id.ll_footer_content)
    LinearLayout llFooterContent;
    @Bind(R.id.tv_footer_status)
    TextView tvFooterStatus;
    @Bind(R.id.ll_footer_status)
    LinearLayout llFooterStatus;
    @Bind(R.id.ll_footer)
    LinearLayout llFooter;
    @Bind(R.id.tv_yg)
    TextView tvYg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_djs)
    TextView tvDjs;
    @Bind(R.id.ll_buy_top)
    LinearLayout llBuyTop;

    private ViewPagerForMain adapter;
    /**
     * Each array's order matches the order in which the fragments are added in showPreviewTabs and
     * initPurchasedTabs. Adding or moving a tab means changing both.
     */
    String[] tabTitlesPreview = new String[]{"课程表", "课程介绍", "评价"};
    String[] tabTitlesPurchased = new String[]{"课程表", "课后作业", "课程须知"};


    /**
     * Parsed in initListeners and read by every display method and by the session query, so none
     * of them may run before the parse succeeds.
     */
    private LiveCourse course;
    private CourseDetailPresenterImpl presenter;
    /**
     * Kept so showPurchased can flag them later. workFragment is created only by
     * initPurchasedTabs, so it stays null in preview mode.
     */
    private LiveCourseCurriculumFragment curriculumFragment;
    private LiveCourseWorkFragment workFragment;
    /**
     * Kept so a new countdown and onDestroy can cancel the running one.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_course_detail);
        // Registration is needed for onPaySuccess to receive events. It is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        super.initData();
        tb.get_tv_center_title().setText(R.string.course_detail);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The presenter is built here with this activity as its view. setPresenter is never used
        // to supply it.
        presenter = new CourseDetailPresenterImpl(this);

        Intent intent = getIntent();
        String livecoursestr = intent.getStringExtra("str_livecourse");
        // A missing extra counts as not bought, so preview tabs are shown.
        Boolean isBuy = intent.getBooleanExtra("isBuy", false);
        // If parsing or binding throws, for example because the course string is missing or
        // malformed, the screen closes instead of showing partial data.
        try {
            course = (LiveCourse) LiveCourse.parseAVObject(livecoursestr);
            bindCourseInfo();
            if (isBuy) {
                initPurchasedTabs();
            } else {
                showPreviewTabs();
            }
            // The check runs even when isBuy is true, so the footer always ends in a state
            // reported by the presenter rather than staying in its layout default.
            presenter.checkPurchase(course);
        } catch (Exception e) {
            finish();
        }


    }

    /**
     * Builds the purchased tab set. The curriculum gets the course id, homework gets the paper
     * group id, and instructions get the whole course as a string. It then looks up the next live
     * session. Only this path shows that session block.
     */
    public void initPurchasedTabs() {
        curriculumFragment = new LiveCourseCurriculumFragment();
        Bundle bundleCurriculmFragment = new Bundle();
        bundleCurriculmFragment.putString("livecourse_objectid", course.getObjectId());
        curriculumFragment.setArguments(bundleCurriculmFragment);
        workFragment = new LiveCourseWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paper_group_id", course.getPaper_group_id());
        workFragment.setArguments(bundle);
        LiveCourseInstructionsFragment instructionsFragment = new LiveCourseInstructionsFragment();
        Bundle bundleObj = new Bundle();
        bundleObj.putString("str_livecourse", course.toString());
        instructionsFragment.setArguments(bundleObj);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(curriculumFragment);
        fragments.add(workFragment);
        fragments.add(instructionsFragment);
        adapter = new ViewPagerForMain(getSupportFragmentManager(), fragments, tabTitlesPurchased);
        // A limit of 3 is more than the two pages beside the current one, so all three fragments
        // stay alive while switching tabs.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        tab.setupWithViewPager(pager);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setSelectedTabIndicatorHeight(4);

        queryLiveSubject();
    }

    @Override
    public void showPreviewTabs() {
        // Records two analytics events each time the preview tabs are built.
        MobclickAgent.onEvent(this, "click52");
        MobclickAgent.onEvent(this, "click53");
        curriculumFragment = new LiveCourseCurriculumFragment();
        Bundle bundleCurriculmFragment = new Bundle();
        bundleCurriculmFragment.putString("livecourse_objectid", course.getObjectId());
        bundleCurriculmFragment.putString("score", course.getScore());
        // The curriculum and evaluation fragments share this one bundle, so both receive the
        // course id and score.
        curriculumFragment.setArguments(bundleCurriculmFragment);
        Bundle bundle = new Bundle();
        bundle.putString("url", course.getIntroducebuy());
        LiveCourseIntroduceFragment introduceFragment = new LiveCourseIntroduceFragment();
        introduceFragment.setArguments(bundle);
        LiveCourseevaluationFragment evaluationFragment = new LiveCourseevaluationFragment();
        evaluationFragment.setArguments(bundleCurriculmFragment);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(curriculumFragment);
        fragments.add(introduceFragment);
        fragments.add(evaluationFragment);
        adapter = new ViewPagerForMain(getSupportFragmentManager(), fragments, tabTitlesPreview);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        tab.setupWithViewPager(pager);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setSelectedTabIndicatorHeight(4);
    }

    private void bindCourseInfo() {
        title.setText(course.getName());
        content.setText(course.getContent());
        teacther.setText("讲师:" + course.getTeachers());
        date.setText(course.getCourse_period());
        sum.setText(course.getSubject_sum());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNotOnSale() {
        // The price is divided by 100.0, so a stored 19900 shows as "￥199.0".
        tvFooterPrice.setText("￥" + course.getPrice() / 100.0);
        // The buyer count is total places minus remaining places. For example, sum 100 and count
        // 30 gives 70. The HTML font tag colours only that number.
        String sumPeople = "已有" + "<font color='#ff5e00'>" + (course.getSum() - course.getCount()) + "</font>" + "人购买";
        tvFooterPeople.setText(Html.fromHtml(sumPeople));
        tvFooterStatus.setText("未开售");
        tvFooterStatus.setClickable(false);
        tvFooterStatus.setTextColor(getResources().getColor(R.color.color_f0f0f0));
        llFooterStatus.setBackgroundColor(getResources().getColor(R.color.color_cba162));
        llFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBuyNow() {
        tvFooterPrice.setText("￥" + (course.getPrice() / 100.0));
        int buyCount = course.getSum() - course.getCount();
        tvFooterPeople.setText("已有" + buyCount + "人购买");
        tvFooterStatus.setText("立即购买");
        tvFooterStatus.setTextSize(19);
        tvFooterStatus.setTextColor(getResources().getColor(R.color.color_f0f0f0));
        // Among the footer states, only this one makes the status text clickable. toBuy is
        // therefore reachable from the footer only while the course is on sale with stock left.
        tvFooterStatus.setClickable(true);
        llFooterStatus.setBackgroundColor(getResources().getColor(R.color.color_cba162));
        llFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSoldOut() {
        tvFooterPrice.setText("￥" + (course.getPrice() / 100.0));
        int buyCount = course.getSum() - course.getCount();
        tvFooterPeople.setText("已有" + buyCount + "人购买");
        tvFooterStatus.setText("已售罄");
        // Sold out and ended use the same grey style and differ only in the label.
        llFooterStatus.setBackgroundColor(getResources().getColor(R.color.color_666666));
        tvFooterStatus.setTextSize(19);
        tvFooterStatus.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvFooterStatus.setClickable(false);
        llFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSaleEnded() {
        tvFooterPrice.setText("￥" + (course.getPrice() / 100.0));
        int buyCount = course.getSum() - course.getCount();
        tvFooterPeople.setText("已有" + buyCount + "人购买");
        tvFooterStatus.setText("已结束");
        llFooterStatus.setBackgroundColor(getResources().getColor(R.color.color_666666));
        tvFooterStatus.setTextSize(19);
        tvFooterStatus.setTextColor(getResources().getColor(R.color.color_ffffff));
        tvFooterStatus.setClickable(false);
        llFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPurchased() {
        // Hides the whole footer so the buy button cannot be used again. The null checks cover
        // calls made before the matching fragment exists.
        llFooter.setVisibility(View.GONE);
        if (curriculumFragment != null)
            curriculumFragment.setPurchased(true);
        if (workFragment != null)
            workFragment.setPurchased(true);
    }

    @OnClick(R.id.tv_footer_status)
    public void toBuy() {
        MobclickAgent.onEvent(this, "click51");
        if (User.getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent intent = new Intent(this, PayDetailActivity.class);
            intent.putExtra("livecourse", course.toString());
            startActivity(intent);
        }
    }


    @Override
    public void setPresenter(CourseDetailContract.CourseDetailPresenter presenter) {

    }

    /**
     * Rebuilds the pager with the purchased tabs, which also starts the next-session query, and
     * then hides the footer.
     */
    @Subscribe
    public void onPaySuccess(PaySuccessEvent event) {
        initPurchasedTabs();
        showPurchased();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops the countdown from writing to tvDjs after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void queryLiveSubject() {//查找该课程下一场尚未结束的直播
        // The date fields are compared as strings, so stored values must use the same format that
        // DateUtil.formatDate produces.
        String todayStr = DateUtil.formatDate(new Date());
        // This query matches sessions on any later date. The query below matches today's sessions
        // that have not ended yet. Combined with OR, they cover every unfinished session.
        AVQuery<LiveSubject> qLaterDays = new AVQuery<>("LiveSubject");
        qLaterDays.whereGreaterThan("date", todayStr);
        AVQuery<LiveSubject> qToday = new AVQuery<>("LiveSubject");
        qToday.whereEqualTo("date", todayStr);
        // end_time is compared as a string with DateUtil.getCurrentTime, so the two must share one
        // format too.
        qToday.whereGreaterThanOrEqualTo("end_time", DateUtil.getCurrentTime());
        List<AVQuery<LiveSubject>> queries = Arrays.asList(qLaterDays, qToday);
        AVQuery<LiveSubject> qSubjects = AVQuery.or(queries);

        qSubjects.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // The course filter is added to the combined OR query, so both branches are limited to
        // this course.
        qSubjects.whereEqualTo("livecourse_pointer", course);

        // Sorting ascending by date and taking the first result picks the session with the
        // earliest date.
        qSubjects.orderByAscending("date").getFirstInBackground(new GetCallback<LiveSubject>() {
            @Override
            public void done(LiveSubject avObject, AVException avException) {
                bindSubjectResult(avObject, avException);
            }

            private void bindSubjectResult(LiveSubject avObject, AVException avException) {
                // On a query error nothing changes, and the course summary block stays visible. On
                // success the summary is replaced by the next-session block, even when no session
                // is found.
                if (avException == null) {
                    llKecheng.setVisibility(View.GONE);
                    llBuyTop.setVisibility(View.VISIBLE);
                    tvDjs.setVisibility(View.VISIBLE);
                    if (avObject != null) {
                        tvTitle.setText(avObject.getName());
                        tvTeacher.setText("讲师:" + avObject.getTeacher());
                        String time = avObject.getStart_time() + "开始";
                        if (todayStr.equals(avObject.getDate())) {
                            // Only today's session is checked here. Status 2 starts a countdown,
                            // status 1 marks the session as live, and any other value shows just
                            // its date and start time.
                            int status = CommonUtil.getSubjectStatus(avObject);
                            if (status == 2) {
                                tvYg.setText("今日直播:" + time);
                                Date now = new Date();
                                // ":00" is appended for the seconds, so a start time given as
                                // hours and minutes parses to an exact start instant.
                                Date objectStartTime = DateUtil.parseDateTime(avObject.getDate() + " " + avObject.getStart_time() + ":00");
                                Long millisUntilStart = objectStartTime.getTime() - now.getTime();
                                startCountdown(tvDjs, millisUntilStart);
                            } else if (status == 1) {
                                tvYg.setText("正在直播");
                                tvDjs.setText("正在直播");
                                tvDjs.setBackgroundResource(R.drawable.common_corners_bg_cba162);
                            } else {
                                tvYg.setText(avObject.getDate() + "直播" + ":" + time);
                            }

                        } else {
                            tvYg.setText(avObject.getDate() + "直播" + ":" + time);
                        }
                    } else {
                        // When no session remains, the same block shows up to six lines of course
                        // content and the teacher list, and hides the countdown.
                        tvTitle.setText(course.getContent());
                        tvTitle.setMaxLines(6);
                        tvTeacher.setText("讲师：" + course.getTeachers() + "  " + course.getSubject_sum());
                        tvDjs.setVisibility(View.GONE);
                    }
                }
            }

        });
    }

    /**
     * Ticks once a second from millisUntilStart down to zero, writing the remaining time into
     * textView.
     */
    public void startCountdown(final TextView textView, long millisUntilStart) {

        // Only one countdown may write to the view. An older timer is stopped before the new one
        // is stored.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisUntilStart, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is split into whole hours, minutes and seconds. For example,
                // 3,725,000 ms is 3725 s, which gives hour 1, minute (3725 − 3600) / 60 = 2, and
                // second 125 − 120 = 5.
                String HOUR = (millisUntilFinished / 1000 / 3600) + "";
                String MINUTE = (millisUntilFinished / 1000 - Integer.parseInt(HOUR) * 3600) / 60 + "";
                String SECONDE = (millisUntilFinished / 1000 - Integer.parseInt(HOUR) * 3600 - Integer.parseInt(MINUTE) * 60) + "";
                // Each part below 10 gets a leading zero, so the example becomes "01", "02" and
                // "05". The hour part is not capped and can have more than two digits.
                if (Integer.parseInt(HOUR) < 10) {
                    HOUR = "0" + HOUR;
                }
                if (Integer.parseInt(MINUTE) < 10) {
                    MINUTE = "0" + MINUTE;
                }
                if (Integer.parseInt(SECONDE) < 10) {
                    SECONDE = "0" + SECONDE;
                }
                // With an hour or more left, only hours and minutes are shown, as in "01小时02分开始".
                // Under an hour, minutes and seconds are shown, so 65,000 ms reads "01分05秒开始".
                if (Integer.parseInt(HOUR) > 0) {
                    textView.setText(HOUR + "小时" + MINUTE + "分开始");
                } else {
                    textView.setText(MINUTE + "分" + SECONDE + "秒开始");
                }
            }

            @Override
            public void onFinish() {
                // The text goes to the textView parameter but the background goes to tvDjs. The
                // only caller passes tvDjs, so both changes land on the same view.
                textView.setText("正在直播");
                tvDjs.setBackgroundResource(R.drawable.common_corners_bg_cba162);
            }
        }.start();

    }
}
