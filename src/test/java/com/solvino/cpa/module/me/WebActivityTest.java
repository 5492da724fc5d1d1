package com.solvino.cpa.module.me;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Ad_Route;
import com.solvino.cpa.module.live.choosecourse.ChooseCourseActivity;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static void route(int gdId, int type, String paperId) {
        Ad_Route route = new Ad_Route();
        route.put("gd_id", gdId);
        route.put("type", type);
        route.put("paper_id", paperId);
        route.saveInBackground();
    }

    private static WebActivity open(String url) {
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void adPageOpensTheScreenOfItsRouteType() {
        route(7, 2, null);
        WebActivity a = open("www.example.com/ad?gdad_id=7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChooseCourseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappedAdLinkIsRoutedAndOtherKeysKeepThePage() {
        route(9, 3, "paper1");
        WebActivity a = open("http://www.example.com/news");
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(a.isFinishing());
        WebView web = (WebView) a.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/ad?gdad_id=9");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ExamSysActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paper1", next.getStringExtra("paperid"));
        assertEquals("课后作业", AppConfig.deviceId);
        assertTrue(a.isFinishing());
    }
}
