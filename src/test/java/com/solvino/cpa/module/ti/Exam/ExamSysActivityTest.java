/*
 * Exercises the question-practice screen in its chapter, random and smart-paper modes, which are
 * chosen by the from extra. Each start builds and sets up the activity, then runs pending tasks.
 * page finds the ExamPageFragment whose index argument matches, and choose clicks option children
 * of its OptionView. Answers are checked through the TiRecord for the user tourist under
 * AppConfig.practiceTag, and through each subject's record and error fields in the db. Shared
 * state such as subjects, fontSizeLevel and isNightMode sits in AppConfig statics, which the tests
 * read after acting on the screen.
 */
package com.solvino.cpa.module.ti.Exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.module.ti.answersheet.AnswerSheetActivity;
import com.solvino.cpa.module.ti.practicerreport.PracticeReportActivity;
import com.solvino.cpa.view.OptionView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import skin.support.SkinCompatManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExamSysActivityTest extends AppTestCase {

    private Intent intent(String from) {
        return new Intent(app, ExamSysActivity.class).putExtra("from", from).putExtra("title", "练习");
    }

    private static <T extends Activity> T start(Class<T> type, Intent i) {
        T a = Robolectric.buildActivity(type, i).setup().get();
        // Idling after setup lets posted work finish, so the pager has its pages before a test
        // looks at them.
        idle();
        return a;
    }

    private static ExamSysActivity start(Intent i) {
        return start(ExamSysActivity.class, i);
    }

    private ExamSysActivity chapter() {
        // Chapter practice by section kj0101 with an empty chapter id; the tests expect three
        // questions here, ids 1 to 3.
        return start(intent("chapter").putExtra("chapter_id", "").putExtra("jie_id", "kj0101"));
    }

    private static View page(ExamSysActivity a, int index) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages are matched on their index argument rather than pager position, since only the
            // pages the pager holds exist as fragments; any other index throws.
            if (f instanceof ExamPageFragment && f.getArguments().getInt("index") == index) return f.getView();
        }
        throw new AssertionError("no page " + index);
    }

    private static void choose(View page, int... options) {
        OptionView ov = (OptionView) page.findViewById(R.id.subject_optionview);
        for (int o : options) click(ov.getChildAt(o));
    }

    /** A finger swipe by dx pixels; Robolectric draws nothing, so the pager's scroll is stepped here. */
    private static void swipe(ViewPager vp, float dx) {
        vp.beginFakeDrag();
        vp.fakeDragBy(dx);
        vp.endFakeDrag();
        // Sixty 16 ms frames, about one second, each followed by computeScroll, let the settle
        // scroll run to its end so the page change lands.
        for (int t = 0; t < 60; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            vp.computeScroll();
        }
        idle();
    }

    private TiRecord record(int subjectId) {
        return db.getTiRecord(subjectId, AppConfig.practiceTag, "tourist");
    }

    private static int res(ImageView v) {
        // Reads the resource id the drawable was built from, so icon swaps can be compared with
        // R.drawable constants.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chapterPracticeGradesAndRecordsEachAnswer() {
        ExamSysActivity a = chapter();
        assertEquals(3, a.viewpager.getAdapter().getCount());
        View p = page(a, 0);
        // Option 2 on question 1 is graded right: status 2, the analysis is shown, one attempt is
        // counted and there is no error mark.
        choose(p, 2);
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_answer_and_analysis).getVisibility());
        assertEquals("本题我做过1次    答错0次", text(p, R.id.tv_user_record));
        assertEquals(2, record(1).getStatus());
        assertEquals("cpakj", record(1).getCourse_id());
        assertEquals("tourist", db.getSubjectById(1).getRecord_u());
        assertEquals("", db.getSubjectById(1).getError_u());
        // Option 0 on question 2 is graded wrong: status 1, and the question is marked both in
        // error and done.
        choose(page(a, 1), 0);
        assertEquals(1, record(2).getStatus());
        assertEquals("tourist", db.getSubjectById(2).getError_u());
        assertEquals("tourist", db.getSubjectById(2).getRecord_u());
        // Moving to page 1 makes page 2 exist as a fragment before it is looked up.
        a.viewpager.setCurrentItem(1, false);
        idle();
        View multi = page(a, 2);
        choose(multi, 0, 1, 2);
        // Choosing the options of question 3 only stores status 0; grading waits for the analysis
        // button, which then records 2.
        assertEquals(0, record(3).getStatus());
        click(multi.findViewById(R.id.bt_ckjx));
        assertEquals(2, record(3).getStatus());
        assertEquals("", db.getSubjectById(3).getError_u());
        assertEquals("tourist", db.getSubjectById(3).getRecord_u());
        // Expected as 1 for question 1 plus 2 for question 3; question 2 was answered wrong.
        assertEquals(1 + 2, db.sumRightScoreByTag(AppConfig.practiceTag));
    }

    @Test
    public void doneQuestionsAreLeftOutUntilAllAreDone() {
        // With questions 1 and 2 marked done only one page is left; once question 3 is done too,
        // all three come back.
        for (int id = 1; id <= 2; id++) {
            Subject s = db.getSubjectById(id);
            s.setRecord_u("tourist");
            db.saveSubject(s);
        }
        assertEquals(1, chapter().viewpager.getAdapter().getCount());
        Subject s = db.getSubjectById(3);
        s.setRecord_u("tourist");
        db.saveSubject(s);
        assertEquals(3, chapter().viewpager.getAdapter().getCount());
    }

    @Test
    public void chapterReportOpensOnceOnASwipePastTheLastQuestion() {
        ExamSysActivity a = chapter();
        a.viewpager.setCurrentItem(1, false);
        // A swipe of one full width from page 1 lands on the last page without launching the
        // report.
        swipe(a.viewpager, -a.viewpager.getWidth());
        assertEquals(2, a.viewpager.getCurrentItem());
        assertNull(started());
        choose(page(a, 2), 0, 1, 2);
        assertEquals(0, record(3).getStatus());
        // Even with question 3 ungraded, a swipe past the end opens the report; the null from the
        // second started() shows it launched only once.
        swipe(a.viewpager, -a.viewpager.getWidth());
        assertEquals(PracticeReportActivity.class.getName(), opened());
        assertNull(started());
        assertTrue(a.isFinishing());
    }

    @Test
    public void randomPracticeMixesSinglesThenMultiplesAndEndsInTheReport() {
        ExamSysActivity a = start(intent("random"));
        // The set has SINGLE_COUNT singles followed by MULTI_COUNT multiples; type 1 at the last
        // single index and type 2 right after it pin the boundary.
        assertEquals(ExamPresenter.SINGLE_COUNT + ExamPresenter.MULTI_COUNT, a.viewpager.getAdapter().getCount());
        assertEquals(1, AppConfig.subjects.get(ExamPresenter.SINGLE_COUNT - 1).getType());
        assertEquals(2, AppConfig.subjects.get(ExamPresenter.SINGLE_COUNT).getType());
        a.viewpager.setCurrentItem(a.viewpager.getAdapter().getCount() - 1, false);
        // Next on the last page launches the report, passes the from extra along and finishes the
        // screen.
        click(a.findViewById(R.id.exam_iv_next));
        Intent report = started();
        assertEquals(PracticeReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("random", report.getStringExtra("from"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void revealShowsTheAnalysisOfTheShownQuestion() {
        ExamSysActivity a = chapter();
        click(a.findViewById(R.id.exam_iv_jiexi));
        assertEquals(View.VISIBLE, page(a, 0).findViewById(R.id.ll_answer_and_analysis).getVisibility());
        assertEquals(View.GONE, page(a, 1).findViewById(R.id.ll_answer_and_analysis).getVisibility());
        // Revealing the analysis records status 1 for question 1 and tags the button "yes", while
        // page 1's analysis stays hidden.
        assertEquals(1, record(1).getStatus());
        assertEquals("yes", a.findViewById(R.id.exam_iv_jiexi).getTag());
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        ExamSysActivity a = chapter();
        ImageView fav = (ImageView) a.findViewById(R.id.exam_iv_favorite);
        // Each click flips the favourite for question 1: first a count of 1 with the filled icon,
        // then 0 with the plain icon.
        click(fav);
        assertEquals(1, db.countFavoriteSubject(1, "tourist"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.zuoti_toolbar_icon_shoucang_n, res(fav));
        click(fav);
        assertEquals(0, db.countFavoriteSubject(1, "tourist"));
        assertEquals(R.drawable.zuoti_toolbar_icon_shoucang, res(fav));
    }

    @Test
    public void shareSendsTheLinkOfTheShownQuestion() {
        ExamSysActivity a = chapter();
        a.viewpager.setCurrentItem(1, false);
        // After moving to index 1, the shared text carries the link for question 2.
        click(a.findViewById(R.id.exam_iv_share));
        assertEquals("http://www.share-site.example/share/subject.html?id=2", started().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("SINA 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontSizeAndNightModeApplyToThePages() {
        ExamSysActivity a = chapter();
        TextView title = (TextView) page(a, 0).findViewById(R.id.subject_title);
        float size = title.getTextSize();
        click(a.tb.get_iv_right_image());
        // The settings panel is the latest popup window; its big-text option sets level 2.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_textsize_big));
        assertEquals(2, AppConfig.fontSizeLevel);
        float step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4, a.getResources().getDisplayMetrics());
        // The title must grow by two 4sp steps from its starting size, within half a pixel.
        assertEquals(size + 2 * step, title.getTextSize(), 0.5f);

        click(a.tb.get_iv_right_image());
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_night));
        assertTrue(AppConfig.isNightMode);
        // Night mode registers a dim colour with the skin manager and swaps the favourite icon for
        // its night drawable; day mode removes both.
        assertNotNull(SkinCompatManager.getInstance().getColor("dim"));
        assertEquals(R.drawable.zuoti_toolbar_icon_shoucang_night, res(a.examIvFavorite));

        click(a.tb.get_iv_right_image());
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_day));
        assertEquals(null, SkinCompatManager.getInstance().getColor("dim"));
        assertEquals(R.drawable.zuoti_toolbar_icon_shoucang, res(a.examIvFavorite));
    }

    @Test
    public void smartPaperJumpsByAnswerSheetAndHandsInForAScoredReport() {
        AppConfig.practiceSource = "智能组卷";
        ExamSysActivity a = start(intent("smart").putExtra("paperid", "p1"));
        // Paper p1 gives four questions plus one more page, the answer-sheet page at index 4 where
        // hand-in is tapped.
        assertEquals(4 + 1, a.viewpager.getAdapter().getCount());
        choose(page(a, 0), 2);
        // In paper mode a chosen answer stays at status 0 until hand-in.
        assertEquals(0, record(19).getStatus());

        click(a.findViewById(R.id.exam_iv_tika));
        // The answer sheet is opened for a result, so its result is fed back through
        // receiveResult, making the pager jump to item 2.
        Intent sheetIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        AnswerSheetActivity sheet = start(AnswerSheetActivity.class, sheetIntent);
        GridView grid = (GridView) sheet.findViewById(R.id.gv_answer_sheet);
        grid.performItemClick(null, 2, 2);
        shadowOf(a).receiveResult(sheetIntent, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        idle();
        assertEquals(2, a.viewpager.getCurrentItem());
        choose(page(a, 2), 0, 1, 2);

        // Three seconds pass on the main looper, so the elapsed time reads 00:00:03 at hand-in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        a.viewpager.setCurrentItem(3, false);
        click(a.findViewById(R.id.exam_iv_next));
        idle();
        assertEquals(4, a.viewpager.getCurrentItem());
        click(a.findViewById(R.id.tv_sheet_hand_in));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hand_in));
        Intent reportIntent = started();
        assertEquals("00:00:03", reportIntent.getCharSequenceExtra("time").toString());

        PracticeReportActivity report = start(PracticeReportActivity.class, reportIntent);
        // The report shows a score of 3 out of 6 and two right of two answered, and hand-in graded
        // question 21 as 2.
        assertEquals("得分 3/6", text(report, R.id.tv_report_score));
        assertEquals("共4题  已答2题  答对2题", text(report, R.id.tv_report_right));
        assertEquals(2, record(21).getStatus());
        assertEquals("tourist", db.getSubjectById(21).getRecord_u());

        click(report.findViewById(R.id.tv_error_analysis));
        // Error analysis reviews two questions starting with id 20, with the analysis already
        // shown; all analysis reviews all four.
        ExamSysActivity review = start(started());
        assertEquals(2, review.viewpager.getAdapter().getCount());
        assertEquals(20, (int) AppConfig.subjects.get(0).get_id());
        assertEquals(View.VISIBLE, page(review, 0).findViewById(R.id.ll_answer_and_analysis).getVisibility());
        click(report.findViewById(R.id.tv_all_analysis));
        assertEquals(4, start(started()).viewpager.getAdapter().getCount());
    }
}
