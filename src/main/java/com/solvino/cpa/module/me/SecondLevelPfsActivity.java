/*
 * The second step of choosing an occupation. It lists the shared AppConfig.professions that
 * OccupationActivity filled, and it marks the item whose stored value equals title plus "_" plus
 * the item content. A tap builds that value from the item, stores it on the current user and saves
 * it in the background. Only on a successful save does it show a toast, post CLOSEUPPAGE so the
 * category screen closes, and close itself. After a failed save both screens stay open.
 */
package com.solvino.cpa.module.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.MultiTypeRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.Profession;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.ProfessionEvent;
import com.solvino.cpa.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人资料-职业选择界面(二级界面)
 */

public class SecondLevelPfsActivity extends BaseActivity implements MultiTypeRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.rlv)
    RecyclerView rlv;
    @Bind(R.id.tb)
    TitleBar tb;
    /**
     * Taken from the intent extra. It is used both for the heading and as the prefix of the stored
     * occupation value.
     */
    private String title;
    LayoutRecyclerAdapter<Profession> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondepfs);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // With no "title" extra this is null, and stored values would then begin with "null_".
        title = getIntent().getStringExtra("title");

        tb.get_tv_center_title().setText(title);
        tb.get_ll_title_bar_root().setBackgroundResource(R.color.color_ffffff);
        tb.get_iv_left_image().setImageResource(R.drawable.nav_icon_back);
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is given AppConfig.professions itself. Rows show whatever that shared list
        // holds when they are bound.
        adapter = new LayoutRecyclerAdapter<Profession>(this, R.layout.item_secondepfs, AppConfig.professions) {
            @Override
            protected void convert(ViewHolder holder, Profession entity, int position) {
                holder.setText(R.id.tv_content, entity.getContent());

                // The current user is read on each row bind, so a value saved elsewhere shows up
                // the next time a row is bound.
                String profession = User.getCurrentUser().getProfession();

                // A stored value looks like title_content. With a title of 其他 and item content A,
                // only the row for A matches "其他_A" and shows the check mark; a reused row
                // showing it for another item hides it.
                if (profession != null && profession.equals(title + "_" + entity.getContent())) {
                    holder.setVisibility(R.id.ib_choose, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ib_choose, View.GONE);
                }
            }
        };

        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position indexes the same shared list the adapter displays, so both must refer to the
        // same contents for the tapped row to match the saved item.
        final Profession profession = AppConfig.professions.get(position);

        User user = User.getCurrentUser();
        // The value is set on the local user object before the save. With title "政府机构" and item
        // content B it becomes "政府机构_B", which is the format convert compares against.
        user.setProfession(title + "_" + profession.getContent());
        // saveEventually hands the save to the SDK. The callback may run only after the network
        // allows the save.
        user.saveEventually(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // When e is not null, nothing is shown and neither screen closes.
                if (e == null) {
                    Toast.makeText(SecondLevelPfsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    //关闭上级界面
                    EventBus.getDefault().post(ProfessionEvent.CLOSEUPPAGE);
                    //关闭当前界面
                    SecondLevelPfsActivity.this.finish();
                }
            }
        });

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed; nothing happens on a long press.
        return false;
    }


}
