/*
 * Drives a course purchase end to end: buy opens a live-course detail screen, taps its footer
 * status, checks the intent it launches and the pay screen's shown name and price, then taps pay.
 * The two tests differ only in whether PayClient's static paid field is set to true beforehand.
 * Each outcome is read from the HavedLiveCourse rows an AVQuery finds, from whether the pay screen
 * is finishing, and from the detail screen's footer. The detail and pay fields are filled by buy,
 * so a test reads them only after calling it.
 */
package com.solvino.cpa.module.pay;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.paysdk.PayClient;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.solvino.cpa.module.live.LiveStore.*;
import static com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PayDetailActivityTest extends AppTestCase {

    private LiveCourseDetailActivity detail;
    private PayDetailActivity pay;

    /**
     * The name and price assertions are fixed here, so callers must pass a course that shows
     * "Audit" at 199.0. Both screens are kept in fields for the caller's later checks.
     */
    private void buy(LiveCourse c) {
        detail = open(c, false);
        click(detail.findViewById(R.id.tv_footer_status));
        Intent i = started();
        assertEquals(PayDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("livecourse").contains("Audit"));
        pay = start(PayDetailActivity.class, i);
        assertEquals("Audit", text(pay, R.id.tv_name));
        assertEquals("￥199.0", text(pay, R.id.tv_price));
        click(pay.findViewById(R.id.tv_pay));
    }

    /**
     * Fetches every HavedLiveCourse with no filter, so the empty and single-row expectations rely
     * on nothing else having saved any.
     */
    private static List<HavedLiveCourse> owned() throws Exception {
        return AVQuery.getQuery(HavedLiveCourse.class).find();
    }

    @Test
    public void unpaidAnswerCreatesNoOwnership() throws Exception {
        signUp();
        buy(course("Audit", 5, 10));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(owned().isEmpty());
        assertFalse(pay.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_footer).getVisibility());
    }

    @Test
    public void paidAnswerRecordsOwnershipAndDetailSwitchesToPurchased() throws Exception {
        // The static field is set through reflection before anything else runs, so this test's pay
        // call comes back as paid.
        field(PayClient.class, "paid").set(null, true);
        User u = signUp();
        LiveCourse c = course("Audit", 5, 10);
        buy(c);
        List<HavedLiveCourse> owned = owned();
        assertEquals(1, owned.size());
        assertEquals(u.getObjectId(), owned.get(0).getUser_pointer().getObjectId());
        assertEquals(c.getObjectId(), owned.get(0).getLivecourse_pointer().getObjectId());
        // The one ownership row must point at the signed-up user and the bought course, with
        // status 0.
        assertEquals(0, owned.get(0).getInt("status"));
        assertTrue(pay.isFinishing());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_footer).getVisibility());
        assertEquals("课程表,课后作业,课程须知", tabs(detail));
        // Layout runs first so the pager attaches its fragments; only after that can the second
        // tab's fragment report isAdded.
        layout(detail.getWindow().getDecorView());
        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).isAdded());
        // A freshly opened detail screen for the same course must also hide the footer, so the
        // purchased state holds beyond the screen that made the purchase.
        assertEquals(View.GONE, open(c, false).findViewById(R.id.ll_footer).getVisibility());
    }
}
