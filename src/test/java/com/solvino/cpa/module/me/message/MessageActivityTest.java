package com.solvino.cpa.module.me.message;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.domain.SystemMessage;
import com.solvino.cpa.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MessageActivityTest extends AppTestCase {

    /** Messages come from the cloud, then are kept locally for the guest ("-1"), as the sync does. */
    private <T extends AVObject> void store(Class<T> type, String key, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            T m = type.newInstance();
            m.put(key, "消息" + i);
            m.saveInBackground();
        }
        int day = 1;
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
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, y, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, y, 0));
        View menu = row.getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((ViewGroup) menu).getChildAt(0).performClick();
    }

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
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());

        ListView privates = list(a, PrivateFragment.class);
        assertEquals(3, privates.getAdapter().getCount());
        swipeDelete(privates, 0);
        assertEquals(2, privates.getAdapter().getCount());
        assertEquals(2, db.queryPersonMessages("-1", 1, -1).size());

        a.findViewById(R.id.system_message).performClick();
        ListView systems = list(a, SystemFragment.class);
        swipeDelete(systems, 1);
        assertEquals(1, systems.getAdapter().getCount());
        assertEquals(1, db.querySystemMessages("-1", 2, -1).size());
    }

    @Test
    public void systemTabOpensWhenOnlySystemMessagesAreUnread() throws Exception {
        store(SystemMessage.class, "title", 1);
        SPUtils.getInstance(app).putInt("-1count", 0);
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
