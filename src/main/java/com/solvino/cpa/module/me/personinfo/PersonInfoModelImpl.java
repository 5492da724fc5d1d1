/*
 * Saves a user's birthday or graduation year in the background and reports the outcome to the
 * presenter given at construction. Each save sets the field on the user object first and then
 * persists it. A null exception calls the matching saved callback, and any other exception goes to
 * onSaveError with its message.
 */
package com.solvino.cpa.module.me.personinfo;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.domain.User;

public class PersonInfoModelImpl implements PersonInfoContract.PersonInfoModel{
    private PersonInfoContract.PersonInfoPresenter presenter;

    public PersonInfoModelImpl(PersonInfoContract.PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void execute2() {

    }

    @Override
    public void saveBirth(final User user, String birth) {
        // The field is changed in memory before the save, so the user object holds the new birth
        // value even if the save later fails.
        user.setBirth(birth);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // The presenter is called from the save callback and not from this method, so
                    // the result arrives only after the background save completes.
                    presenter.onBirthSaved();
                } else {
                    presenter.onSaveError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void saveGraduationYear(final User user, String graduationyear) {
        // Uses the same pattern as saveBirth, but success calls onGraduationYearSaved.
        user.setGraduationyear(graduationyear);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    presenter.onGraduationYearSaved();
                } else {
                    presenter.onSaveError(e.getMessage());
                }
            }
        });
    }
}
