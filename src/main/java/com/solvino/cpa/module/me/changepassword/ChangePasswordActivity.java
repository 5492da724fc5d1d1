/*
 * Lets the signed-in user replace their password. initData wires the back arrow and the submit
 * button to the shared onClick, which checks the new password's length locally and then asks the
 * backend to swap the old password for the new one. The answer arrives asynchronously in the
 * callback, which closes the screen only on success.
 */
package com.solvino.cpa.module.me.changepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.view.TitleBar;

/**
 * 修改密码: the old password must match before the new one (6-12 characters) is saved.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText etOldPassword;
    private EditText etNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText("修改密码");
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(this);
        etOldPassword = (EditText) findViewById(R.id.et_old_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the submit button are registered with this listener, so any view
        // other than submit is the back arrow and simply closes the screen.
        if (v.getId() != R.id.tv_submit) {
            finish();
            return;
        }
        String newPassword = etNewPassword.getText().toString().trim();
        // A failed length check stops here with a hint and makes no network call. The old password
        // is never checked locally, only by the server.
        if (!CommonUtil.isLengthInRange(newPassword)) {
            showToast("密码（不小于6位数）");
            return;
        }
        User.getCurrentUser().updatePasswordInBackground(etOldPassword.getText().toString().trim(), newPassword,
                new UpdatePasswordCallback() {
                    @Override
                    public void done(AVException e) {
                        // Any non-null exception, whatever its cause, is reported to the user as a
                        // wrong old password, and the screen stays open.
                        if (e == null) {
                            showToast("密码修改成功");
                            finish();
                        } else {
                            showToast("原密码错误");
                        }
                    }
                });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
