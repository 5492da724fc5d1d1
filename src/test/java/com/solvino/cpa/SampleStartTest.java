package com.solvino.cpa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.avos.avoscloud.AVOSCloud;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.module.course.CourseFragment;
import com.solvino.cpa.module.course.HomeGuideActivity;
import com.solvino.cpa.module.guide.GuideActivity;
import com.solvino.cpa.module.home.MainActivity;
import com.solvino.cpa.module.splash.SplashActivity;
import com.solvino.cpa.module.ti.main.TiFragment;
import com.solvino.cpa.module.video.VideoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/** The README's start: the app on the sample cloud data, from the splash to the lessons. */
public class SampleStartTest extends AppTestCase {

    @After
    public void dropStore() {
        System.clearProperty("avoscloud.store");
    }

    @Test
    public void startsOnTheSampleData() throws Exception {
        File store = File.createTempFile("cloud", ".json");
        Files.copy(new File("sample/cloud.json").toPath(), store.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("avoscloud.store", store.getPath());
        AVOSCloud.initialize(app, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");

        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActivity.class.getName(), opened());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(3);
        click(guide.findViewById(R.id.guide_ib_start));
        assertEquals(HomeGuideActivity.class.getName(), opened());
        HomeGuideActivity homeGuide = Robolectric.buildActivity(HomeGuideActivity.class).setup().get();
        click(homeGuide.findViewById(R.id.tv_know));
        assertEquals(MainActivity.class.getName(), opened());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        ExpandableListView chapters = fragment(main, TiFragment.class).getView().findViewById(R.id.elv);
        ExpandableListAdapter adapter = chapters.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        assertEquals("第一章 总论", ((Chapter) adapter.getGroup(0)).getChapter_name());
        assertEquals(2, adapter.getChildrenCount(0));

        click(fragment(main, CourseFragment.class).getView().findViewById(R.id.tv_kuaiji));
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started()).setup().get();
        idle();
        ExpandableListView lessons = video.findViewById(R.id.elv);
        assertEquals(2, lessons.getExpandableListAdapter().getChildrenCount(0));
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }
}
