/*
 * Drives MainActivity under Robolectric and checks four things: the tab bar and coin counter, the
 * side menu's notice sync and count, the double-back exit that writes a Login_Record, and the
 * question-bank refresh that runs only on days of the month divisible by three. Each test stores
 * its data before calling start, because the activity reads that data during setup. The refresh
 * test shifts the default time zone through moveToRefreshDay, and restoreZone puts the zone held
 * in ZONE back after every test.
 */
package com.solvino.cpa.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.RefreshLeftEvent;
import com.solvino.cpa.module.me.YellydetailsActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class MainActivityTest extends AppTestCase {

    /**
     * Read once when the class loads, before any test changes the default zone, so it holds the
     * zone the run began with.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /**
     * Takes the activity through setup and then calls idle, so the test reads a screen that
     * already shows the work queued during startup.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * The title carries the id, so a test can tell which notice reached the local store;
     * messagetype and userid decide which user receives it.
     */
    private static void saveNotice(String type, String userid, int id) {
        save(new SystemMessage(), "messagetype", type, "userid", userid, "type", "0", "id", id, "title", "通知" + id);
    }

    @Test
    public void tabsAndGuestCoinCounter() {
        // No user is signed in here, so the counter shows the coin value kept in SPUtils.
        SPUtils.getInstance(app).setCoin(7);
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tblayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("做题", tabs.getTabAt(1).getText());
        TextView gold = main.findViewById(R.id.tv_nav_icon_gold);
        assertEquals("7", gold.getText().toString());
        gold.performClick();
        assertEquals(YellydetailsActivity.class.getName(), opened());
    }

    @Test
    public void openingTheMenuSyncsNoticesIntoItsCount() {
        // A messagetype 0 notice with no user, and a messagetype 2 notice for another user id;
        // only the first one should reach this user.
        saveNotice("0", null, 5);
        saveNotice("2", "someone-else", 6);
        MainActivity main = start();
        main.findViewById(R.id.iv_nav_button_more).performClick();
        idle();
        List<SystemMessage> local = db.querySystemMessages(CommonUtil.getCurrentUserId(), 0, -1);
        assertEquals(1, local.size());
        assertEquals("通知5", local.get(0).getTitle());
        assertEquals("1", text(main, R.id.tv_message_count));

        // A second opening fetches only newer notices.
        main.findViewById(R.id.iv_nav_button_more).performClick();
        // Saved after the second click, so only the third click's sync can bring it in; a total of
        // 2 shows the first notice was not stored twice.
        saveNotice("0", null, 7);
        main.findViewById(R.id.iv_nav_button_more).performClick();
        idle();
        assertEquals(2, db.querySystemMessages(CommonUtil.getCurrentUserId(), 0, -1).size());

        // While the menu has no view, a sync's count and a refresh pass it by (EventBus logs a
        // handler that throws as an error); its new view shows the user.
        Main_Left_Sliding_Menu_Fragment menu = fragment(main, Main_Left_Sliding_Menu_Fragment.class);
        // Detaching leaves the fragment with no view, and onOpened then starts a sync whose result
        // arrives while that view is missing.
        main.getSupportFragmentManager().beginTransaction().detach(menu).commitNow();
        main.onOpened();
        idle();
        EventBus.getDefault().post(RefreshLeftEvent.REFRESH);
        // Passes only if no EventBus log entry is at ERROR level, so neither the sync result nor
        // the posted refresh threw.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(item.msg, item.type != Log.ERROR);
        }
        main.getSupportFragmentManager().beginTransaction().attach(menu).commitNow();
        // Once the view is back and no user is signed in, the nickname shows the signed-out label.
        assertEquals("未登录", text(main, R.id.tv_nickname));
    }

    @Test
    public void doubleBackExitRecordsTheLoginSession() throws AVException {
        User user = signUp();
        // With a user signed in, the counter shows that user's coins, 12, in place of the stored
        // value.
        user.setCoin(12);
        MainActivity main = start();
        assertEquals("12", text(main, R.id.tv_nav_icon_gold));

        // The first back press only shows the toast: the activity stays open and no Login_Record
        // exists yet.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertEquals(0, new AVQuery<AVObject>("Login_Record").find().size());
        // The second press finishes the activity; after idle there is exactly one record, and it
        // points at the signed-up user.
        back(main);
        assertTrue(main.isFinishing());
        idle();
        List<AVObject> records = new AVQuery<AVObject>("Login_Record").find();
        assertEquals(1, records.size());
        assertEquals(user.getObjectId(), records.get(0).getAVObject("user_pointer").getObjectId());
    }

    /** Moves the local date, not the time of day, to the next day that is (or is not) a refresh day. */
    private static void moveToRefreshDay(boolean due) {
        // Builds a fixed-offset zone equal to today's offset plus the given number of whole days,
        // so the clock time stays the same and the date moves forward. It stops at the first day
        // whose day of month divides by 3 exactly when due is true, or leaves a remainder when due
        // is false. For example, on the 10th, due true tries the 10th and 11th and stops at the
        // 12th, while due false stops at once.
        long now = System.currentTimeMillis();
        for (int days = 0; ; days++) {
            TimeZone zone = new SimpleTimeZone(ZONE.getOffset(now) + days * 86400000, "test");
            if ((Calendar.getInstance(zone).get(Calendar.DAY_OF_MONTH) % 3 == 0) == due) {
                TimeZone.setDefault(zone);
                return;
            }
        }
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void questionBankRefreshRunsOnEveryThirdDayAndKeepsLocalMarks() {
        // Subject 2 gets a local mark, u1, while the server copy of subject 2 gets new analysis
        // text, and an old refresh date is stored.
        Subject local = db.getSubjectById(2);
        local.setRecord_u("u1");
        db.saveSubject(local);
        save(new Subject(), "id", 2, "type", 1, "score", 1, "analysis", "更新后的解析");
        SPUtils sp = SPUtils.getInstance(app);
        sp.putString("UPDATE_TI_DATE", "2017-04-23");

        // On a day that is not due, start changes neither the local subject nor the stored date.
        moveToRefreshDay(false);
        start();
        assertEquals(local.getAnalysis(), db.getSubjectById(2).getAnalysis());
        assertEquals("2017-04-23", sp.getString("UPDATE_TI_DATE"));

        // A due day whose query fails keeps the stored date, so the next sync still fetches the change.
        moveToRefreshDay(true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the due-day query fails, and the stored date must stay as it was.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertEquals("2017-04-23", sp.getString("UPDATE_TI_DATE"));
        shadowOf(cm).setActiveNetworkInfo(online);

        // Online on a due day, the server's analysis replaces the local one, the local mark u1
        // survives, and the stored date becomes today.
        start();
        Subject after = db.getSubjectById(2);
        assertEquals("更新后的解析", after.getAnalysis());
        assertEquals("u1", after.getRecord_u());
        assertEquals(DateUtil.toDateString(new Date()), sp.getString("UPDATE_TI_DATE"));
    }
}
