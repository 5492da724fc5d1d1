/*
 * Tests the live room activity: joining, the chat bar, the quit confirmation, full screen in
 * landscape, and the join results that end the room. open() signs up, saves a session subject with
 * the given liveid, starts the activity fully set up and idles so posted join work has run.
 * Several tests reach into the chat view by child index: child 1 is the input bar, with the text
 * field at 0 and the send button at 1, and child 0 holds the message text.
 */
package com.solvino.cpa.module.living.living;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gensee.view.GSImplChatView;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.LivingRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveAutoActivityTest extends AppTestCase {

    private static ActivityController<LiveAutoActivity> open(String liveId) {
        signUp();
        // The liveid is saved on the subject, and an empty one makes joining fail in
        // joinWithoutLiveIdReportsTheError.
        LiveSubject s = save(subject(course("Audit", 5, 10), "Audit 1", day(0), "00:00", "23:59"), "liveid", liveId);
        Intent i = new Intent().putExtra("livesubject", s.toString());
        ActivityController<LiveAutoActivity> c = Robolectric.buildActivity(LiveAutoActivity.class, i).setup();
        idle();
        return c;
    }

    @Test
    public void joinShowsRoomAndSentChatAppears() {
        LiveAutoActivity a = open("L1").get();
        // ll_soon_play is hidden once the room is joined, and it stays visible when the join
        // fails.
        assertEquals(View.GONE, a.findViewById(R.id.ll_soon_play).getVisibility());
        TabLayout tabs = (TabLayout) a.findViewById(R.id.tab);
        // The second tab, index 1, is the handout tab.
        assertEquals("讲义", tabs.getTabAt(1).getText().toString());
        // layout() measures and lays out the root so the chat bar's children have been laid out
        // before they are typed into and clicked.
        layout(a.findViewById(R.id.root));
        GSImplChatView chat = (GSImplChatView) a.findViewById(R.id.impchatview);
        ViewGroup bar = (ViewGroup) chat.getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("hello teacher");
        bar.getChildAt(1).performClick();
        idle();
        TextView messages = (TextView) ((ViewGroup) chat.getChildAt(0)).getChildAt(0);
        // The sent line appears in the message text with the sender and a colon in front.
        assertEquals("13800138000: hello teacher", messages.getText().toString());
    }

    @Test
    public void quitAsksFirstAndRecordsTheVisit() throws Exception {
        ActivityController<LiveAutoActivity> c = open("L1");
        LiveAutoActivity a = c.get();
        // Back does not leave at once but shows a confirmation dialog; tv_right dismisses it and
        // keeps the activity running.
        back(a);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_right).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // The back icon shows the same dialog, and there tv_left confirms and finishes.
        a.findViewById(R.id.iv_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertTrue(a.isFinishing());
        // After the activity is destroyed, exactly one LivingRecord with type 1 exists for the
        // visit.
        c.pause().stop().destroy();
        idle();
        List<LivingRecord> records = LivingRecord.getQuery(LivingRecord.class).find();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getInt("type"));
    }

    @Test
    public void landscapeIsFullScreenUntilPortrait() {
        ActivityController<LiveAutoActivity> c = open("L1");
        LiveAutoActivity a = c.get();
        // Setting qualifiers and then delivering the configuration change imitates a rotation:
        // landscape sets FLAG_FULLSCREEN and portrait clears it.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(app.getResources().getConfiguration());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange(app.getResources().getConfiguration());
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void liveNotStartedClosesTheRoomAndLeavesTheSession() {
        ActivityController<LiveAutoActivity> c = open("L1");
        LiveAutoActivity a = c.get();
        layout(a.findViewById(R.id.root));
        ViewGroup bar = (ViewGroup) ((GSImplChatView) a.findViewById(R.id.impchatview)).getChildAt(1);
        // A join result of 11 finishes the activity.
        a.onJoin(11);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        idle();
        ((EditText) bar.getChildAt(0)).setText("hello teacher");
        bar.getChildAt(1).performClick();
        idle();
        assertEquals("hello teacher", ((EditText) bar.getChildAt(0)).getText().toString());
    }

    @Test
    public void joinWithoutLiveIdReportsTheError() {
        // An empty liveid makes joining fail: an alert with the initialization error text appears,
        // the waiting panel stays visible, and the alert's positive button finishes the activity.
        LiveAutoActivity a = open("").get();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("初始化错误:错误码-1，请联系相关人员", shadowOf(d).getMessage().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_soon_play).getVisibility());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
