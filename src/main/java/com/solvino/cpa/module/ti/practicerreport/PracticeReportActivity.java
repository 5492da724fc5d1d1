/*
 * Builds the end-of-session report from the shared question list and the TiRecord rows stored
 * under the session tag. For a smart paper it first grades every record of the tag and saves the
 * questions. It then totals the full score and the earned score, and counts the answered and
 * correct questions. When a time extra is present, it shows the time and, for a signed-in user,
 * uploads a PaperRecord. Both analysis buttons reopen ExamSysActivity on the same list and tag.
 */
package com.solvino.cpa.module.ti.practicerreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.PaperRecord;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.solvino.cpa.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Report of one practice session (tag AppConfig.practiceTag) over AppConfig.subjects. A smart paper is
 * graded here, on hand-in.
 */
public class PracticeReportActivity extends BaseActivity {

    private List<Subject> subjects;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_report);
    }

    @Override
    protected void initData() {
        // Copies the shared list so that later changes to AppConfig.subjects do not alter this
        // report. A null list becomes an empty one.
        subjects = AppConfig.subjects == null ? new ArrayList<Subject>() : new ArrayList<>(AppConfig.subjects);
        tag = AppConfig.practiceTag;
        DBTiController db = DBTiController.getInstance(this);
        CharSequence time = getIntent().getCharSequenceExtra("time");
        if ("smart".equals(getIntent().getStringExtra("from"))) {
            // Grading compares the stored answer with the user's answer exactly. A match gets
            // status 2 and the question's full score; anything else gets status 1 and 0, including
            // when no answer was given.
            for (TiRecord r : db.queryTiRecordsByTag(tag)) {
                boolean right = r.getAnswer() != null && r.getAnswer().equals(r.getUser_answer());
                r.setStatus(right ? 2 : 1);
                r.setRight_score(right ? r.getScore() : 0);
                db.saveTiRecord(r);
            }
            for (Subject s : subjects) {
                db.saveSubject(s);
            }
        }
        int full = 0;
        // Full marks are the sum of each question's score; for example, scores of 2, 2 and 3 give
        // 7.
        for (Subject s : subjects) {
            full += s.getScore();
        }
        long right = db.countCompletedTiRecordsByTag(tag);
        // A negative sum is clamped to 0.
        int score = Math.max(0, db.sumRightScoreByTag(tag));
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_report_score)).setText("得分 " + score + "/" + full);
        ((TextView) findViewById(R.id.tv_report_right)).setText("共" + subjects.size() + "题  已答"
                + db.countTiRecordsByTag(tag) + "题  答对" + right + "题");
        // Without a time extra there is no time line and no upload.
        if (time != null) {
            TextView tvTime = (TextView) findViewById(R.id.tv_report_time);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText("用时 " + time);
            if (User.getCurrentUser() != null) {
                PaperRecord record = new PaperRecord();
                record.setUser_pointer(User.getCurrentUser());
                record.setDuration(time.toString());
                record.setAll("" + subjects.size());
                record.setRight_all("" + right);
                record.setUser_score(score);
                record.setFrom(AppConfig.practiceSource);
                record.setPlatform(AppConfig.platformName);
                record.saveInBackground();
            }
        }
    }

    @Override
    protected void initListeners() {
        ((TitleBar) findViewById(R.id.tb)).get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_error_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAnalysis("error_analysis", "错题解析");
            }
        });
        findViewById(R.id.tv_all_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAnalysis("all_analysis", "全部解析");
            }
        });
    }

    private void openAnalysis(String from, String title) {
        // Copies the report's list back into the shared AppConfig.subjects before opening
        // ExamSysActivity, so the analysis covers this session's questions even if the shared list
        // was replaced meanwhile.
        AppConfig.subjects = new ArrayList<>(subjects);
        Intent i = new Intent(this, ExamSysActivity.class);
        i.putExtra("from", from);
        i.putExtra("title", title);
        i.putExtra("tag", tag);
        startActivity(i);
    }
}
