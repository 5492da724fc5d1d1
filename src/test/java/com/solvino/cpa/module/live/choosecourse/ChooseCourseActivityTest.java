/*
 * Checks ChooseCourseActivity's course list: which courses a signed-in user is offered, how each
 * row labels price, sales and sale state, and the empty view. list starts the screen with no
 * intent and lays out its RecyclerView, and text reads a label from the row at a position.
 */
package com.solvino.cpa.module.live.choosecourse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Cluster;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.util.DateUtil;

import org.junit.Test;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseCourseActivityTest extends AppTestCase {

    private static RecyclerView list() {
        return layout((RecyclerView) start(ChooseCourseActivity.class, null).findViewById(R.id.rlv));
    }

    private static String text(RecyclerView rlv, int row, int id) {
        return text(rlv.getLayoutManager().findViewByPosition(row), id);
    }

    @Test
    public void signedInUserSeesCoursesNotYetOwned() {
        // Course A is owned and course C has count -1, so B is the only course left to offer.
        LiveCourse owned = course("A Audit", 5, 10);
        save(course("B Tax", 5, 10), "cluster_pointer", save(new Cluster(), "qq", "12345"));
        save(course("C Closed", 5, 10), "count", -1);
        own(signUp(), owned);
        RecyclerView rlv = list();
        assertEquals(1, rlv.getAdapter().getItemCount());
        assertEquals("B Tax", text(rlv, 0, R.id.tv_title));
        rlv.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = started();
        assertEquals(LiveCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail extra includes the pointed cluster's group number, which shows the course
        // passed on carries its cluster's fields.
        assertTrue(detail.getStringExtra("str_livecourse").contains("12345"));
    }

    @Test
    public void rowsShowPriceSoldPlacesAndSaleState() {
        // Rows follow the course order field, which LiveStore sets to the name, so A to E fill
        // rows 0 to 4.
        LiveCourse open = course("A Open", 5, 10);
        save(course("B Ended", -1, 10));
        save(course("C Soon", 5, 10), "sale_time", at(1));
        save(course("D SoldOut", 5, 0), "limiteplace", true);
        save(course("E Started", 5, 10), "course_start_time", at(-1), "limiteplace", true);
        RecyclerView rlv = list();
        assertEquals(5, rlv.getAdapter().getItemCount());
        // The price 19900 shows as 199.0, and the sold count is sum minus count, 50 − 10 = 40.
        assertEquals("￥199.0", text(rlv, 0, R.id.tv_price));
        assertEquals("已有40人购买", text(rlv, 0, R.id.tv_already_sold));
        assertEquals(DateUtil.formatDate(open.getDate("stop_sale_time")) + "停售", text(rlv, 0, R.id.tv_start_sale));
        assertEquals("已停售", text(rlv, 1, R.id.tv_start_sale));
        assertEquals(day(1) + "开售", text(rlv, 2, R.id.tv_start_sale));
        // For a limited course with count 0, the price label shows sold out and the sold label
        // shows 50 − 0 = 50 of 50, while the start label shows course_start_time two days ahead.
        assertEquals("已售罄", text(rlv, 3, R.id.tv_price));
        assertEquals("限定50/50购买", text(rlv, 3, R.id.tv_already_sold));
        assertEquals(day(2) + "开课", text(rlv, 3, R.id.tv_start_sale));
        // A limited course that has already started shows 40 of 50 and the started-and-open label
        // in place of a date.
        assertEquals("限定40/50购买", text(rlv, 4, R.id.tv_already_sold));
        assertEquals("已开课，火热报名中", text(rlv, 4, R.id.tv_start_sale));
    }

    @Test
    public void emptyShopShowsEmptyView() {
        RecyclerView rlv = list();
        // With no courses the adapter still reports one item, the empty TextView.
        assertEquals(1, rlv.getAdapter().getItemCount());
        View empty = rlv.getLayoutManager().findViewByPosition(0);
        assertTrue(empty instanceof TextView && ((TextView) empty).getText().toString().contains("暂无"));
    }
}
