/*
 * Tests the message screen's private and system tabs: swipe-to-delete, row reuse in the private
 * adapter, and the tab that opens first. store() saves messages to the cloud and then copies each
 * one it finds into the local database under user -1, the rows the screen lists in these tests. A
 * row is deleted by feeding its list a leftward drag, which reveals a menu whose first child
 * deletes.
 */
package com.solvino.cpa.module.me.message;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.PrivateAdapter;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MessageActivityTest extends AppTestCase {

    /** Messages come from the cloud, then are kept locally for the guest ("-1"), as the sync does. */
    private <T extends AVObject> void store(Class<T> type, String key, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // newInstance needs a public no-argument constructor on the message class.
            T m = type.newInstance();
            m.put(key, "消息" + i);
            m.saveInBackground();
        }
        // day starts at 1 and goes up by one per stored message, giving each message a distinct
        // single-digit day for up to nine messages.
        int day = 1;
        // The cloud query returns the saved objects with their object ids, and each id becomes the
        // local _id.
        for (T m : AVQuery.getQuery(type).find()) {
            if (m instanceof PersonMessage) {
                PersonMessage p = (PersonMessage) m;
                p.set_id(m.getObjectId());
                p.setUser_id("-1");
                p.setDate("2018-01-0" + day++);
                db.savePersonMessage(p);
            } else {
                SystemMessage s = (SystemMessage) m;
                s.set_id(m.getObjectId());
                s.setUser_id("-1");
                s.setDate("2018-01-0" + day++);
                db.saveSystemMessage(s);
            }
        }
    }

    private static void swipeDelete(ListView list, int position) {
        // getChildAt takes an index among visible rows, so the adapter position is shifted by the
        // first visible position.
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // Press at x 250, drag to 50 and lift: a 200-pixel leftward swipe through the row's
        // vertical centre, which must open that row's menu.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, y, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y, 0));
        // Child 1 of the row is the swipe menu, and its first child is the delete action.
        View menu = row.getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((ViewGroup) menu).getChildAt(0).performClick();
    }

    /**
     * Returns the view of the first attached fragment of the given type as a ListView, and fails
     * the test if there is none.
     */
    private static ListView list(MessageActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (ListView) f.getView();
        }
        throw new AssertionError(type);
    }

    @Test
    public void swipeDeletesPrivateAndSystemMessages() throws Exception {
        store(PersonMessage.class, "content", 3);
        store(SystemMessage.class, "title", 2);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        idle();
        // With unread private messages, the pager starts on tab 0.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());

        ListView privates = list(a, PrivateFragment.class);
        assertEquals(3, privates.getAdapter().getCount());
        swipeDelete(privates, 0);
        assertEquals(2, privates.getAdapter().getCount());
        // The delete also reaches the database, leaving two private rows for user -1.
        assertEquals(2, db.queryPersonMessages("-1", 1, -1).size());

        // Switches to the system tab before deleting its second row.
        a.findViewById(R.id.system_message).performClick();
        ListView systems = list(a, SystemFragment.class);
        swipeDelete(systems, 1);
        assertEquals(1, systems.getAdapter().getCount());
        assertEquals(1, db.querySystemMessages("-1", 2, -1).size());
    }

    @Test
    public void recycledPrivateRowShowsItsOwnSenderWithoutTheEarlierIcon() throws Exception {
        // The first message has a head image path and the second has none, so a row reused from
        // the first must drop the icon.
        File head = new File(app.getFilesDir(), "head.png");
        try (OutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        save(new PersonMessage(), "content", "消息0", "sendpeople", "教务", "teachername", "王老师", "teacherhead", head.getPath());
        save(new PersonMessage(), "content", "消息1", "sendpeople", "李四");
        PrivateAdapter adapter = new PrivateAdapter(Robolectric.buildActivity(MessageActivity.class).setup().get());
        adapter.setData(AVQuery.getQuery(PersonMessage.class).find());
        // The row is reused for the second message before the first one's head has arrived.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        View other = adapter.getView(0, null, null);
        // Polls up to 500 times, 10 ms apart, for the head to load asynchronously into the fresh
        // row, idling each time so the main-thread delivery runs.
        for (int i = 0; i < 500 && icon(other) == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("王老师", text(other, R.id.tv_teacher));
        // Reusing the row after its icon has loaded must clear the icon as well, so both reused
        // rows show the second sender and no left drawable.
        adapter.getView(1, other, null);
        for (View v : new View[]{row, other}) {
            assertEquals("李四", text(v, R.id.tv_teacher));
            assertNull(icon(v));
        }
    }

    private static Drawable icon(View row) {
        // Index 0 of the compound drawables is the left one.
        return ((TextView) row.findViewById(R.id.tv_teacher)).getCompoundDrawables()[0];
    }

    @Test
    public void systemTabOpensWhenOnlySystemMessagesAreUnread() throws Exception {
        store(SystemMessage.class, "title", 1);
        // With the stored count under -1count set to 0 and one system message saved, the pager
        // opens on tab 1.
        SPUtils.getInstance(app).putInt("-1count", 0);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
