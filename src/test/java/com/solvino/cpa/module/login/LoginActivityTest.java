/*
 * Checks that logging in moves practice data stored under the guest uid tourist to the account
 * that logs in, covering subject marks and TiRecord rows.
 */
package com.solvino.cpa.module.login;

import com.avos.avoscloud.AVUser;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.domain.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void loginMovesGuestPracticeToTheAccount() {
        signUp();
        // Logging out after signUp makes the login screen start as a guest while an account exists
        // to log into.
        AVUser.logOut();
        Subject s = db.getSubjectById(3);
        // Subject 3 is marked as recorded, favorite and wrong for the guest, and the later
        // assertions find it under the user's uid in chapter kj01.
        s.setRecord_u("tourist");
        s.setFavorite_u("tourist");
        s.setError_u("tourist");
        db.saveSubject(s);
        TiRecord r = new TiRecord();
        r.setUid("tourist");
        r.setTag("t1");
        r.setStatus(2);
        r.setCourse_id("cpakj");
        r.setCreate_time(System.currentTimeMillis());
        db.saveTiRecord(r);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, "secre");
        // With a five-character password the login button stays disabled; the seven-character one
        // then allows the login.
        assertFalse(login.findViewById(R.id.bt_login).isEnabled());
        type(login, R.id.et_password, "secret1");
        click(login.findViewById(R.id.bt_login));
        assertTrue(login.isFinishing());
        String uid = User.getCurrentUser().getObjectId();
        assertEquals(1, db.countFavoriteSubject(3, uid));
        assertEquals(1, db.countRecordedSubjectsInChapter("kj01", uid));
        assertEquals(1, db.querySubjectsWithErrorInChapter("kj01", uid).size());
        assertEquals(1, db.countCompletedTiRecordsSince("cpakj", uid, 0));
        // The guest rows are moved, not copied, since none remain under tourist.
        assertEquals(0, db.countTiRecordsSince("cpakj", "tourist", 0));
    }
}
