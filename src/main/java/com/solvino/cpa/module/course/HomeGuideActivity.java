/*
 * Shows the home-screen guide text. The acknowledge button opens MainActivity and finishes this
 * screen, so Back from home does not return to the guide.
 */
package com.solvino.cpa.module.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.module.home.MainActivity;

/**
 * First-run guide over the home screen; "我知道了" leads on to the home screen.
 */
public class HomeGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_guide);
        ((TextView) findViewById(R.id.tv_guide)).setText(R.string.course_guide_home);
        findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeGuideActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
