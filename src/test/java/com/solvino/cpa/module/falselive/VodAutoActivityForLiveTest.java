/*
 * Tests the recorded-live room. Each test saves today's Liveforyx slots, and optionally function
 * panels, a course and chat lines, then opens the activity for type 1 and advances the main
 * looper's clock to move playback on. fullSlot adds a course, a timed panel, a recording and a
 * contact panel to one slot, and open() lays out the root so the lists can be measured. The tests
 * cover scripted and typed chat, scrolling to the newest line, player errors, the rooms list,
 * empty and courseless slots, contact capture and the buy panel.
 */
package com.solvino.cpa.module.falselive;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVQuery;
import com.gensee.media.VODPlayer;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.GongnengForyx;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.Qqnumber;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.VodChat;
import com.solvino.cpa.module.login.LoginActivity;
import com.solvino.cpa.module.pay.PayDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.solvino.cpa.module.live.LiveStore.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VodAutoActivityForLiveTest extends AppTestCase {

    /**
     * Set by fullSlot(); the buy test passes it to own().
     */
    private LiveCourse course;
    /**
     * Kept by open() so that a test can drive the lifecycle through to destroy.
     */
    private ActivityController<VodAutoActivityForLive> controller;

    /**
     * Saves a slot dated today, with a name and live id built from start, then applies more as
     * extra key/value pairs in a second save. For example, slot("1", "23:58", "23:59") gets live
     * id F23:58.
     */
    private Liveforyx slot(String type, String start, String end, Object... more) {
        Liveforyx l = save(new Liveforyx(), "date", day(0), "start_time", start, "end_time", end, "type", type,
                "name", "Room " + start, "liveid", "F" + start, "isbuyexist", true);
        return save(l, more);
    }

    private Liveforyx fullSlot() {
        course = course("Audit", 5, 10);
        // A type 3 panel shown from 00:00:01 to 00:00:04 of playback; the first test watches it
        // through iv_ly.
        GongnengForyx timed = save(new GongnengForyx(), "type", 3, "is_all_exit", false,
                "show_time", "00:00:01", "hide_time", "00:00:04");
        // 86400000 ms is a full day of recording for live id F00:00, the id the slot below gets
        // from its 00:00 start.
        recording("F00:00", 86400000);
        GongnengForyx collect = save(new GongnengForyx(), "type", 4, "is_all_exit", true,
                "icon", "http://img/icon.png", "qqorphone", "QQ号或手机号");
        return slot("1", "00:00", "23:59", "gnA", timed, "gnB", collect, "livecourse", course);
    }

    private VodAutoActivityForLive open() {
        // Type 1 matches the slots' type. The idle, layout and idle steps let posted loads finish
        // and give the lists real sizes.
        controller = Robolectric.buildActivity(VodAutoActivityForLive.class, new Intent().putExtra("type", "1")).setup();
        VodAutoActivityForLive a = controller.get();
        idle();
        layout(a.findViewById(R.id.root));
        idle();
        return a;
    }

    private static void play(int ms) {
        // Moves the paused main looper's clock forward by ms, running everything posted within
        // that span; the tests read it as elapsed playback time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsTodaysSlotWithScriptedAndOwnChat() throws Exception {
        User u = signUp();
        Liveforyx l = fullSlot();
        save(new VodChat(), "livesubjectid", l.getObjectId(), "time", "00:00:02", "content", "hello all", "senderName", "讲师 ");
        VodAutoActivityForLive a = open();
        ListView list = (ListView) a.findViewById(R.id.chat_context_listview);
        play(2000);
        // The scripted line stamped 00:00:02 becomes due after two seconds.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The sender name keeps its trailing space and gets " : " appended, so "讲师 " shows as "讲师
        // : ", in the colour 0xFFFF9A00.
        assertEquals("讲师  : ", text(row, R.id.chatnametext));
        assertEquals(0xFFFF9A00, ((TextView) row.findViewById(R.id.chatnametext)).getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_ly).getVisibility());

        a.findViewById(R.id.tv_chat).performClick();
        a.findViewById(R.id.chat_expression).performClick();
        GridView grid = (GridView) a.findViewById(R.id.chat_grid_view);
        // Clicking the first emoticon must put that grid item's text into the input.
        grid.getAdapter().getView(0, null, grid).performClick();
        EditText input = (EditText) a.findViewById(R.id.chat_edittext);
        assertEquals(grid.getAdapter().getItem(0), input.getText().toString());
        input.setText("a question");
        a.findViewById(R.id.chat_sendmsg).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        List<VodChat> sent = VodChat.getQuery(VodChat.class).whereEqualTo("content", "a question").find();
        assertEquals(l.getObjectId(), sent.get(0).getString("livesubjectid"));
        // The user's own message is stamped with the playback time at sending, two seconds, and
        // carries the user's name as sender.
        assertEquals("00:00:02", sent.get(0).getString("time"));
        assertEquals(u.getUsername(), sent.get(0).getString("senderName"));
        // At five seconds in total, the panel's 00:00:04 hide time has passed.
        play(3000);
        assertEquals(View.GONE, a.findViewById(R.id.iv_ly).getVisibility());
    }

    @Test
    public void longChatShowsTheNewestLine() {
        Liveforyx l = fullSlot();
        // 200 lines at two seconds plus one at three make 201 rows, at positions 0 to 200.
        for (int i = 0; i < 200; i++) {
            save(new VodChat(), "livesubjectid", l.getObjectId(), "time", "00:00:02", "content", "line " + i, "senderName", "讲师 ");
        }
        save(new VodChat(), "livesubjectid", l.getObjectId(), "time", "00:00:03", "content", "newest", "senderName", "讲师 ");
        VodAutoActivityForLive a = open();
        ListView list = (ListView) a.findViewById(R.id.chat_context_listview);
        play(2000);
        // The list is first scrolled to the top, so the newest line, due at three seconds, must
        // bring it back down to position 200.
        list.setSelection(0);
        layout(a.findViewById(R.id.root));
        play(1000);
        layout(a.findViewById(R.id.root));
        assertEquals(200, list.getLastVisiblePosition());
    }

    @Test
    public void playerFailureIsShownAndLeavingStopsThePlayer() {
        fullSlot();
        VodAutoActivityForLive a = open();
        // Calls the player's error callback directly with the play error code.
        a.onError(VODPlayer.ERR_PLAY);
        idle();
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        play(2000);
        // Runs the lifecycle to destroy and keeps idling; the test passes as long as nothing
        // posted after leaving throws.
        controller.pause().stop().destroy();
        play(2000);
    }

    @Test
    public void roomsTabListsTodaysSlotsOfTheType() {
        fullSlot();
        // One more slot of type 1 and one of type 2, so the rooms list must count only the two
        // type 1 slots.
        slot("1", "23:58", "23:59");
        slot("2", "00:00", "23:59");
        VodAutoActivityForLive a = open();
        ListView rooms = (ListView) a.fragments.get(1).getView();
        assertEquals(2, rooms.getAdapter().getCount());
        View row = rooms.getAdapter().getView(1, null, rooms);
        // Row index 1 is the 23:58 slot, and its label numbers it 2.
        assertEquals("2号直播间    23:58-23:59", text(row, R.id.tv_living_content));
    }

    @Test
    public void noSlotNowShowsTheNoLivePanel() {
        // A slot that starts and ends at 00:00 is never current, so the no-live panel shows in
        // place of the pager.
        slot("1", "00:00", "00:00");
        VodAutoActivityForLive a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_no_live).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void slotWithoutCourseCannotSend() {
        // This slot has no course pointer, so the send button stays hidden.
        slot("1", "00:00", "23:59");
        VodAutoActivityForLive a = open();
        assertEquals(View.GONE, a.findViewById(R.id.chat_sendmsg).getVisibility());
    }

    @Test
    public void infoCollectionSavesTheContact() throws Exception {
        User u = signUp();
        Liveforyx l = fullSlot();
        VodAutoActivityForLive a = open();
        // Committing a number in the dialog must close it, show the toast and save a QqNumber row
        // that points at both the user and the slot.
        a.findViewById(R.id.iv_zx).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_qqnumber)).setText("123456");
        d.findViewById(R.id.tv_commit).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals("您已提交成功，稍后会有课程顾问联系您哦！", ShadowToast.getTextOfLatestToast());
        List<Qqnumber> saved = new AVQuery<Qqnumber>("QqNumber").whereEqualTo("user", u).include("liveforyx").find();
        assertEquals("123456", saved.get(0).getString("qqnumber"));
        assertEquals(l.getObjectId(), saved.get(0).getLiveforyx().getObjectId());
    }

    @Test
    public void buyPanelOffersTheCourseUntilOwned() {
        fullSlot();
        VodAutoActivityForLive a = open();
        // The price shown comes from the course that fullSlot created.
        a.findViewById(R.id.buy).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_yc).getVisibility());
        assertEquals("￥ 199.0", text(a, R.id.tv_price));
        TextView buy = (TextView) a.findViewById(R.id.tv_buy);
        assertEquals("购买", buy.getText().toString());
        // Without a signed-in user, the buy click opens login. After signUp, it starts the pay
        // page with the course in the livecourse extra.
        buy.performClick();
        assertEquals(LoginActivity.class.getName(), opened());
        User u = signUp();
        buy.performClick();
        Intent pay = started();
        assertEquals(PayDetailActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("livecourse").contains("Audit"));
        // Once the course is owned, a freshly opened activity must show the bought label and leave
        // the button unclickable.
        own(u, course);
        a = open();
        click(a.findViewById(R.id.buy));
        assertEquals("已购买", text(a, R.id.tv_buy));
        assertFalse(a.findViewById(R.id.tv_buy).isClickable());
    }
}
