/*
 * Tests the personal info screen: nickname editing, the birth and graduation date pickers,
 * choosing an occupation, uploading an avatar and logging out. Each test starts from a signed-up
 * user whose nickname is the phone number, and the screen is built through a kept controller so a
 * test can pause and resume it. Sub-screens are built from the intents the screen starts, their
 * results are handed back through the shadow, and several checks log out and back in to see what
 * the account kept.
 */
package com.solvino.cpa.module.me.personinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.avos.avoscloud.AVUser;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.home.MainActivity;
import com.solvino.cpa.module.me.ChangeNikeNameActivity;
import com.solvino.cpa.module.me.OccupationActivity;
import com.solvino.cpa.module.me.SecondLevelPfsActivity;
import com.solvino.cpa.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonInfoActivityTest extends AppTestCase {

    private ActivityController<PersonInfoActivity> controller;
    private PersonInfoActivity activity;

    @Before
    public void setUp() {
        // Setting the nickname to the phone number is what makes the first check see it masked.
        signUp().setNickname(PHONE);
        controller = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        activity = controller.get();
    }

    private OccupationActivity occupation() {
        click(activity.findViewById(R.id.rl_occupation));
        // Builds the occupation screen from the intent the tap started.
        return Robolectric.buildActivity(OccupationActivity.class, started()).setup().get();
    }

    /** Taps the category, as each visit does, and opens its list. */
    private static SecondLevelPfsActivity office(OccupationActivity first) {
        // The second screen is built from the intent this tap starts, so each visit has to tap
        // again.
        first.findViewById(R.id.rl_office).performClick();
        SecondLevelPfsActivity second = Robolectric.buildActivity(SecondLevelPfsActivity.class, started()).setup().get();
        // idle() lets the list fill before callers look up its rows.
        idle();
        return second;
    }

    @Test
    public void nicknameEditIsSavedAndShown() {
        // A nickname equal to the phone number shows with the middle four digits masked.
        assertEquals("138****8000", text(activity, R.id.tv_nickname));
        activity.findViewById(R.id.rl_nikename).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The edit screen is started for a result with request code 1002.
        assertEquals(1002, next.requestCode);
        ChangeNikeNameActivity edit = Robolectric.buildActivity(ChangeNikeNameActivity.class, next.intent).setup().get();
        type(edit, R.id.et_nickname, "小明");
        edit.findViewById(R.id._tv_right_text).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // The screen shows the new nickname once it receives RESULT_OK for that request.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals("小明", text(activity, R.id.tv_nickname));

        AVUser.logOut();
        // Logging in again reloads the user, which shows the nickname was saved to the account as
        // well as shown on screen.
        assertNull(logIn(PHONE, "secret1"));
        assertEquals("小明", User.getCurrentUser().getNickname());
    }

    @Test
    public void datePickersOpenAtTheCurrentMonth() {
        Calendar now = Calendar.getInstance();
        activity.findViewById(R.id.rl_birth).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both pickers open at the current month, and confirming without changes stores today's
        // date for birth.
        assertEquals(now.get(Calendar.MONTH), ((DatePicker) dialog.findViewById(R.id.dp_date)).getMonth());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(DateUtil.formatDate(new Date()), User.getCurrentUser().getBirth());
        assertEquals(DateUtil.formatDate(new Date()), text(activity, R.id.tv_birth));

        activity.findViewById(R.id.rl_finish_school).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(now.get(Calendar.MONTH), ((DatePicker) dialog.findViewById(R.id.dp_date)).getMonth());
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
        // Calendar.MONTH counts from 0, so 1 is added, and the month is not zero padded: March
        // gives the year, a dash and 3.
        String graduation = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1);
        assertEquals(graduation, text(activity, R.id.tv_finish_school));
    }

    @Test
    public void occupationIsSavedAsCategoryAndItemAndTicked() {
        OccupationActivity first = occupation();
        SecondLevelPfsActivity second = office(first);
        RecyclerView list = (RecyclerView) second.findViewById(R.id.rlv);
        // Choosing item 1 of the office list saves the profession as category and item joined by
        // an underscore and finishes both screens.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());
        assertEquals("事务所_项目经理", User.getCurrentUser().getProfession());
        // On a second visit only the saved item, position 1, shows its tick.
        list = (RecyclerView) office(occupation()).findViewById(R.id.rlv);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_choose).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ib_choose).getVisibility());
        // Pausing and resuming makes the screen read the profession again and show it.
        controller.pause().resume();
        assertEquals("事务所_项目经理", text(activity, R.id.tv_occupation));
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndShownInTheMenu() throws Exception {
        // The picker result points at an 8x8 red PNG written to disk.
        File photo = new File(activity.getFilesDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.rl_avator).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choice_from_phone).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        // The picker returns paths in the select_result list extra, and the screen then starts the
        // crop step with request code 6.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6, crop.requestCode);
        // The crop result carries no data; after it the avatar is expected to be saved.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle();
        AVUser.logOut();
        assertNull(logIn(PHONE, "secret1"));
        String url = User.getCurrentUser().getAvatar();
        // The stored avatar is a file: URI pointing at an existing file.
        assertTrue(url.startsWith("file:") && new File(URI.create(url)).isFile());

        // Glide decodes on its own threads and hands the picture to the main looper.
        ImageView menuAvatar = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.profile_image);
        // Polls up to 500 times, 10 ms apart, idling each time, until the menu avatar has a
        // drawable.
        for (int i = 0; i < 500 && menuAvatar.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(menuAvatar.getDrawable());
    }

    @Test
    public void logoutEndsTheSession() {
        // Logout clears the current user and finishes the screen.
        activity.findViewById(R.id.tv_logout).performClick();
        assertNull(User.getCurrentUser());
        assertTrue(activity.isFinishing());
    }
}
