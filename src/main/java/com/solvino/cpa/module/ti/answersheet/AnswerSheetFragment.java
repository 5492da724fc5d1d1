/*
 * Answer-sheet page inside the exam pager. The static bindSheet does the real work and is shared
 * with AnswerSheetActivity. It builds a grid adapter over the shared AppConfig.subjects and
 * colours each number by whether a saved answer exists for the current practiceTag and user. Taps
 * go to the caller's listeners, and hand-in first passes through a DialogHandIn confirmation. In
 * this fragment, a number tap moves the exam pager and hand-in opens the report.
 */
package com.solvino.cpa.module.ti.answersheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.solvino.cpa.util.dialog.DialogHandIn;

/**
 * Answer sheet page after the last question of a smart paper: a number jumps to its question.
 */
public class AnswerSheetFragment extends BaseFragment {

    /**
     * Must be set through setExamActivity before the user taps anything, because both listeners
     * call into it.
     */
    private ExamSysActivity activity;
    private BaseAdapter adapter;

    public void setExamActivity(ExamSysActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_answer_sheet, container, false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter = bindSheet(getView(), getUserId(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activity.setCurrentPage(position);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openReport();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Answer marks are read from the database only when cells are drawn. The grid is therefore
        // redrawn whenever this page becomes visible, to pick up answers given on earlier pages.
        if (isVisibleToUser && adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Fills layout_answer_sheet with the numbers of AppConfig.subjects, answered ones marked; hand-in asks first.
     */
    static BaseAdapter bindSheet(View root, final String uid, AdapterView.OnItemClickListener onNumber, final View.OnClickListener onHandIn) {
        final Context context = root.getContext();
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // A null subject list gives an empty grid, so getItem and getView are never called
                // in that case.
                return AppConfig.subjects == null ? 0 : AppConfig.subjects.size();
            }

            @Override
            public Object getItem(int position) {
                return AppConfig.subjects.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are plain TextViews created in code and reused through convertView.
                TextView tv = convertView != null ? (TextView) convertView : new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, 24, 0, 24);
                // Numbers are shown 1-based, while the position passed to the click listener stays
                // 0-based.
                tv.setText(String.valueOf(position + 1));
                TiRecord record = DBTiController.getInstance(context).getTiRecord(
                        AppConfig.subjects.get(position).get_id(), AppConfig.practiceTag, uid);
                // A cell counts as answered only when a record exists and its user answer is
                // non-empty.
                boolean answered = record != null && !TextUtils.isEmpty(record.getUser_answer());
                tv.setBackgroundResource(answered ? R.drawable.common_corners_bg_cba162 : R.drawable.common_corners_bg_e4e4e4);
                tv.setTextColor(answered ? Color.WHITE : Color.DKGRAY);
                return tv;
            }
        };
        GridView grid = (GridView) root.findViewById(R.id.gv_answer_sheet);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(onNumber);
        root.findViewById(R.id.tv_sheet_hand_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onHandIn is not called directly; it is passed to the confirmation dialog.
                DialogHandIn.getInstance().buildDialog(context, onHandIn).show();
            }
        });
        return adapter;
    }
}
