/*
 * Shows a list of BannerInfo items as an endlessly swipeable, auto-advancing image carousel with a
 * title and dot indicators, and ties its timer to window attachment. setBanners makes the view
 * visible, builds one dot per item and sets an adapter with Integer.MAX_VALUE pages starting
 * mid-range; each page maps to its item by page modulo list size. autoScrollTask and the Handler
 * form a loop that moves to the next page or waits, depending on how recent the last move was.
 * Detaching from the window clears the handler queue, and attaching starts the loop again when
 * banners exist and auto-advance is on. Page callbacks feed currentPosition, the dots and the drag
 * flag to that loop.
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

public class LiveAdForecastBanner extends FrameLayout implements ViewPager.OnPageChangeListener{
    private Context context;
    private final static String TAG = "LiveAdForecastBanner";
    private ViewPager viewPager;
    private TextView titleView;

    private LinearLayout indicatorLayout;

    /**
     * Created on the constructor's thread and shared by the scroll messages and autoScrollTask;
     * onDetachedFromWindow empties its queue.
     */
    private Handler handler;

    private int indicatorSelectedRes, indicatorNormalRes;
    private int MSG_NEXT = 100;
    private int MSG_RESUME = 101;
    /**
     * Set during a user drag; while set, MSG_NEXT does not move the pager but the loop keeps
     * running.
     */
    private boolean isDragging = false;
    private boolean isCycle = true; // 是否无限循环
    private boolean isWheel = true; // 是否自动轮播
    private int delay = 4000; // 滚动间隔
    /**
     * Raw adapter page number, not a list index; modulo banners.size() gives the item.
     */
    private int currentPosition = 0;
    /**
     * Time of the last move of either kind; autoScrollTask compares it against delay.
     */
    private long lastScrollTime = 0;

    private List<BannerInfo> banners = new ArrayList<>();
    private ImageView[] indicators;

    private BannerPagerAdapter adapter;


    private BannerClickListener clickListener;

    public LiveAdForecastBanner(Context context) {
        this(context, null);
    }

    public LiveAdForecastBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAdForecastBanner(Context context, AttributeSet attrs, int defStyleAttr) {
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
                        // Moves one raw page forward; with 2 items, page 1073741823 shows item 1
                        // and page 1073741824 shows item 0.
                        int nextItem = currentPosition + 1;
                        viewPager.setCurrentItem(nextItem, true);
                    }
                    lastScrollTime = System.currentTimeMillis();
                    // Clearing first means one pending autoScrollTask at most after the repost.
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, delay);
                } else if(msg.what == MSG_RESUME && banners.size() > 0) {
                    // A swipe happened too recently, so this branch just waits another delay ms
                    // before checking again.
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, delay);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the auto-scroll that onDetachedFromWindow stopped.
        if (isWheel && banners.size() > 0) {
            // Removing before posting keeps a single task queued if one is already pending; with
            // no banners or auto-advance off, nothing is scheduled.
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null drops every pending autoScrollTask and any queued MSG_NEXT or MSG_RESUME,
        // so no page moves while detached.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Dot drawables must be set before setBanners for the first dot to use them; until then both
     * ids are 0.
     */
    public void setIndicatorResources(int resSelected, int resNormal) {
        indicatorSelectedRes = resSelected;
        indicatorNormalRes = resNormal;
    }

    public void setBanners(List<BannerInfo> banners, BannerClickListener listener) {
        setBanners(banners, listener, 0);
    }

    public void setBanners(List<BannerInfo> banners, final BannerClickListener listener, int startPosition) {
        // Null or empty input hides the view and keeps the earlier list, adapter and timer.
        if (banners == null || banners.size() == 0) {
            setVisibility(GONE);
            return;
        }
        // Holds the caller's list object; item lookups read it on every page build and selection.
        this.banners = banners;
        if (this.banners == null || this.banners.size() == 0) {
            setVisibility(View.GONE);
        } else {
            // Shown again after an earlier empty list hid it.
            setVisibility(VISIBLE);
            clickListener = listener;
            indicators = new ImageView[this.banners.size()];

            indicatorLayout.removeAllViews();

            // Builds one dot per list index with 10 px side margins, replacing any earlier dots.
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
            // The first page shown is 1073741823 modulo the list size, for example item 0 with 3
            // banners.
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2);
            setWheel(true);
        }
    }

    /**
     * Takes a list index: updates the title when it is non-null, resets all dots to normal, then
     * marks the one at that index; any exception while setting the drawables is logged instead of
     * thrown.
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
        // Keeps the raw page for auto-advance, while the dots and title get the reduced list
        // index.
        currentPosition = position;
        setIndicator(currentPosition % banners.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) { // 手动拖动
            isDragging = true;
        } else { // 手动拖动结束
            // Recording the settle time delays the next automatic move; the non-animated
            // setCurrentItem snaps to the selected page.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                lastScrollTime = System.currentTimeMillis();
                viewPager.setCurrentItem(currentPosition, false);
            }
            // Settling and idle both clear the flag, so auto-advance may move again.
            isDragging = false;
        }
    }

    /**
     * Reports Integer.MAX_VALUE pages; each page shows banners.get(page % size).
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

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE forces refresh() to rebuild all pages from the current list.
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
         * Inflates a page, has Glide load the item's image and, if a listener exists now, wires a
         * click that reports the item and its list index; the returned view doubles as the pager's
         * key object.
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
                        // Hands the click to the GrowingIO agent, then calls the app's listener.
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
     * Turns the int into text, such as 7 into "7", and delegates to setTextSafely.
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
     * On true, posts a task after delay ms; on false, the pending task finds isWheel false and
     * does not repost.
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
     * Takes effect from the next post and the next due check; a task already queued keeps its old
     * timing.
     */
    public void setDelay(int time) {
        delay = time;
    }

    /**
     * When it fires, sends MSG_NEXT if more than delay - 500 ms have passed since the last move
     * and MSG_RESUME otherwise; with delay 4000, 3600 ms elapsed moves and 2000 ms waits. It does
     * nothing when isWheel is false.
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
