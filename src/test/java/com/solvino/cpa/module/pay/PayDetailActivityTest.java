package com.solvino.cpa.module.pay;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.paysdk.PayClient;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.solvino.cpa.module.live.LiveStore.*;
import static com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayDetailActivityTest {

    @After
    public void tearDown() throws Exception {
        setPaid(false);
        closeAll();
    }

    private static void setPaid(boolean paid) throws Exception {
        Field f = PayClient.class.getDeclaredField("paid");
        f.setAccessible(true);
        f.set(null, paid);
    }

    private LiveCourseDetailActivity detail;
    private PayDetailActivity pay;

    private void buy(User u, LiveCourse c) {
        detail = open(c, false);
        click(detail.findViewById(R.id.tv_footer_status));
        Intent i = started();
        pay = start(PayDetailActivity.class, i);
        assertEquals("Audit", text(pay, R.id.tv_name));
        assertEquals("￥199.0", text(pay, R.id.tv_price));
        click(pay.findViewById(R.id.tv_pay));
    }

    private static List<HavedLiveCourse> owned() throws Exception {
        return AVQuery.getQuery(HavedLiveCourse.class).find();
    }

    @Test
    public void unpaidAnswerCreatesNoOwnership() throws Exception {
        buy(signUp(), course("Audit", 5, 10));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(owned().isEmpty());
        assertFalse(pay.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_footer).getVisibility());
    }

    @Test
    public void paidAnswerRecordsOwnershipAndDetailSwitchesToPurchased() throws Exception {
        setPaid(true);
        User u = signUp();
        LiveCourse c = course("Audit", 5, 10);
        buy(u, c);
        List<HavedLiveCourse> owned = owned();
        assertEquals(1, owned.size());
        assertEquals(u.getObjectId(), owned.get(0).getUser_pointer().getObjectId());
        assertEquals(c.getObjectId(), owned.get(0).getLivecourse_pointer().getObjectId());
        assertEquals(0, owned.get(0).getInt("status"));
        assertTrue(pay.isFinishing());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_footer).getVisibility());
        assertEquals("课程表,课后作业,课程须知", tabs(detail));
        assertEquals(View.GONE, open(c, false).findViewById(R.id.ll_footer).getVisibility());
    }
}
