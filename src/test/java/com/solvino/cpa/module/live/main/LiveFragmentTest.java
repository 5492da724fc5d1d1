/*
 * Checks LiveFragment on the home screen: the ad banner, the carousel of today's sessions, the
 * list of owned courses, and the refresh paths. showTab lays out the fragment's view so rows and
 * carousel pages exist, and tapCarousel taps the first page and idles so the routing has run. Most
 * tests store data and sign in before the tab is shown, because the tab loads its data as it is
 * built.
 */
package com.solvino.cpa.module.live.main;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.avos.avoscloud.AVFile;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Ad_Live;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.RefreshHavedLiveCourseEvent;
import com.solvino.cpa.module.live.choosecourse.ChooseCourseActivity;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.living.living.LiveAutoActivity;
import com.solvino.cpa.module.login.LoginActivity;
import com.solvino.cpa.module.me.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveFragmentTest extends AppTestCase {

    private static View showTab() {
        return layout(homeTab(LiveFragment.class).getView());
    }

    private static void tapCarousel(View v) {
        ((ViewGroup) v.findViewById(R.id.live_course_banner).findViewById(R.id.cycle_view_pager)).getChildAt(0).performClick();
        idle();
    }

    @Test
    public void showsAdsTodaysSessionsAndMyCourses() throws Exception {
        // Three ads differ in course or platform, and the banner is expected to hold two of them.
        // Of the owned course's sessions, only today's belongs in the carousel.
        User u = signUp();
        AVFile img = file();
        save(new Ad_Live(), "course", "cpa", "platform", 0, "img", img, "web_url", "http://ad/1");
        save(new Ad_Live(), "course", "cpa", "platform", 1, "img", img, "web_url", "http://ad/2");
        save(new Ad_Live(), "course", "other", "platform", 0, "img", img, "web_url", "http://ad/3");
        LiveCourse mine = course("Audit", 5, 10);
        course("Tax", 5, 10);
        subject(mine, "Audit 1", day(0), "00:00", "23:59");
        subject(mine, "Audit 0", day(-1), "00:00", "23:59");
        own(u, mine);
        View v = showTab();

        assertEquals(2, ((ViewGroup) v.findViewById(R.id._banner).findViewById(R.id.cycle_indicator)).getChildCount());
        ((ViewGroup) v.findViewById(R.id._banner).findViewById(R.id.cycle_view_pager)).getChildAt(0).performClick();
        assertEquals(WebActivity.class.getName(), opened());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_living).getVisibility());
        assertEquals(1, ((ViewGroup) v.findViewById(R.id.live_course_banner).findViewById(R.id.cycle_indicator)).getChildCount());
        RecyclerView rlv = (RecyclerView) v.findViewById(R.id.rlv);
        // Two items, with the owned course Audit at position 1; the unowned Tax does not appear.
        assertEquals(2, rlv.getAdapter().getItemCount());
        View row = rlv.getLayoutManager().findViewByPosition(1);
        assertEquals("Audit", text(row, R.id.tv_title));
        ImageView status = (ImageView) row.findViewById(R.id.iv_status);
        assertEquals(R.drawable.playback_button_now, shadowOf(status.getDrawable()).getCreatedFromResId());
        // The row opens the detail screen with isBuy true and the course in str_livecourse.
        row.performClick();
        Intent i = started();
        assertEquals(LiveCourseDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("isBuy", false));
        assertTrue(i.getStringExtra("str_livecourse").contains("Audit"));
    }

    @Test
    public void emptyListLeadsToShopAndRefreshEventReloadsCourses() {
        User u = signUp();
        LiveCourse c = course("Audit", 5, 10);
        LiveFragment tab = homeTab(LiveFragment.class);
        View v = layout(tab.getView());
        RecyclerView rlv = (RecyclerView) v.findViewById(R.id.rlv);
        // Nothing is owned yet, so row 1 offers the go-choose button, which opens the shop.
        rlv.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_go_choose).performClick();
        assertEquals(ChooseCourseActivity.class.getName(), opened());
        own(u, c);
        // After own, the refresh event reloads the list; the course has no session today, so the
        // live section hides.
        EventBus.getDefault().post(new RefreshHavedLiveCourseEvent("test"));
        idle();
        assertEquals(2, rlv.getAdapter().getItemCount());
        assertEquals(View.GONE, v.findViewById(R.id.ll_living).getVisibility());

        // A pull-to-refresh whose query fails stops the spinner and keeps the list.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) v.findViewById(R.id.id_swipe_ly);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the pull-to-refresh query fails, yet the spinner must stop and
        // the two items must stay.
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh.setRefreshing(true);
        tab.onRefresh();
        idle();
        shadowOf(cm).setActiveNetworkInfo(online);
        assertFalse(refresh.isRefreshing());
        assertEquals(2, rlv.getAdapter().getItemCount());
    }

    @Test
    public void carouselScrollsOnlyWhileOnScreen() {
        LiveCourse c = course("Audit", 5, 10);
        subject(c, "Audit 1", day(0), "00:00", "23:59");
        subject(c, "Audit 2", day(0), "00:00", "23:59");
        View banner = showTab().findViewById(R.id.live_course_banner);
        ViewPager pager = (ViewPager) banner.findViewById(R.id.cycle_view_pager);
        // Two sessions today give two carousel pages. With the banner off screen, 10 seconds pass
        // with no page change.
        ViewGroup parent = (ViewGroup) banner.getParent();
        parent.removeView(banner);
        int page = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(page, pager.getCurrentItem());
        parent.addView(banner);
        // Once the banner is back, the carousel moves one page within 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(page + 1, pager.getCurrentItem());
    }

    @Test
    public void carouselTapRoutesByLoginLiveStatusAndOwnership() {
        // One session live today. A tap routes to login when signed out, to the detail screen when
        // signed in without ownership, and to LiveAutoActivity with that session once the course
        // is owned.
        LiveCourse c = course("Audit", 5, 10);
        subject(c, "Audit 1", day(0), "00:00", "23:59");
        View v = showTab();
        tapCarousel(v);
        assertEquals(LoginActivity.class.getName(), opened());
        User u = signUp();
        tapCarousel(v);
        assertEquals(LiveCourseDetailActivity.class.getName(), opened());
        own(u, c);
        tapCarousel(v);
        Intent i = started();
        assertEquals(LiveAutoActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("livesubject").contains("Audit 1"));
    }
}
