/*
 * Checks LiveCourseForecastActivity's list of coming sessions, grouped under month headers, along
 * with its notice banner and empty notice. row shows a header item (type 1) as # plus its name and
 * any other item as its session's name, so a test can compare the whole list order.
 */
package com.solvino.cpa.module.live.courseforecast;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveCourseForecast;
import com.solvino.cpa.domain.event.Ad_Notice;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.me.WebActivity;

import org.junit.Test;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveCourseForecastActivityTest extends AppTestCase {

    private static String row(ListAdapter a, int i) {
        LiveCourseForecast f = (LiveCourseForecast) a.getItem(i);
        return f.getType() == 1 ? "#" + f.getName() : f.getLiveSubject().getName();
    }

    @Test
    public void groupsComingSessionsByMonthAndDropsDuplicates() throws Exception {
        // Past sessions and the closed course's session must be left out, and of the two sessions
        // with the same date and times only one is kept.
        save(new Ad_Notice(), "img", file(), "web_url", "http://notice/1");
        LiveCourse c = course("Audit", 5, 10);
        LiveCourse closed = save(course("Closed", 5, 10), "count", -1);
        subject(c, "Past", day(-1), "19:00", "21:00");
        subject(c, "A", day(0), "23:58", "23:59");
        subject(c, "A copy", day(0), "23:58", "23:59");
        subject(c, "B", day(40), "19:00", "21:00");
        subject(closed, "Hidden", day(1), "19:00", "21:00");
        LiveCourseForecastActivity a = start(LiveCourseForecastActivity.class, null);

        ListView plv = (ListView) a.findViewById(R.id.plv);
        ListAdapter adapter = plv.getAdapter();
        // The month is the second dash-separated part of the formatted date. Day 40 always falls
        // in a later month, because no month is longer than 31 days.
        String m0 = day(0).split("-")[1], m1 = day(40).split("-")[1];
        assertEquals(4, adapter.getCount());
        assertEquals("#" + m0, row(adapter, 0));
        // Of the two same-time sessions, the one kept is A copy.
        assertEquals("A copy", row(adapter, 1));
        assertEquals("#" + m1, row(adapter, 2));
        assertEquals("B", row(adapter, 3));
        assertEquals(m0 + "月", ((TextView) adapter.getView(0, null, plv)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.no_course).getVisibility());

        // Item 3 is session B, and clicking it opens the detail screen for its course.
        shadowOf(plv).performItemClick(3);
        Intent detail = started();
        assertEquals(LiveCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("str_livecourse").contains("Audit"));
        ((ViewGroup) a.findViewById(R.id.banner).findViewById(R.id.cycle_view_pager)).getChildAt(0).performClick();
        // Tapping the first banner page opens WebActivity with the notice's web_url.
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://notice/1", web.getStringExtra("url"));
    }

    @Test
    public void noComingSessionShowsNotice() {
        // The only session is in the past, so the list is empty and the no-course notice shows.
        subject(course("Audit", 5, 10), "Past", day(-1), "19:00", "21:00");
        LiveCourseForecastActivity a = start(LiveCourseForecastActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_course).getVisibility());
        assertEquals(0, ((ListView) a.findViewById(R.id.plv)).getAdapter().getCount());
    }
}
