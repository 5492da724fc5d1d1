/*
 * Shows a swiping, auto-advancing carousel of live-course cards with a row of dot indicators.
 * setSubjects supplies the list. The adapter reports Integer.MAX_VALUE pages, maps page p to the
 * subject at p modulo the list size, and the pager starts in the middle so the user can swipe both
 * ways. Auto-advance is a loop: autoScrollRunnable uses lastSwipeTime to choose between scrolling
 * (MSG_SCROLL) and only rescheduling (MSG_RESET), and the handler re-posts the runnable after
 * either one. The page-change callbacks update currentPosition, isDragging and lastSwipeTime,
 * which that loop reads. Tapping a card goes to login, the live room or the course detail, unless
 * an OnItemClickListener replaces that routing.
 */
package com.solvino.cpa.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.living.living.LiveAutoActivity;
import com.solvino.cpa.module.login.LoginActivity;
import com.solvino.cpa.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 功能：轮播图
 */
public class LiveCourseBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String LOG_TAG = "LiveCourseBanner";
    private ViewPager viewPager;
    private TextView titleView;
    private LinearLayout indicatorLayout;
    private Context context;
    /**
     * The two message codes the handler acts on; autoScrollRunnable is what sends them.
     */
    private int MSG_SCROLL = 100;
    private int MSG_RESET = 101;
    /**
     * True while the user's finger holds the pager; the scroll step then skips moving but still
     * reschedules itself.
     */
    private boolean isDragging = false;
    private boolean isCycle = true;
    private boolean isWheel = true;
    /**
     * Milliseconds between auto-scroll attempts; it also sets the threshold that
     * autoScrollRunnable compares against lastSwipeTime.
     */
    private int delay = 4000;
    private ImageView[] indicators;
    /**
     * Both stay 0 until setIndicatorRes is called, and setBackgroundResource(0) clears a
     * background, so the dots are blank until then.
     */
    private int unselectedIndicatorRes;
    private int selectedIndicatorRes;
    /**
     * Adapter page index from onPageSelected, somewhere near Integer.MAX_VALUE / 2; take it modulo
     * subjects.size() to get a list index.
     */
    private int currentPosition = 0;
    /**
     * Written by the handler on each scroll and by onPageScrollStateChanged on idle; a recent
     * value holds off auto-advance after a manual swipe.
     */
    private long lastSwipeTime = 0;
    private List<LiveSubject> subjects = new ArrayList<LiveSubject>();
    private Handler handler; // 无限循环
    private BannerAdapter adapter;
    private OnItemClickListener itemClickListener;


    public LiveCourseBanner(Context context) {
        this(context, null);
    }

    public LiveCourseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCourseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Runs from the constructor, so the three views and the handler exist before any setter can be
     * called.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_cycle_view, this, true);
        viewPager = (ViewPager) findViewById(R.id.cycle_view_pager);// 轮播图
        titleView = (TextView) findViewById(R.id.cycle_title);
        indicatorLayout = (LinearLayout) findViewById(R.id.cycle_indicator);// 轮播图指示器

        // The handler is bound to the looper of the thread that builds the view. Both branches
        // first remove any pending runnable and then queue it again, so after a message is handled
        // exactly one runnable is pending. While subjects is empty, neither branch acts.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_SCROLL && subjects.size() > 0) {
                    if (!isDragging) {
                        int cur = currentPosition + 1;
                        viewPager.setCurrentItem(cur, true);
                    }
                    lastSwipeTime = System.currentTimeMillis();
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.postDelayed(autoScrollRunnable, delay);
                } else if (msg.what == MSG_RESET && subjects.size() > 0) {
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.postDelayed(autoScrollRunnable, delay);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the auto-scroll that onDetachedFromWindow stopped.
        if (isWheel && subjects.size() > 0) {
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every queued message and runnable, which ends the auto-scroll loop while the
        // banner is off screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 指示器
     */
    public void setIndicatorRes(int selected, int unselected) {
        this.selectedIndicatorRes = selected;
        this.unselectedIndicatorRes = unselected;
    }

    public void setSubjects(List<LiveSubject> liveSubjects, OnItemClickListener listener) {
        setSubjectsAndPosition(liveSubjects, listener, 0);
    }

    // 无限轮播
    public void setSubjectsAndPosition(List<LiveSubject> liveSubjects, OnItemClickListener listener, int startPosition) {
        if (liveSubjects == null || liveSubjects.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        subjects = liveSubjects;

        if ((this.subjects == null) || (this.subjects.size() == 0)) {
            setVisibility(View.GONE);
            return;
        }

        this.itemClickListener = listener;

        // indicators
        indicators = new ImageView[this.subjects.size()];
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            indicatorLayout.addView(indicators[i]);
        }

        adapter = new BannerAdapter(context);

        setIndicator(0);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // Starting in the middle of the page range lets the user swipe backwards as well. With 3
        // subjects, 1073741823 % 3 = 0, so the first card shows.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
        // Turns auto-scroll on and posts the runnable, so each call of this method starts the
        // loop.
        setWheel(true);
    }

    /**
     * 设置指示器
     * @param selectItem
     */
    private void setIndicator(int selectItem) {
        try {
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setBackgroundResource(unselectedIndicatorRes);
            }
            if (indicators.length > selectItem) {
                indicators[selectItem].setBackgroundResource(selectedIndicatorRes);
            }
        } catch (Exception e) {
            Log.i(LOG_TAG, "指示器路径不正确");
        }
    }

    /**
     * ViewPager.OnPageChangeListener
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        setIndicator(currentPosition % subjects.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any other state (settling) only clears the dragging flag.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        } else {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                lastSwipeTime = System.currentTimeMillis();
                viewPager.setCurrentItem(currentPosition, false);
            }
            isDragging = false;
        }
    }

    /**
     * A null view or a null value leaves the existing text untouched.
     */
    public static void setTextSafe(TextView view, String value) {
        if ((value == null) || (view == null)) {
            return;
        }
        view.setText(value);
    }

    /**
     * Shows the int as decimal text, so 42 becomes "42".
     */
    public static void setNumberText(TextView view, int value) {
        if (view != null)
            setTextSafe(view, value + "");
    }

    /**
     * 设置是否无级循环
     * @param cycle
     */
    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * 设置是否自动循环
     * @param wheel
     */
    public void setWheel(boolean wheel) {
        // Always forces isCycle on. Enabling posts the runnable after delay. Disabling posts
        // nothing, and the running loop stops at its next run because autoScrollRunnable sends no
        // message while isWheel is false.
        isWheel = wheel;
        isCycle = true;
        if (isWheel) {
            handler.postDelayed(autoScrollRunnable, delay);
        }
    }

    public void refresh() {
        // Because getItemPosition returns POSITION_NONE, this rebuilds every attached page and
        // picks up changes to the subjects list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isWheel() {
        return isWheel;
    }

    // 自动轮播
    final Runnable autoScrollRunnable = new Runnable() {
        // The page advances only if more than delay - 500 ms have passed since lastSwipeTime. With
        // delay 4000, a swipe that ended 2000 ms earlier gives 2000 > 3500, which is false, so
        // MSG_RESET waits another full delay. An auto-scroll's own animation also ends in idle and
        // stamps the time again, so the next check still passes only if that animation took under
        // 500 ms.
        @Override
        public void run() {
            if (context != null && isWheel) {
                long now = System.currentTimeMillis();
                if (now - lastSwipeTime > delay - 500) {
                    handler.sendEmptyMessage(MSG_SCROLL);
                } else {
                    handler.sendEmptyMessage(MSG_RESET);
                }
            }
        }
    };

    // 轮播延迟
    public void setDelay(int delay) {
        // Applies from the next post on. The hold-off threshold (delay - 500) moves with it, so a
        // delay of 500 or less lets nearly every run scroll.
        this.delay = delay;
    }

    // 上一页
    public void previousPage() {
        // Moves relative to the pager's current item; no wraparound is needed because pages near
        // the middle have neighbours on both sides.
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - 1);
    }

    // 下一页
    public void nextPage() {
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current + 1);
    }


    /**
     * Gets the subject, its index in the list (page modulo list size) and the tapped card view.
     */
    public interface OnItemClickListener {
        void onItemClick(LiveSubject liveSubject, int position, View view);
    }


    /**
     * Presents the list as Integer.MAX_VALUE pages; page p shows subjects.get(p %
     * subjects.size()).
     */
    private class BannerAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;


        public BannerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * 设置item个数
         * @return
         */
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        /**
         * 判断是否由对象生成界面
         * @param view
         * @param object
         * @return
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the card view itself as
            // the page key.
            return view == object;
        }

        /**
         * 初始化position位置的界面
         * @param container
         * @param position
         * @return
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            return createItemView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone, so notifyDataSetChanged destroys and rebuilds all of
            // them instead of keeping stale cards.
            return POSITION_NONE;
        }


        /**
         * Builds one card, adds it to the container itself and returns it as the page key that
         * destroyItem later removes.
         */
        public View createItemView(final ViewGroup container, final int position) {
            final View itemView = inflater.inflate(R.layout.item_banner_live_course, container, false);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            TextView tv_teacher = (TextView) itemView.findViewById(R.id.tv_teacher);
            final ImageView status = (ImageView) itemView.findViewById(R.id.iv_status);
            final LiveSubject subject = subjects.get(position % subjects.size());
            // Default tap routing. With no signed-in user, the tap opens login. A card tagged
            // living checks in the background whether this user has a HavedLiveCourse record for
            // the course. Any other card opens the course detail. The tag is read at click time,
            // after the code below has set it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (User.getCurrentUser() == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else if(((String) status.getTag()).equals("living")){//直播中

                        AVQuery<HavedLiveCourse> query = HavedLiveCourse.getQuery(HavedLiveCourse.class);
                        query.whereEqualTo("user_pointer", User.getCurrentUser());
                        query.whereEqualTo("livecourse_pointer", subject.getLivecourse_pointer());
                        // On a query error nothing happens; one or more matches opens the live
                        // room, and none opens the detail page.
                        query.findInBackground(new FindCallback<HavedLiveCourse>() {
                            @Override
                            public void done(List<HavedLiveCourse> avObjects, AVException avException) {
                                if (avException == null) {
                                    if(avObjects.size()>0){//已购买去直播
                                        Intent intent = new Intent(context, LiveAutoActivity.class);
                                        intent.putExtra("livesubject", subjects.get(position % subjects.size()).toString());
                                        context.startActivity(intent);

                                    }else{//未购买去详情
                                        Intent intent = new Intent(context, LiveCourseDetailActivity.class);
                                        intent.putExtra("str_livecourse",subject.getLivecourse_pointer().toString());
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        });

                    }else{//直播未开始去详情

                        Intent intent = new Intent(context, LiveCourseDetailActivity.class);
                        intent.putExtra("str_livecourse", subject.getLivecourse_pointer().toString());
                        context.startActivity(intent);
                    }
                }
            });
            tv_title.setText(subject.getName());
            tv_teacher.setText("讲师："+subject.getTeacher());
            tv_time.setText(subject.getTime_period());
            // Joins the subject's date and start time and appends seconds, so a start time of
            // 19:30 is parsed as 19:30:00 on that date. Only the start is compared with now:
            // before it the card gets the today icon, and from then on the live icon plus the
            // living tag that steers tap routing.
            Date date= DateUtil.parseDateTime(subject.getDate()+" "+subject.getStart_time()+":00");
            long startTime = date.getTime();
            long now = new Date().getTime();
            if(now < startTime){
                status.setImageResource(R.drawable.live_icon_today);
                status.setTag("today_living");
            }else{
                status.setImageResource(R.drawable.live_icon_now);
                status.setTag("living");
            }
            // A view holds a single click listener, so a supplied OnItemClickListener replaces the
            // routing set above.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        itemClickListener.onItemClick(subjects.get(position % subjects.size()), position % subjects.size(), v);
                    }
                });
            }
            container.addView(itemView);
            return itemView;
        }

    }


}
