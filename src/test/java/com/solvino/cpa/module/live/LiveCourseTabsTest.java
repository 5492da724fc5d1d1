/*
 * Checks the pages inside LiveCourseDetailActivity's pager. Page 0 is the curriculum, with a
 * status icon and routing for each session; page 1 is the homework, listing papers from the
 * course's group; page 2 holds the instructions in a bought view and the reviews otherwise. Each
 * test builds courses, sessions and ownership through LiveStore and opens the screen with
 * LiveCourseDetailActivityTest.open. It then reaches a page's view through tab, a row through row,
 * and a row's status image through icon. Purchase rules are checked first without ownership and
 * again after own, reopening the screen so it reads the new ownership.
 */
package com.solvino.cpa.module.live;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Cluster;
import com.solvino.cpa.domain.LiveComment;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.Paper;
import com.solvino.cpa.domain.Teacher;
import com.solvino.cpa.domain.TeacherInfo;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.live.courseinstructions.LiveCourseInstructionsFragment;
import com.solvino.cpa.module.living.living.LiveAutoActivity;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.solvino.cpa.module.vod.vod.VodAutoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.solvino.cpa.module.live.LiveStore.*;
import static com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveCourseTabsTest extends AppTestCase {

    /**
     * Takes the view of the pager adapter's item at the index and lays it out, so its RecyclerView
     * has created rows before the test reads them.
     */
    private static View tab(LiveCourseDetailActivity a, int index) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        return layout(((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView());
    }

    /**
     * Accepts either the RecyclerView itself or a page that holds one under id rl, and returns the
     * row's view at that position from the layout manager.
     */
    private static View row(View list, int position) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) list.findViewById(R.id.rl);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Returns the resource id the status image was created from, or null when the row shows no
     * image, which lets a test assert that a session has no icon.
     */
    private static Integer icon(View row) {
        ImageView v = (ImageView) row.findViewById(R.id.iv_status);
        return v.getDrawable() == null ? null : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void curriculumShowsSessionStatusAndOpensSessionsOnlyForOwners() {
        // Four sessions: yesterday's with a vodid for playback, one spanning all of today, one
        // starting at 23:59 today, and tomorrow's. Their expected icons are over, now, today and
        // none.
        LiveCourse c = course("Audit", 5, 10);
        save(subject(c, "Vod", day(-1), "19:00", "21:00"), "vodid", "v1");
        subject(c, "Now", day(0), "00:00", "23:59");
        subject(c, "Tonight", day(0), "23:59", "23:59");
        subject(c, "Later", day(1), "19:00", "21:00");
        User u = signUp();
        // Opened without ownership, a tap on the live row only toasts that the course is not
        // bought and starts nothing.
        click(row(tab(open(c, false), 0), 1));
        assertEquals("您未购买该课程", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        own(u, c);
        View list = tab(open(c, true), 0);
        assertEquals(R.drawable.playback_button_over, (int) icon(row(list, 0)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.review_list_rb).getVisibility());
        assertEquals(R.drawable.playback_button_now, (int) icon(row(list, 1)));
        assertEquals(R.drawable.playback_button_today, (int) icon(row(list, 2)));
        assertNull(icon(row(list, 3)));
        // The playback row starts VodAutoActivity with a livesubject extra that carries the vodid,
        // the live row opens LiveAutoActivity, and tomorrow's row toasts and starts nothing.
        click(row(list, 0));
        Intent vod = started();
        assertEquals(VodAutoActivity.class.getName(), vod.getComponent().getClassName());
        assertTrue(vod.getStringExtra("livesubject").contains("v1"));
        click(row(list, 1));
        assertEquals(LiveAutoActivity.class.getName(), opened());
        click(row(list, 3));
        assertEquals("直播暂未开始或暂无回放", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void homeworkOpensGroupPapersOnlyWhenPurchased() {
        // The course from LiveStore has paper_group_id g1, so only Paper 1 belongs in the list and
        // Paper 2 in g2 is left out; each row is itself a TextView.
        LiveCourse c = course("Audit", 5, 10);
        save(new Paper(), "paper_id", "p1", "papar_name", "Paper 1", "paper_group_id", "g1");
        save(new Paper(), "paper_id", "p2", "papar_name", "Paper 2", "paper_group_id", "g2");
        User u = signUp();
        View list = tab(open(c, true), 1);
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals("Paper 1", ((TextView) row(list, 0)).getText().toString());
        click(row(list, 0));
        assertEquals("您未购买该课程", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        // After own the screen is reopened, and the same tap starts ExamSysActivity with paperid
        // p1 and from set to smart.
        own(u, c);
        click(row(tab(open(c, true), 1), 0));
        Intent exam = started();
        assertEquals(ExamSysActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("p1", exam.getStringExtra("paperid"));
        assertEquals("smart", exam.getStringExtra("from"));
    }

    @Test
    public void instructionsShowHeadTeacherGroupTeachersAndInfoPage() {
        LiveCourse c = save(course("Audit", 5, 10), "headteacher", "Zhao", "course_info", "example.com/info",
                "cluster_pointer", save(new Cluster(), "qq", "12345", "qqkey", "KEY"));
        Teacher t1 = save(new Teacher(), "avatar", "http://x/1.png", "nickname", "T1");
        Teacher t2 = save(new Teacher(), "avatar", "http://x/2.png", "nickname", "T2");
        save(new TeacherInfo(), "livecourse_objectid", c.getObjectId(), "teachers", Arrays.asList(t1, t2));
        own(signUp(), c);
        View v = tab(open(c, true), 2);
        assertEquals("班主任：Zhao", text(v, R.id.tv_headmaster));
        assertEquals("班级群：12345", text(v, R.id.tv_class_group));
        // The gallery holds one child for each of the two teachers listed in the TeacherInfo keyed
        // by the course's objectId.
        assertEquals(2, ((ViewGroup) v.findViewById(R.id.id_gallery)).getChildCount());
        assertEquals("http://example.com/info", shadowOf((WebView) v.findViewById(R.id.webview)).getLastLoadedUrl());
        click(v.findViewById(R.id.iv_group));
        // The started intent's data ends with 3D followed by the cluster's qqkey.
        assertTrue(started().getDataString().endsWith("3DKEY"));
    }

    @Test
    public void leavingBeforeTheTeachersArriveIsQuiet() {
        // Leaves the screen while the teachers' data may still be on its way. The test passes if
        // the callbacks that idle runs after destroy do not throw and the page ends with no view.
        LiveCourse c = save(course("Audit", 5, 10), "course_info", "example.com/info", "cluster_pointer", save(new Cluster(), "qq", "12345"));
        save(new TeacherInfo(), "livecourse_objectid", c.getObjectId(), "teachers", Arrays.asList(save(new Teacher(), "nickname", "T1")));
        own(signUp(), c);
        ActivityController<LiveCourseDetailActivity> screen = Robolectric.buildActivity(LiveCourseDetailActivity.class,
                new Intent().putExtra("str_livecourse", c.toString()).putExtra("isBuy", true)).setup();
        idle();
        // The pager builds the instructions page again, as it does when the page comes back into range.
        FragmentManager fm = screen.get().getSupportFragmentManager();
        Fragment page = fragment(screen.get(), LiveCourseInstructionsFragment.class);
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        screen.pause().stop().destroy();
        idle();
        assertNull(page.getView());
    }

    @Test
    public void reviewsListShownCommentsOfTheCourseWithMaskedPhone() {
        // Three comments: a shown one and a hidden one on this course's session, and a shown one
        // on another course's session; only the first one belongs in the list.
        LiveCourse c = course("Audit", 5, 10);
        LiveSubject s = subject(c, "S1", day(-1), "19:00", "21:00");
        LiveSubject other = subject(course("Tax", 5, 10), "S2", day(-1), "19:00", "21:00");
        User u = signUp();
        save(new LiveComment(), "livesubject_pointer", s, "user_pointer", u, "comment", "Great", "score", 4, "isshow", true);
        save(new LiveComment(), "livesubject_pointer", s, "user_pointer", u, "comment", "Hidden", "score", 1, "isshow", false);
        save(new LiveComment(), "livesubject_pointer", other, "user_pointer", u, "comment", "Other", "score", 2, "isshow", true);
        View v = tab(open(c, false), 2);
        // The score label shows the course's score field, 4.5, not the comment's score of 4.
        assertEquals("4.5", text(v, R.id.tv_score));
        assertEquals(1, ((RecyclerView) v.findViewById(R.id.rl)).getAdapter().getItemCount());
        assertEquals("Great", text(row(v, 0), R.id.tv_content));
        // The reviewer appears by the masked form of the signed-up user's name, with its middle
        // four characters replaced by asterisks.
        assertEquals("138****8000", text(row(v, 0), R.id.user_name));
    }
}
