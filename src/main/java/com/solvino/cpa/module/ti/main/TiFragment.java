/*
 * Shows the question-bank screen: an expandable list of chapters and their sections, a recent
 * answered count and accuracy, and buttons that open favorites, wrong answers, random practice or
 * smart-paper screens. initListeners creates the presenter and adapter, and loadData and the
 * presenter callbacks use both, so initListeners has to run first. The presenter answers with
 * showChapters and showStatistics. showChapters hands the list to the adapter and starts
 * ChapterStatsTask, which fills done and total counts from the local database and refreshes the
 * list. Picking a subject in the popup rewrites AppConfig.packageChannel and defaultSubjectName,
 * which the presenter reads when it reloads.
 */
package com.solvino.cpa.module.ti.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.TiChapterAdapter;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Chapter;
import com.solvino.cpa.domain.Jie;
import com.solvino.cpa.module.ti.ErrorOrFavorite.ErrorOrFavoriteListActivity;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TiFragment extends BaseFragment implements TiMainContract.TiMainView {


    @Bind(R.id.elv)
    ExpandableListView elv;
    @Bind(R.id.tv_account_category)
    TextView tvAccountCategory;
    @Bind(R.id.ll_account_category)
    LinearLayout llAccountCategory;
    @Bind(R.id.tv_tiku_shoucang)
    TextView tvTikuShoucang;
    @Bind(R.id.tv_tiku_cuoti)
    TextView tvTikuCuoti;
    @Bind(R.id.tv_dotest_count)
    TextView tvDotestCount;
    @Bind(R.id.tv_dotest_rate)
    TextView tvDotestRate;
    /**
     * Holds the popup from the most recent tv_account_category call so categoryClickListener can
     * dismiss it.
     */
    private PopupWindow popupWindow;

    private TiMainPresenterImpl presenter;
    TiChapterAdapter adapter;
    /**
     * One list reference is shared by the group click listener, ChapterStatsTask and the adapter.
     * It starts empty, so a stats task that runs before any load loops zero times and skips the
     * refresh.
     */
    private List<Chapter> chapters = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout params from container.
        return inflater.inflate(R.layout.fragment_ti, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The analytics event is sent only when the fragment becomes visible, not when it is
        // hidden.
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getActivity(), "click16");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter = new TiMainPresenterImpl(this);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        View headerView = View.inflate(getActivity(), R.layout.header_ti, null);
        elv = (ExpandableListView) getView().findViewById(R.id.elv);
        tvAccountCategory = (TextView) getView().findViewById(R.id.tv_account_category);
        tvAccountCategory.setText(AppConfig.defaultSubjectName);
        adapter = new TiChapterAdapter(getActivity());
        elv.addHeaderView(headerView);
        ButterKnife.bind(this, getView());
        elv.setGroupIndicator(null);
        elv.setAdapter(adapter);
        // Returning true stops the list's default expand handling, so this handler does the toggle
        // itself and records it in the chapter's elvopen flag. groupPosition indexes chapters
        // directly, because header views are not counted as groups.
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                MobclickAgent.onEvent(getActivity(), "click22");
                if (elv.isGroupExpanded(groupPosition)) {
                    chapters.get(groupPosition).setElvopen(false);
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    expandableListView.expandGroup(groupPosition, false);
                    chapters.get(groupPosition).setElvopen(true);
                }
                // Refreshes rows so the adapter can redraw them from the updated elvopen flags.
                adapter.notifyDataSetChanged();
                return true;
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both loads read AppConfig.packageChannel, so they always use the subject currently
        // selected.
        presenter.loadChapters(getActivity(), getUserId());
        presenter.loadStatistics(getActivity(),getUserId());
    }


    @Override
    public void onResume() {
        super.onResume();
        // When AppConfig.chapterStatsStale is set, the counts are recomputed and the flag is
        // cleared, so the next resume skips the work until the flag is set again.
        if (AppConfig.chapterStatsStale) {
            new ChapterStatsTask().execute();
            AppConfig.chapterStatsStale = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_account_category)
    public void tv_account_category() {
        // Six subject entries all share categoryClickListener, which tells them apart by view id.
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popuwindow_change_ti_course, null);
        TextView tv_kj = (TextView) popupView.findViewById(R.id.kj);
        TextView tv_sj = (TextView) popupView.findViewById(R.id.sj);
        TextView tv_jjf = (TextView) popupView.findViewById(R.id.jjf);
        TextView tv_sf = (TextView) popupView.findViewById(R.id.sf);
        TextView tv_cg = (TextView) popupView.findViewById(R.id.cg);
        TextView tv_zl = (TextView) popupView.findViewById(R.id.zl);

        tv_kj.setOnClickListener(categoryClickListener);
        tv_sj.setOnClickListener(categoryClickListener);
        tv_jjf.setOnClickListener(categoryClickListener);
        tv_sf.setOnClickListener(categoryClickListener);
        tv_cg.setOnClickListener(categoryClickListener);
        tv_zl.setOnClickListener(categoryClickListener);
        // The fourth argument makes the popup focusable. Together with outside-touchable and a
        // background drawable, a tap outside dismisses it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored so the list drops down just below the subject row.
        popupWindow.showAsDropDown(llAccountCategory);
    }

    /**
     * Each case sets the analytics event, the channel and the display name. Tapping sj, for
     * example, sets packageChannel to "cpasj", and the reload then queries chapters whose
     * course_id is "cpasj". An id not listed falls through with both values unchanged but still
     * dismisses and reloads.
     */
    View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.kj:
                    MobclickAgent.onEvent(getActivity(), "click32");
                    AppConfig.packageChannel = "cpakj";
                    AppConfig.defaultSubjectName = "会计";
                    break;
                case R.id.sj:
                    MobclickAgent.onEvent(getActivity(), "click32");
                    AppConfig.packageChannel = "cpasj";
                    AppConfig.defaultSubjectName = "审计";
                    break;
                case R.id.jjf:
                    MobclickAgent.onEvent(getActivity(), "click32");
                    AppConfig.packageChannel = "cpajjf";
                    AppConfig.defaultSubjectName = "经济法";
                    break;
                case R.id.sf:
                    MobclickAgent.onEvent(getActivity(), "click32");
                    AppConfig.packageChannel = "cpasf";
                    AppConfig.defaultSubjectName = "税法";
                    break;
                case R.id.cg:
                    MobclickAgent.onEvent(getActivity(), "click32");
                    AppConfig.packageChannel = "cpacg";
                    AppConfig.defaultSubjectName = "财管";
                    break;
                case R.id.zl:
                    MobclickAgent.onEvent(getActivity(), "click32");
                    AppConfig.packageChannel = "cpazl";
                    AppConfig.defaultSubjectName = "战略";
                    break;
            }
            // popupWindow is always set here, because this listener is attached only to views
            // inside the popup created in tv_account_category.
            popupWindow.dismiss();
            tvAccountCategory.setText(AppConfig.defaultSubjectName);
            presenter.loadChapters(context, getUserId());
            presenter.loadStatistics(context, getUserId());
        }
    };


    @Override
    public void onUserLoaded() {

    }

    @Override
    public void showChapters(List<Chapter> chapters) {
        // Keeps the presenter's list as the shared reference, so later group clicks and the stats
        // task act on the same objects the adapter shows.
        this.chapters = chapters;
        adapter.setChapters(chapters);
        // Counts are filled in after the adapter already has the list; the task's refresh then
        // shows them.
        new ChapterStatsTask().execute();
    }

    @Override
    public void showStatistics(String answeredCount, String rate) {
        tvDotestCount.setText(answeredCount);
        tvDotestRate.setText(rate);
    }

    @Override
    public void lazyLoad() {
        // Paired with hideLoading, which the presenter calls on both the success and the
        // empty-or-error path of loadChapters.
        showLoadingDialog();
    }


    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * The argument is ignored; initListeners creates its own TiMainPresenterImpl.
     */
    @Override
    public void setPresenter(TiMainContract.TiMainPresenter presenter) {

    }

    /**
     * Runs the database counts off the main thread, writes them into the shared chapter objects in
     * place and returns that same list.
     */
    class ChapterStatsTask extends AsyncTask<Integer, Integer, List<Chapter>> {

        protected List<Chapter> doInBackground(Integer... params) {
            for (int i = 0; i < chapters.size(); i++) {
                // For a chapter with 40 subjects of which this user has recorded 12, done_sum
                // becomes 12 and all_sum 40. Each of its sections is counted the same way below.
                int donenum = (int) DBTiController.getInstance(getActivity()).countRecordedSubjectsInChapter(chapters.get(i).getChapter_id(), getUserId());
                int wanum = (int) DBTiController.getInstance(getActivity()).countSubjectsInChapter(chapters.get(i).getChapter_id());
                chapters.get(i).setDone_sum(donenum);
                chapters.get(i).setAll_sum(wanum);
                for (Jie jie : chapters.get(i).getJie_info()) {
                    jie.setDone_sum((int) DBTiController.getInstance(getActivity()).countRecordedSubjectsInJie(jie.getJie_id(), getUserId()));
                    jie.setAll_sum((int) DBTiController.getInstance(getActivity()).countSubjectsInJie(jie.getJie_id()));
                }
            }
            return chapters;
        }

        protected void onPostExecute(List<Chapter> result) {
            super.onPostExecute(result);
            // With no chapters there are no rows whose counts changed, so the refresh is skipped.
            if (chapters.size() > 0)
                adapter.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.tv_tiku_shoucang)
    public void onClickForFavorite() {
        MobclickAgent.onEvent(getActivity(), "click19");
        // The list title is stored globally in AppConfig.practiceSource as well as passed as the
        // "title" extra.
        AppConfig.practiceSource = "收藏夹";
        Intent i = new Intent(getActivity(), ErrorOrFavoriteListActivity.class);
        i.putExtra("title", "收藏夹");
        startActivity(i);
    }

    @OnClick(R.id.tv_tiku_cuoti)
    public void onClickForError() {
        MobclickAgent.onEvent(getActivity(), "click20");
        // Same flow as favorites: the list title goes both into AppConfig.practiceSource and into
        // the "title" extra.
        AppConfig.practiceSource = "错题集";
        Intent i = new Intent(getActivity(), ErrorOrFavoriteListActivity.class);
        i.putExtra("title", "错题集");
        startActivity(i);
    }

    @OnClick(R.id.tv_tiku_shuati)
    public void onClickForShuati() {
        MobclickAgent.onEvent(getActivity(), "click18");
        AppConfig.practiceSource = "随机刷题";
        Intent i = new Intent(getActivity(), ExamSysActivity.class);
        // The title is the subject name, not a list name. The "from" value "random" separates this
        // entry from the smart-paper one, which passes "smart".
        i.putExtra("title", AppConfig.defaultSubjectName);
        i.putExtra("from", "random");
        startActivity(i);
    }

    @OnClick(R.id.tv_tiku_zujuan)
    public void onClickForZujuan() {
        MobclickAgent.onEvent(getActivity(), "click17");
        // Copies the current channel into AppConfig.smartPaperCourseId before starting the
        // smart-paper exam.
        AppConfig.smartPaperCourseId = AppConfig.packageChannel;
        AppConfig.practiceSource = "智能组卷";
        Intent i = new Intent(getActivity(), ExamSysActivity.class);
        i.putExtra("title", AppConfig.defaultSubjectName);
        i.putExtra("from", "smart");
        startActivity(i);
    }

}
