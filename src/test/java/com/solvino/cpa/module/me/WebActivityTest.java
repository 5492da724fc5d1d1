/*
 * Tests how the web screen routes ad links: a URL with gdad_id is matched to a saved Ad_Route by
 * gd_id, the route's type chooses the screen that opens, and the web screen then finishes.
 */
package com.solvino.cpa.module.me;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Ad_Route;
import com.solvino.cpa.module.live.choosecourse.ChooseCourseActivity;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestCase {

    private static WebActivity open(String url) {
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void adPageOpensTheScreenOfItsRouteType() {
        // Route type 2 opens course choice and needs no paper id.
        save(new Ad_Route(), "gd_id", 7, "type", 2, "paper_id", null);
        // This start URL already carries gdad_id=7 and has no scheme, so routing happens on
        // opening, with no tap.
        WebActivity a = open("www.example.com/ad?gdad_id=7");
        idle();
        assertEquals(ChooseCourseActivity.class.getName(), opened());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappedAdLinkIsRoutedAndOtherKeysKeepThePage() {
        // Route type 3 opens the exam screen and passes paper_id on as the paperid extra.
        save(new Ad_Route(), "gd_id", 9, "type", 3, "paper_id", "paper1");
        WebActivity a = open("http://www.example.com/news");
        // A key other than back is not consumed and leaves the page open.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(a.isFinishing());
        WebView web = (WebView) a.findViewById(R.id.webview);
        // Calls the installed WebViewClient directly, the way a tapped link would reach it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example.com/ad?gdad_id=9");
        idle();
        Intent next = started();
        assertEquals(ExamSysActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("paper1", next.getStringExtra("paperid"));
        // Routing to the exam also sets practiceSource to the homework label.
        assertEquals("课后作业", AppConfig.practiceSource);
        assertTrue(a.isFinishing());
    }
}
