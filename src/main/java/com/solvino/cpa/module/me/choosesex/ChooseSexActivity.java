/*
 * Plugs the sex field into EducationActivity through four hooks: the title, the R.array.sexes
 * options, and a getter and setter on User.
 */
package com.solvino.cpa.module.me.choosesex;

import com.solvino.cpa.R;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.module.me.EducationActivity;

/**
 * 个人资料-性别: ticks the stored value; a tap saves user.sex and returns RESULT_OK.
 */
public class ChooseSexActivity extends EducationActivity {

    @Override
    protected String getTitleText() {
        return "性别";
    }

    @Override
    protected int getItemsRes() {
        return R.array.sexes;
    }

    @Override
    protected String getValue(User user) {
        return user.getSex();
    }

    @Override
    protected void setValue(User user, String value) {
        user.setSex(value);
    }
}
