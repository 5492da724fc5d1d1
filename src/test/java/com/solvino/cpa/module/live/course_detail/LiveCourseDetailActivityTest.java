/*
 * Checks LiveCourseDetailActivity's header, tabs and buy footer. The tab set, footer visibility
 * and next-session labels follow the isBuy extra and the stored sessions, and the footer status
 * follows the sale window and the places left. open and tabs are also used by LiveCourseTabsTest.
 */
package com.solvino.cpa.module.live.course_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.module.login.LoginActivity;
import com.solvino.cpa.module.pay.PayDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveCourseDetailActivityTest extends AppTestCase {

    /**
     * Passes the course as its string form under str_livecourse together with the isBuy flag, and
     * starts the screen through LiveStore.start, which idles and lays it out.
     */
    public static LiveCourseDetailActivity open(LiveCourse c, boolean isBuy) {
        return start(LiveCourseDetailActivity.class, new Intent().putExtra("str_livecourse", c.toString()).putExtra("isBuy", isBuy));
    }

    public static String tabs(Activity a) {
        TabLayout tab = (TabLayout) a.findViewById(R.id.tab);
        StringBuilder b = new StringBuilder();
        // Joins the tab titles with commas, so three tabs read as "A,B,C".
        for (int i = 0; i < tab.getTabCount(); i++) b.append(i > 0 ? "," : "").append(tab.getTabAt(i).getText());
        return b.toString();
    }

    @Test
    public void nonOwnerSeesPreviewTabsAndPriceFooter() {
        signUp();
        LiveCourseDetailActivity a = open(course("Audit", 5, 10), false);
        assertEquals("Audit", text(a, R.id.title));
        assertEquals("课程表,课程介绍,评价", tabs(a));
        assertEquals("http://example.com/intro", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_footer).getVisibility());
        assertEquals("￥199.0", text(a, R.id.tv_footer_price));
        assertEquals("已有40人购买", text(a, R.id.tv_footer_people));
        assertEquals("立即购买", text(a, R.id.tv_footer_status));
    }

    @Test
    public void ownerSeesPurchasedTabsAndNextSession() {
        LiveCourse c = course("Audit", 5, 10);
        own(signUp(), c);
        // Yesterday's session lies in the past, so the header shows tomorrow's session and its
        // 19:00 start.
        subject(c, "Old", day(-1), "19:00", "21:00");
        subject(c, "Next", day(1), "19:00", "21:00");
        LiveCourseDetailActivity a = open(c, true);
        assertEquals("课程表,课后作业,课程须知", tabs(a));
        assertEquals(View.GONE, a.findViewById(R.id.ll_footer).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_buy_top).getVisibility());
        assertEquals("Next", text(a, R.id.tv_title));
        assertEquals(day(1) + "直播:19:00开始", text(a, R.id.tv_yg));
    }

    @Test
    public void nextSessionTodayShowsLiveOrCountdown() {
        LiveCourse live = course("Live", 5, 10);
        subject(live, "Now", day(0), "00:00", "23:59");
        // A session that spans all of today shows as live now. Here the course is not owned, and
        // only isBuy is set.
        assertEquals("正在直播", text(open(live, true), R.id.tv_yg));
        LiveCourse later = course("Later", 5, 10);
        subject(later, "Tonight", day(0), "23:59", "23:59");
        LiveCourseDetailActivity a = open(later, true);
        // A session later today shows today's start time, and the countdown label ends with the
        // start wording.
        assertEquals("今日直播:23:59开始", text(a, R.id.tv_yg));
        assertTrue(text(a, R.id.tv_djs).endsWith("开始"));
    }

    @Test
    public void leavingStopsTheCountdown() {
        LiveCourse c = course("Later", 5, 10);
        subject(c, "Tonight", day(0), "23:59", "23:59");
        ActivityController<LiveCourseDetailActivity> screen = Robolectric.buildActivity(LiveCourseDetailActivity.class,
                new Intent().putExtra("str_livecourse", c.toString()).putExtra("isBuy", true)).setup();
        idle();
        String countdown = text(screen.get(), R.id.tv_djs);
        screen.pause().stop().destroy();
        // After destroy the clock moves 61 seconds, long enough for any update once a minute to
        // run, so an unchanged label shows the countdown stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(countdown, text(screen.get(), R.id.tv_djs));
    }

    @Test
    public void onlyBuyNowFooterOpensLoginOrPayment() {
        // Four courses not bought: sale ended yesterday, sale starting tomorrow, no places left,
        // and open for sale.
        LiveCourseDetailActivity ended = open(course("Ended", -1, 10), false);
        LiveCourseDetailActivity soon = open(save(course("Soon", 5, 10), "sale_time", at(1)), false);
        LiveCourseDetailActivity gone = open(course("Gone", 5, 0), false);
        LiveCourseDetailActivity buy = open(course("Open", 5, 10), false);
        assertEquals("已结束", text(ended, R.id.tv_footer_status));
        assertEquals("未开售", text(soon, R.id.tv_footer_status));
        assertEquals("已售罄", text(gone, R.id.tv_footer_status));
        // The first pass runs signed out and the second after signUp. In both passes the three
        // closed footers start nothing, and the open one leads to login first and to payment once
        // signed in.
        for (int user = 0; user < 2; user++) {
            for (Activity a : new Activity[]{ended, soon, gone}) {
                tap(a.findViewById(R.id.tv_footer_status));
                assertNull(started());
            }
            tap(buy.findViewById(R.id.tv_footer_status));
            assertEquals(user == 0 ? LoginActivity.class.getName() : PayDetailActivity.class.getName(), opened());
            if (user == 0) signUp();
        }
    }
}
