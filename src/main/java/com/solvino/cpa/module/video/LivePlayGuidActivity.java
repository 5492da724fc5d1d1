package com.solvino.cpa.module.video;

import com.solvino.cpa.R;

/**
 * Guide shown after the first lesson is unlocked with a jelly.
 */
public class LivePlayGuidActivity extends LiveGuidActivity {

    @Override
    int guideText() {
        return R.string.course_guide_play;
    }
}
