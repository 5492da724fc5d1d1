/*
 * Contract between the person-info model and presenter: the model saves the birthday and the
 * graduation year for a user, and the presenter receives either a saved callback for each field or
 * one shared error callback carrying a message.
 */
package com.solvino.cpa.module.me.personinfo;

import com.solvino.cpa.ResultHandler;
import com.solvino.cpa.TaskCallback;
import com.solvino.cpa.domain.User;

public interface PersonInfoContract {
    /**
     * The model's save methods report back only through the presenter callbacks declared below.
     */
    interface PersonInfoModel extends TaskCallback {
        /**
         * 保存用户生日
         */
        void saveBirth(User user, String birth);
        //保存毕业年份
        void saveGraduationYear(User user, String graduationYear);

    }

    interface PersonInfoPresenter extends ResultHandler<PersonInfoModel> {
        /**
         * 保存生日成功回调
         */
        void onBirthSaved();

        /**
         * 保存错误
         */
        void onSaveError(String errorMsg);

        /**
         * 毕业年份
         */
        void onGraduationYearSaved();

    }
}
