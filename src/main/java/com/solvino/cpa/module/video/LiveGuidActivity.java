/*
 * Shows a guide text and closes when the got-it button is tapped. Subclasses change only the text,
 * by overriding guideText.
 */
package com.solvino.cpa.module.video;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;

/**
 * Guide shown the first time the video screen opens.
 */
public class LiveGuidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_guide);
        ((TextView) findViewById(R.id.tv_guide)).setText(guideText());
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Package-private hook that returns a string resource id. onCreate reads it once, and
     * LivePlayGuidActivity overrides it.
     */
    int guideText() {
        return R.string.course_guide_video;
    }
}
