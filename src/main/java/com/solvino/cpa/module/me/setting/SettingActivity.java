/*
 * Settings screen whose single listener serves two views: the clear-cache entry wipes everything
 * under getCacheDir(), and the back arrow finishes the activity.
 */
package com.solvino.cpa.module.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.view.TitleBar;

import java.io.File;

/**
 * 设置: clears the app's cache folder and shows the version.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initData() {
        super.initData();
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText("设置");
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + CommonUtil.getVersionName(this));
        findViewById(R.id.tv_clear_cache).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The toast is shown no matter how much delete actually removed, because delete reports no
        // failures.
        if (v.getId() == R.id.tv_clear_cache) {
            delete(getCacheDir());
            Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    /**
     * Works depth-first: each child is emptied before it is deleted, because File.delete fails on
     * a non-empty directory. listFiles returns null for a plain file, which ends the recursion
     * there. The root passed in is never deleted itself, so the cache folder stays in place.
     */
    private static void delete(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            delete(f);
            f.delete();
        }
    }
}
