/*
 * Lists choices from a string-array resource, ticks the one equal to the user's stored value and
 * saves the tapped one. Subclasses change only the four hooks, and the list, tick and save logic
 * stay shared. items is built in initListeners, so it must exist before any click arrives. A
 * successful save sets RESULT_OK and closes; a failure keeps the screen open with a toast.
 */
package com.solvino.cpa.module.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.MultiTypeRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.view.TitleBar;

import java.util.Arrays;
import java.util.List;

/**
 * 个人资料-学历: ticks the stored value; a tap saves user.education and returns RESULT_OK.
 * ChooseSexActivity picks user.sex the same way through the four hooks below.
 */
public class EducationActivity extends BaseActivity implements MultiTypeRecyclerAdapter.OnItemClickListener {

    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondepfs);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText(getTitleText());
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        items = Arrays.asList(getResources().getStringArray(getItemsRes()));
        // Read once when the list is built. The tick uses equals against each entry, so a null or
        // unlisted stored value ticks no row.
        final String current = getValue(User.getCurrentUser());
        LayoutRecyclerAdapter<String> adapter = new LayoutRecyclerAdapter<String>(this, R.layout.item_secondepfs, items) {
            @Override
            protected void convert(ViewHolder holder, String entity, int position) {
                holder.setText(R.id.tv_content, entity);
                // Shows the tick only on the row matching the stored value: if the stored value
                // equals the second entry, only that row's ib_choose is visible.
                holder.setVisibility(R.id.ib_choose, entity.equals(current) ? View.VISIBLE : View.GONE);
            }
        };
        RecyclerView rlv = (RecyclerView) findViewById(R.id.rlv);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        User user = User.getCurrentUser();
        // position indexes the same items list the adapter shows, so it maps straight to the
        // chosen string. The value is set before saving, so a failed save leaves it on the
        // in-memory user.
        setValue(user, items.get(position));
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "对不起，保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected String getTitleText() {
        return "学历";
    }

    protected int getItemsRes() {
        return R.array.educations;
    }

    protected String getValue(User user) {
        return user.getEducation();
    }

    protected void setValue(User user, String value) {
        user.setEducation(value);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }
}
