/*
 * Tests three screens of the me section: changing the password, the settings page, and the coin
 * balance screen. Each test builds its activity with Robolectric and then checks a toast, view
 * text, the cache folder or the stored account.
 */
package com.solvino.cpa.module.me;

import com.avos.avoscloud.AVUser;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.module.me.changepassword.ChangePasswordActivity;
import com.solvino.cpa.module.me.setting.SettingActivity;
import com.solvino.cpa.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MeScreensTest extends AppTestCase {

    @Test
    public void changePasswordNeedsTheOldOne() {
        signUp();
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.et_old_password, "wrong12");
        type(a, R.id.et_new_password, "newpass1");
        click(a.findViewById(R.id.tv_submit));
        // A wrong old password shows an error toast and keeps the screen open; with the correct
        // one, the same submit finishes it.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_old_password, "secret1");
        click(a.findViewById(R.id.tv_submit));
        assertTrue(a.isFinishing());
        AVUser.logOut();
        // The test takes a null result from logIn with the new password as proof that the change
        // reached the account.
        assertNull(logIn(PHONE, "newpass1"));
    }

    @Test
    public void settingsClearTheCacheAndShowTheVersion() throws Exception {
        // The file sits in a subfolder, so an empty cache directory afterwards shows that nested
        // content is removed too.
        File cached = new File(app.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("当前版本 1.0", text(a, R.id.tv_version));
        a.findViewById(R.id.tv_clear_cache).performClick();
        assertEquals(0, app.getCacheDir().list().length);
    }

    @Test
    public void coinDetailsShowTheGuestThenTheUserBalance() {
        // Without a login the screen shows the coin count from preferences; after signUp it shows
        // the user's own count, 7 rather than 3.
        SPUtils.getInstance(app).setCoin(3);
        YellydetailsActivity a = Robolectric.buildActivity(YellydetailsActivity.class).setup().get();
        assertEquals("3个果冻", text(a, R.id.tv_count));
        signUp().setCoin(7);
        a = Robolectric.buildActivity(YellydetailsActivity.class).setup().get();
        assertEquals("7个果冻", text(a, R.id.tv_count));
    }
}
