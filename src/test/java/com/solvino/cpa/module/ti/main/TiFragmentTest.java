/*
 * Checks the question-bank home tab: its expandable chapter list, subject switch, daily stats and
 * tool buttons. setUp saves a two-section chapter under cpakj, with a sum of 6 and sections of 3
 * each, and a chapter with no sections under cpasj. start shows the fragment through homeTab, and
 * record saves a TiRecord for the user tourist with a chosen course, status and time.
 */
package com.solvino.cpa.module.ti.main;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.Jie;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.module.ti.ErrorOrFavorite.ErrorOrFavoriteListActivity;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TiFragmentTest extends AppTestCase {

    private TiFragment fragment;

    @Before
    public void setUp() {
        chapter("cpakj", 1, "kj01", "第一章 总论", jie("kj0101", "第一节"), jie("kj0102", "第二节"));
        chapter("cpasj", 1, "sj01", "第一章 审计概述");
    }

    private static Jie jie(String id, String name) {
        // save is given the object followed by field-value pairs; here sum is the section's
        // question total.
        return save(new Jie(), "jie_id", id, "jie_name", name, "sum", 3);
    }

    private static void chapter(String course, int order, String id, String name, Jie... jies) {
        // order goes into id, and every chapter gets a sum of 6 and the given sections as
        // jie_info.
        save(new Chapter(), "id", order, "course_id", course, "chapter_id", id, "chapter_name", name, "sum", 6,
                "jie_info", Arrays.asList(jies));
    }

    private void start() {
        fragment = homeTab(TiFragment.class);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return text(fragment.getView(), id);
    }

    private void record(String course, int status, long time) {
        TiRecord r = new TiRecord();
        r.setUid("tourist");
        r.setCourse_id(course);
        r.setStatus(status);
        r.setCreate_time(time);
        db.saveTiRecord(r);
    }

    @Test
    public void chapterListShowsDoneOverTotalAndOpensPractice() {
        // Question 1 marked done shows as one done in the first chapter and in its first section.
        Subject s = db.getSubjectById(1);
        s.setRecord_u("tourist");
        db.saveSubject(s);
        // A chapter with no questions in the bank yet, stored in the cloud without a sum.
        save(new Chapter(), "id", 2, "course_id", "cpakj", "chapter_id", "kj09", "chapter_name", "第九章",
                "jie_info", Arrays.asList(save(new Jie(), "jie_id", "kj0901", "jie_name", "第一节")));
        start();
        ExpandableListView elv = (ExpandableListView) view(R.id.elv);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        View group = adapter.getGroupView(0, false, null, elv);
        assertEquals("第一章 总论", text(group, R.id.name));
        // Done over the chapter's sum gives 1/6, with the two sections at 1/3 and 0/3.
        assertEquals("1/6", text(group, R.id.iv_group_to_do_test));
        View child = adapter.getChildView(0, 0, false, null, elv);
        assertEquals("1/3", text(child, R.id.iv_child_to_do_test));
        assertEquals("0/3", text(adapter.getChildView(0, 1, true, null, elv), R.id.iv_child_to_do_test));
        // The chapter saved without a sum shows 0/0 for itself and for its section, so a missing
        // sum counts as zero.
        assertEquals("0/0", text(adapter.getGroupView(1, false, null, elv), R.id.iv_group_to_do_test));
        assertEquals("0/0", text(adapter.getChildView(1, 0, true, null, elv), R.id.iv_child_to_do_test));

        // Tapping a section opens chapter practice by section id, with chapter_id empty.
        click(child.findViewById(R.id.iv_child_to_do_test));
        Intent i = started();
        assertEquals(ExamSysActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("chapter", i.getStringExtra("from"));
        assertEquals("kj0101", i.getStringExtra("jie_id"));
        assertEquals("", i.getStringExtra("chapter_id"));
    }

    @Test
    public void subjectSwitchReloadsChaptersAndStats() {
        start();
        click(view(R.id.tv_account_category));
        // The popup's sj item switches the package channel to cpasj, relabels the selector and
        // reloads the list to that course's one chapter.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.sj));
        idle();
        assertEquals("cpasj", AppConfig.packageChannel);
        assertEquals("审计", text(R.id.tv_account_category));
        ExpandableListView elv = (ExpandableListView) view(R.id.elv);
        assertEquals(1, elv.getExpandableListAdapter().getGroupCount());
        assertEquals("第一章 审计概述", ((Chapter) elv.getExpandableListAdapter().getGroup(0)).getChapter_name());
    }

    @Test
    public void dailyStatsCountTodaysAnswersOfTheCourse() {
        long now = System.currentTimeMillis();
        // There are four records today, three of them for cpakj with one at status 1; the old
        // cpakj record and the cpasj one are left out, giving 3 answers and 2 of 3 right, shown as
        // 66.7%.
        record("cpakj", 2, now);
        record("cpakj", 1, now);
        record("cpakj", 2, now);
        record("cpasj", 2, now);
        // Three days back, so outside today.
        record("cpakj", 2, now - 3 * 24 * 3600 * 1000L);
        start();
        assertEquals("3", text(R.id.tv_dotest_count));
        assertEquals("66.7%", text(R.id.tv_dotest_rate));
    }

    @Test
    public void toolButtonsOpenTheirScreens() {
        // Set before start so the tool buttons carry this subject name and channel into their
        // intents.
        AppConfig.defaultSubjectName = "审计";
        AppConfig.packageChannel = "cpasj";
        start();
        click(view(R.id.tv_tiku_shuati));
        Intent i = started();
        assertEquals("random", i.getStringExtra("from"));
        assertEquals("审计", i.getStringExtra("title"));
        click(view(R.id.tv_tiku_zujuan));
        i = started();
        // Smart paper also copies the channel into AppConfig.smartPaperCourseId.
        assertEquals("smart", i.getStringExtra("from"));
        assertEquals("cpasj", AppConfig.smartPaperCourseId);
        click(view(R.id.tv_tiku_cuoti));
        i = started();
        assertEquals(ErrorOrFavoriteListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("错题集", i.getStringExtra("title"));
    }
}
