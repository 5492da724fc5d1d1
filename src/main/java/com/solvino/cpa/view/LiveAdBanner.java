/*
 * Shows a list of BannerInfo items as an endlessly swipeable, auto-advancing image carousel with a
 * title line and a row of dot indicators. setBanners builds one dot per item and installs an
 * adapter with Integer.MAX_VALUE pages, starting mid-range so paging works in both directions;
 * every page number is reduced modulo the list size to pick its item. Auto-advance is a loop
 * between autoScrollTask and the Handler: the task checks how long it has been since the last move
 * and sends MSG_NEXT or MSG_RESUME, and both handler branches repost the task. Page callbacks keep
 * currentPosition, the dots and the drag flag that this loop reads up to date.
 */
package com.solvino.cpa.view;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveAdBanner extends FrameLayout implements ViewPager.OnPageChangeListener{
    private Context context;
    private final static String TAG = "LiveAdBanner";
    private ViewPager viewPager;
    private TextView titleView;

    private LinearLayout indicatorLayout;

    /**
     * Bound to the looper of the thread that runs the constructor; it carries both the scroll
     * messages and autoScrollTask.
     */
    private Handler handler;

    private int indicatorSelectedRes, indicatorNormalRes;
    private int MSG_NEXT = 100;
    private int MSG_RESUME = 101;
    /**
     * True while the user drags; a MSG_NEXT that arrives then skips the page move but still
     * reschedules.
     */
    private boolean isDragging = false;
    private boolean isCycle = true; // 是否无限循环
    private boolean isWheel = true; // 是否自动轮播
    private int delay = 4000; // 滚动间隔
    /**
     * Raw adapter page number from onPageSelected, not a list index; take it modulo banners.size()
     * to get the item.
     */
    private int currentPosition = 0;
    /**
     * Time of the last automatic or manual move, read by autoScrollTask to decide whether a move
     * is due.
     */
    private long lastScrollTime = 0;

    private List<BannerInfo> banners = new ArrayList<>();
    private ImageView[] indicators;

    private BannerPagerAdapter adapter;


    private BannerClickListener clickListener;

    public LiveAdBanner(Context context) {
        this(context, null);
    }

    public LiveAdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_cycle_view, this, true);
        viewPager = (ViewPager) findViewById(R.id.cycle_view_pager);
        titleView = (TextView) findViewById(R.id.cycle_title);

        indicatorLayout = (LinearLayout) findViewById(R.id.cycle_indicator);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what == MSG_NEXT && banners.size() > 0) {
                    if(!isDragging) {
                        // Advances from the raw page number, so with 3 items page 1073741823 (item
                        // 0) goes to page 1073741824 (item 1).
                        int nextItem = currentPosition + 1;
                        viewPager.setCurrentItem(nextItem, true);
                    }
                    lastScrollTime = System.currentTimeMillis();
                    // Removing any pending copy first leaves a single autoScrollTask queued.
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, delay);
                } else if(msg.what == MSG_RESUME && banners.size() > 0) {
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, delay);
                }
            }
        };
    }

    /**
     * Drawable ids for the active and inactive dots; both stay 0 until set, and setBanners paints
     * the first dot with whatever values are set at that moment.
     */
    public void setIndicatorResources(int resSelected, int resNormal) {
        indicatorSelectedRes = resSelected;
        indicatorNormalRes = resNormal;
    }

    public void setBanners(List<BannerInfo> banners, BannerClickListener listener) {
        setBanners(banners, listener, 0);
    }

    public void setBanners(List<BannerInfo> banners, final BannerClickListener listener, int startPosition) {
        // A null or empty list hides the whole view and leaves the previous list, adapter and
        // timer as they were.
        if (banners == null || banners.size() == 0) {
            setVisibility(GONE);
            return;
        }
        // Keeps the caller's list object itself, so later changes to that list affect item lookup;
        // refresh() rebuilds the pages.
        this.banners = banners;
        if (this.banners == null || this.banners.size() == 0) {
            setVisibility(View.GONE);
        } else {
            clickListener = listener;
            indicators = new ImageView[this.banners.size()];

            indicatorLayout.removeAllViews();

            // One dot per item, 10 px on each side; dot order matches list indices, so
            // setIndicator can address dots by item index.
            for(int i = 0; i < indicators.length; i++) {
                indicators[i] = new ImageView(context);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 10, 0);
                indicators[i].setLayoutParams(params);

                indicatorLayout.addView(indicators[i]);
            }

            adapter = new BannerPagerAdapter(context);
            setIndicator(0);
            
            viewPager.setOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
            // Starting mid-range leaves about a billion pages in each direction; the first item
            // shown is 1073741823 % size, for example 0 for 3 items and 1 for 2 items.
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
            setWheel(true);
        }
    }

    /**
     * Expects a list index in 0..size-1. Sets the title from that item unless the title is null,
     * resets every dot to the normal drawable, then marks the chosen dot; any exception raised
     * while setting the drawables is caught and logged.
     */
    private void setIndicator(int position) {
        setTextSafely(titleView, banners.get(position).getTitle());

        try {
            for(int i = 0; i< indicators.length; i++) {
                indicators[i].setBackgroundResource(indicatorNormalRes);
            }

            if (indicators.length>position) {
                indicators[position].setBackgroundResource(indicatorSelectedRes);
            }
        } catch (Exception e) {
            Log.i(TAG, "指示器路径不正确");
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the raw page number for the handler and reduces it modulo the list size for the
        // title and dots.
        currentPosition = position;
        setIndicator(currentPosition % banners.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) { // 手动拖动
            isDragging = true;
        } else { // 手动拖动结束
            // On settle, the time is recorded so auto-advance waits after a swipe, and the pager
            // snaps to the selected page without animation; with delay 4000, a swipe that settles
            // 1000 ms before the task fires gives 1000 < 3500, so MSG_RESUME is sent.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                lastScrollTime = System.currentTimeMillis();
                viewPager.setCurrentItem(currentPosition, false);
            }
            isDragging = false;
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages and maps each page to banners.get(page % size), so the same
     * item appears on many pages.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        public BannerPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged from refresh() drop and recreate every page
         * instead of keeping the old views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            return createItemView(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Inflates a page, loads the item's image URL with Glide and, if a click listener was set
         * when the page was built, reports clicks with the item and its list index; the page view
         * itself is the key object returned to the pager.
         */
        public View createItemView(ViewGroup container, final int position) {
            View view = inflater.inflate(R.layout.item_banner, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);


            Glide.with(context)
                    .load(banners.get(position % banners.size()).getUrl())
                    .into(imageView);

            if(clickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Passes the click to the GrowingIO agent before the app's callback runs.
                        VdsAgent.onClick(this, v);
                        clickListener.onBannerClick(
                                banners.get(position % banners.size()), position % banners.size(), v);
                    }
                });
            }

            container.addView(view);
            return view;
        }
    }

    /**
     * 设置TextView的text属性，做了一下判空
     */
    public static void setTextSafely(TextView textView, String text) {
        if (text != null && textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Converts the number to text, so 42 becomes "42", and sets it when the view is non-null.
     */
    public static void setTextInt(TextView tv, int text){
        if(tv != null){
            setTextSafely(tv, text+"");
        }
    }

    public interface BannerClickListener {
        void onBannerClick(BannerInfo bean, int position, View view);
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Turning auto-advance on posts one task after delay ms; turning it off lets the pending task
     * stop at its isWheel check without reposting.
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        isCycle = true;
        if(isWheel) {
            handler.postDelayed(autoScrollTask, delay);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isWheel() {
        return isWheel;
    }

    /**
     * Read on each reschedule and each due check, so a new value applies from the next posted
     * task; a task already queued keeps its old timing.
     */
    public void setDelay(int time) {
        delay = time;
    }

    /**
     * Decides, when it fires, whether a move is due: with delay 4000 it sends MSG_NEXT if more
     * than 3500 ms have passed since lastScrollTime, and MSG_RESUME otherwise. The 500 ms margin
     * lets a tick posted right after a move still count as due. When isWheel is false it sends
     * nothing, which ends the loop.
     */
    final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if(context != null && isWheel){
                if(System.currentTimeMillis() - lastScrollTime > delay - 500) {
                    handler.sendEmptyMessage(MSG_NEXT);
                } else {
                    handler.sendEmptyMessage(MSG_RESUME);
                }
            }
        }
    };
}
