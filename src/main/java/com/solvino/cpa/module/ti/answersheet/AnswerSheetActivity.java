/*
 * Standalone answer sheet built by AnswerSheetFragment.bindSheet on the activity's content view.
 * It returns to its caller with a result code instead of driving the exam directly.
 */
package com.solvino.cpa.module.ti.answersheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;

/**
 * Answer sheet opened from the exam toolbar: result 0 with "position" jumps there, result 1 hands in.
 */
public class AnswerSheetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_answer_sheet);
    }

    @Override
    protected void initListeners() {
        AnswerSheetFragment.bindSheet(findViewById(android.R.id.content), getUserObjectId(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Result code 0 has the same value as RESULT_CANCELED, so a back press also
                // returns 0, but without the position extra.
                setResult(0, new Intent().putExtra("position", position));
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
    }
}
