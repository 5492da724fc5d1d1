package com.solvino.cpa.view.videoplayer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvino.cpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseRowViewsTest {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void liveCardShowsLiveNowOrStartTimeAndMessageRowShowsRecipientAndText() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CourseLivingView card = new CourseLivingView(a);
        card.setTureTitle("Audit 1");
        card.setTureContent("主讲人:Li");
        card.showLiveNow();
        ImageView now = (ImageView) card.findViewById(R.id.iv_true_living);
        assertEquals(View.VISIBLE, now.getVisibility());
        assertEquals(R.drawable.home_icon_now, shadowOf(now.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, card.findViewById(R.id.tv_true_live_time).getVisibility());
        card.showLiveTime("19:00-21:00上课");
        assertEquals(View.GONE, now.getVisibility());
        assertEquals("19:00-21:00上课", text(card, R.id.tv_true_live_time));
        assertEquals("Audit 1", text(card, R.id.tv_true_title));

        CoursePrivateMessageView message = new CoursePrivateMessageView(a);
        message.showMessage("Li", "Hello <b>class</b>", "-1");
        assertEquals("To:Li", text(message, R.id.tv_user));
        assertEquals("Hello class", text(message, R.id.tv_content));
        assertNotNull(message.findViewById(R.id.ll_whole));
    }
}
