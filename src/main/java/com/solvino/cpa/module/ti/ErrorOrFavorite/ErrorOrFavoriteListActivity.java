/*
 * Lists the chapters that hold the user's favourite or wrong questions, with a count for each. The
 * title extra picks the mode: exactly 收藏夹 means favourites, and anything else means wrong
 * questions. Stats are queried from the local DBTiController for the current channel and user on
 * every onResume. Tapping a chapter opens ExamSysActivity with that chapter's id and the mode
 * passed as from=favorite or from=error.
 */
package com.solvino.cpa.module.ti.ErrorOrFavorite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.base.BaseItemAdapter;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.ErrorOrFavoriteItem;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.solvino.cpa.view.TitleBar;

import java.util.List;

/**
 * Chapters of the current course holding favourite ("收藏夹") or wrong ("错题集") questions, with counts.
 */
public class ErrorOrFavoriteListActivity extends BaseActivity {

    /**
     * Read from the intent in readIntent, shown in the title bar, and used by isFavorite to choose
     * the mode.
     */
    private String title;
    private BaseItemAdapter<ErrorOrFavoriteItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_or_favorite);
    }

    @Override
    protected void readIntent() {
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initTitleBar() {
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText(title);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        // The adapter is created here and filled in onResume, so it must exist before onResume
        // runs.
        adapter = new BaseItemAdapter<ErrorOrFavoriteItem>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are reused through convertView and inflated only when no row is given.
                if (convertView == null) convertView = inflater.inflate(R.layout.item_error_or_favorite, parent, false);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItemAt(position).getChapter_name());
                ((TextView) convertView.findViewById(R.id.tv_count)).setText(getItemAt(position).getSum());
                return convertView;
            }
        };
        ListView lv = (ListView) findViewById(R.id.lv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ErrorOrFavoriteItem item = adapter.getItemAt(position);
                Intent i = new Intent(ErrorOrFavoriteListActivity.this, ExamSysActivity.class);
                // ExamPresenter.loadErrorOrFavorite treats exactly "error" as wrong questions and
                // any other value as favourites.
                i.putExtra("from", isFavorite() ? "favorite" : "error");
                i.putExtra("chapter_id", item.getChapter_id());
                i.putExtra("title", item.getChapter_name());
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume instead of once keeps the counts current when the user returns,
        // for example after removing a favourite inside a chapter.
        DBTiController db = DBTiController.getInstance(this);
        List<ErrorOrFavoriteItem> items = isFavorite()
                ? db.getFavoriteChapterStats(AppConfig.packageChannel, getUserObjectId())
                : db.getErrorChapterStats(AppConfig.packageChannel, getUserObjectId());
        adapter.setData(items);
    }

    /**
     * A null title counts as the wrong-questions mode, because equals on the literal returns
     * false.
     */
    private boolean isFavorite() {
        return "收藏夹".equals(title);
    }
}
