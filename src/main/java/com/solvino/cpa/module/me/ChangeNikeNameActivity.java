/*
 * Edits the current user's nickname, with the field filled from the stored one. The title bar's
 * right text saves, and any other click closes the screen. An empty name after trimming is refused
 * with a toast. A successful background save posts RefreshLeftEvent.REFRESH, sets RESULT_OK and
 * finishes. A failed save keeps the screen open with a toast so the user can try again.
 */
package com.solvino.cpa.module.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.RefreshLeftEvent;
import com.solvino.cpa.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称: saves user.nickname, then returns RESULT_OK to PersonInfoActivity (request 1002).
 */
public class ChangeNikeNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText etNickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText("修改昵称");
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(this);
        tb.get_tv_right_text().setText("保存");
        tb.get_tv_right_text().setVisibility(View.VISIBLE);
        tb.get_tv_right_text().setOnClickListener(this);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        etNickname.setText(User.getCurrentUser().getNickname());
    }

    @Override
    public void onClick(View v) {
        // Only the right text saves. The back image is the only other view with this listener, so
        // it closes the screen without saving.
        if (v.getId() != R.id._tv_right_text) {
            finish();
            return;
        }
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The nickname is set on the current user before saving, so a failed save still leaves the
        // new value on the in-memory user.
        User user = User.getCurrentUser();
        user.setNickname(nickname);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    EventBus.getDefault().post(RefreshLeftEvent.REFRESH);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(ChangeNikeNameActivity.this, "对不起，保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
