/*
 * Walks the app's first start on a copied sample store. Class setup copies the sample JSON to a
 * temp file and points a system property at it. One test then drives the splash, guide, home
 * guide, the three home tabs and the lesson list, in that order. At each step it checks which
 * activity the previous click opened, then builds that activity itself. screen() saves a PNG and
 * prints a line at each step.
 */
package com.solvino.cpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.Video;
import com.solvino.cpa.domain.VideoChapter;
import com.solvino.cpa.module.course.CourseFragment;
import com.solvino.cpa.module.course.HomeGuideActivity;
import com.solvino.cpa.module.guide.GuideActivity;
import com.solvino.cpa.module.home.MainActivity;
import com.solvino.cpa.module.live.main.LiveFragment;
import com.solvino.cpa.module.splash.SplashActivity;
import com.solvino.cpa.module.ti.main.TiFragment;
import com.solvino.cpa.module.video.VideoActivity;
import com.solvino.cpa.util.SPUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: the app on a copy of the sample cloud data, from the splash to the lessons.
 * It writes a PNG of each screen it passes to target/start and prints a line for each.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SampleStartTest extends AppTestCase {

    /**
     * Relative path, so it resolves against the directory the tests run in; screen() creates it on
     * first use.
     */
    private static final File SCREENS = new File("target/start");

    /** Runs before the App starts, so that App.onCreate opens the copy. */
    @BeforeClass
    public static void sampleStore() throws IOException {
        // The temp copy keeps test writes out of sample/cloud.json itself. REPLACE_EXISTING is
        // needed because createTempFile has already made the empty file, and Files.copy would
        // otherwise throw FileAlreadyExistsException.
        File store = File.createTempFile("cloud", ".json");
        Files.copy(new File("sample/cloud.json").toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("avoscloud.store", store.getPath());
    }

    @AfterClass
    public static void dropStore() {
        // Cleared so that later test classes in the same JVM do not open this copy.
        System.clearProperty("avoscloud.store");
    }

    /**
     * Renders the window's decor view into an ARGB bitmap of the same size, writes it as name.png
     * under SCREENS and prints the name, the path and the trimmed shows text. Bitmap.createBitmap
     * rejects a zero width or height, so the activity must already be laid out.
     */
    private static void screen(String name, Activity a, String shows) throws IOException {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        SCREENS.mkdirs();
        File png = new File(SCREENS, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": " + png.getPath() + " - " + shows.trim());
    }

    /** The texts the view shows, in order. */
    private static String texts(View v) {
        // GONE and INVISIBLE views both give an empty string, and their children are never
        // visited.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Each non-empty TextView adds its text plus one space, so the result ends with a space
        // that screen() trims.
        String s = v instanceof TextView && ((TextView) v).length() > 0 ? ((TextView) v).getText() + " " : "";
        // Children are walked depth first in index order; for a view that is not a group, the loop
        // condition stops at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    @Test
    public void startsOnTheSampleData() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen("splash", splash, texts(splash.getWindow().getDecorView()));
        // Advances the paused main looper's clock by three seconds, so tasks the splash posted
        // with a delay inside that span run before the next checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActivity.class.getName(), opened());
        assertFalse(SPUtils.getInstance(app).getString("FIRSTTIME").isEmpty());

        // The test builds each next activity itself rather than following the launched intent;
        // opened() is only compared with the expected class name.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        View start = guide.findViewById(R.id.guide_ib_start);
        assertEquals(View.GONE, start.getVisibility());
        // Index 3 is the fourth page. Passing false skips the smooth scroll, so the change is
        // immediate. The start button is hidden on the first page and must be visible on this one.
        pages.setCurrentItem(3, false);
        idle();
        assertEquals(View.VISIBLE, start.getVisibility());
        screen("guide", guide, "page 4 of " + pages.getAdapter().getCount() + ": " + texts(guide.getWindow().getDecorView()));
        click(start);
        assertEquals(HomeGuideActivity.class.getName(), opened());

        HomeGuideActivity homeGuide = Robolectric.buildActivity(HomeGuideActivity.class).setup().get();
        screen("home-guide", homeGuide, texts(homeGuide.getWindow().getDecorView()));
        click(homeGuide.findViewById(R.id.tv_know));
        assertEquals(MainActivity.class.getName(), opened());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager tabs = main.findViewById(R.id.viewPager);
        // The course tab's view is kept in course and reused after the pager returns to tab 0.
        View course = fragment(main, CourseFragment.class).getView();
        screen("home-course", main, texts(course));
        tabs.setCurrentItem(1);
        idle();
        // Tab index 1 holds TiFragment. Its chapters are read from the list adapter, whose groups
        // are Chapter objects, not from drawn rows.
        ExpandableListAdapter chapters = ((ExpandableListView) fragment(main, TiFragment.class).getView()
                .findViewById(R.id.elv)).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chapters.getGroupCount(); i++) names.add(((Chapter) chapters.getGroup(i)).getChapter_name());
        screen("home-questions", main, "chapters " + names);
        // The counts expected here, three chapters with two sections under the first, come from
        // the sample store copied in sampleStore().
        assertEquals(3, names.size());
        assertEquals("第一章 总论", names.get(0));
        assertEquals(2, chapters.getChildrenCount(0));
        tabs.setCurrentItem(2);
        idle();
        screen("home-live", main, texts(fragment(main, LiveFragment.class).getView()));

        tabs.setCurrentItem(0);
        click(course.findViewById(R.id.tv_kuaiji));
        // started() supplies the intent the course click produced, so VideoActivity receives the
        // same extras the app passed.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started()).setup().get();
        idle();
        // Group 0 is the first video chapter; its Video list gives the lesson names, and two are
        // expected.
        VideoChapter first = (VideoChapter) ((ExpandableListView) video.findViewById(R.id.elv)).getExpandableListAdapter().getGroup(0);
        names.clear();
        for (Video lesson : first.getVideo_info()) names.add(lesson.getVideo_name());
        screen("lessons", video, first.getChapter_name() + ": lessons " + names);
        assertEquals(2, names.size());
    }
}
