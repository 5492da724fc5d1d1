package com.solvino.cpa.module.ti.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.Jie;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.module.ti.ErrorOrFavorite.ErrorOrFavoriteListActivity;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TiFragmentTest {

    private DBTiController db;
    private FragmentActivity host;
    private TiFragment fragment;

    @Before
    public void setUp() {
        DBTiController.instance = null;
        db = DBTiController.getInstance(RuntimeEnvironment.getApplication());
        AppConfig.packageChannel = "cpakj";
        AppConfig.defaultSubjectName = "会计";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        chapter("cpakj", 1, "kj01", "第一章 总论", jie("kj0101", "第一节"), jie("kj0102", "第二节"));
        chapter("cpasj", 1, "sj01", "第一章 审计概述");
    }

    private static Jie jie(String id, String name) {
        Jie j = new Jie();
        j.put("jie_id", id);
        j.put("jie_name", name);
        j.put("sum", 3);
        j.saveInBackground();
        return j;
    }

    private static void chapter(String course, int order, String id, String name, Jie... jies) {
        Chapter c = new Chapter();
        c.put("id", order);
        c.put("course_id", course);
        c.put("chapter_id", id);
        c.put("chapter_name", name);
        c.put("sum", 6);
        c.put("jie_info", Arrays.asList(jies));
        c.saveInBackground();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new TiFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private TextView text(int id) {
        return (TextView) fragment.getView().findViewById(id);
    }

    private void record(String course, int status, long time) {
        TiRecord r = new TiRecord();
        r.setUid("tourist");
        r.setCourse_id(course);
        r.setStatus(status);
        r.setCreate_time(time);
        db.saveTiRecord(r);
    }

    /** A tap, then the frame it belongs to (ButterKnife takes one click per frame). */
    static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void chapterListShowsDoneOverTotalAndOpensPractice() {
        Subject s = db.getSubjectById(1);
        s.setRecord_u("tourist");
        db.saveSubject(s);
        start();
        ExpandableListView elv = (ExpandableListView) fragment.getView().findViewById(R.id.elv);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        View group = adapter.getGroupView(0, false, null, elv);
        assertEquals("第一章 总论", ((TextView) group.findViewById(R.id.name)).getText().toString());
        assertEquals("1/6", ((TextView) group.findViewById(R.id.iv_group_to_do_test)).getText().toString());
        View child = adapter.getChildView(0, 0, false, null, elv);
        assertEquals("1/3", ((TextView) child.findViewById(R.id.iv_child_to_do_test)).getText().toString());
        assertEquals("0/3", ((TextView) adapter.getChildView(0, 1, true, null, elv)
                .findViewById(R.id.iv_child_to_do_test)).getText().toString());

        click(child.findViewById(R.id.iv_child_to_do_test));
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(ExamSysActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("chapter", i.getStringExtra("from"));
        assertEquals("kj0101", i.getStringExtra("jie_id"));
        assertEquals("", i.getStringExtra("chapter_id"));
    }

    @Test
    public void subjectSwitchReloadsChaptersAndStats() {
        start();
        click(text(R.id.tv_account_category));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sj));
        idle();
        assertEquals("cpasj", AppConfig.packageChannel);
        assertEquals("审计", text(R.id.tv_account_category).getText().toString());
        ExpandableListView elv = (ExpandableListView) fragment.getView().findViewById(R.id.elv);
        assertEquals(1, elv.getExpandableListAdapter().getGroupCount());
        assertEquals("第一章 审计概述", ((Chapter) elv.getExpandableListAdapter().getGroup(0)).getChapter_name());
    }

    @Test
    public void dailyStatsCountTodaysAnswersOfTheCourse() {
        long now = System.currentTimeMillis();
        record("cpakj", 2, now);
        record("cpakj", 1, now);
        record("cpakj", 2, now);
        record("cpasj", 2, now);
        record("cpakj", 2, now - 3 * 24 * 3600 * 1000L);
        start();
        assertEquals("3", text(R.id.tv_dotest_count).getText().toString());
        assertEquals("66.0%", text(R.id.tv_dotest_rate).getText().toString());
    }

    @Test
    public void toolButtonsOpenTheirScreens() {
        AppConfig.defaultSubjectName = "审计";
        AppConfig.packageChannel = "cpasj";
        start();
        click(text(R.id.tv_tiku_shuati));
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals("random", i.getStringExtra("from"));
        assertEquals("审计", i.getStringExtra("title"));
        click(text(R.id.tv_tiku_zujuan));
        i = shadowOf(host).getNextStartedActivity();
        assertEquals("smart", i.getStringExtra("from"));
        assertEquals("cpasj", AppConfig.cachedToken);
        click(text(R.id.tv_tiku_cuoti));
        i = shadowOf(host).getNextStartedActivity();
        assertEquals(ErrorOrFavoriteListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("错题集", i.getStringExtra("title"));
    }
}
