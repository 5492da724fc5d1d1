/*
 * Lists the homework papers of one paper group and opens a chosen paper in the exam screen.
 * initListeners reads the group id from the arguments, builds an adapter over the papers list, and
 * starts a background query whose results replace that list's contents. Taps check the purchased
 * flag, which callers set through setPurchased; without it only a toast appears.
 */
package com.solvino.cpa.module.live.coursework;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.MultiTypeRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.Paper;
import com.solvino.cpa.module.ti.Exam.ExamSysActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseWorkFragment extends BaseFragment {

	@Bind(R.id.rlv)
	RecyclerView rlv;
	private LayoutRecyclerAdapter<Paper> adapter;
	/**
	 * The adapter holds this same list, so results are copied into it rather than assigned as a
	 * new list.
	 */
	private List<Paper> papers = new ArrayList<Paper>();
	private String paperGroupId;
	/**
	 * False until setPurchased is called, so taps are refused by default.
	 */
	private boolean purchased = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_course_work, null);
		ButterKnife.bind(this, view);
		return view;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		Bundle bundle = getArguments();
		// The arguments must be present and hold the group id used to filter papers.
		paperGroupId = bundle.getString("paper_group_id");
		adapter = new LayoutRecyclerAdapter<Paper>(this.getActivity(),
				R.layout.item_live_course_work, papers) {

			@Override
			protected void convert(ViewHolder holder, Paper paper, int position) {
				holder.setText(R.id.name, paper.getPapar_name());
			}
		};
		adapter.setOnItemClickListener(new MultiTypeRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				MobclickAgent.onEvent(getActivity(), "click36");
				if (!purchased) {
					Toast toast = Toast.makeText(getActivity(), "您未购买该课程", Toast.LENGTH_SHORT);
					if (!(toast instanceof Toast)) {
						toast.show();
					} else {
						VdsAgent.showToast(toast);
					}
				} else {
					// The practice source is recorded in shared config before the exam screen
					// opens with the paper's id and the "smart" origin.
					AppConfig.practiceSource = "课后作业";
					Intent intent = new Intent(getActivity(), ExamSysActivity.class);
					intent.putExtra("from", "smart");
					// The adapter has no header, so position indexes papers directly.
					intent.putExtra("paperid", papers.get(position).getPaper_id());
					startActivity(intent);
				}
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
					int position) {
				return false;
			}
		});

		rlv.setLayoutManager(new LinearLayoutManager(this.getActivity()));
		rlv.setAdapter(adapter);
		loadPapers(paperGroupId);
	}

	private void loadPapers(String paperGroupId) {
		AVQuery<Paper> query = Paper.getQuery(Paper.class);
		query.whereEqualTo("paper_group_id", paperGroupId);
		// The list is updated only on success; on error the papers shown before stay.
		query.findInBackground(new FindCallback<Paper>() {

			@Override
			public void done(List<Paper> list, AVException e) {
				if (e == null) {
					// Clearing before adding replaces an earlier load instead of appending to it.
					papers.clear();
					papers.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

}
