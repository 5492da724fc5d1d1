/*
 * Runs the live tab: a list of the user's purchased live courses under a header holding an ad
 * banner, a banner of today's subjects and links to course choice and the schedule preview.
 * initListeners finds the views, wraps the course adapter with an empty view and the header, and
 * asks LivePresenter for ads, subjects and courses. The presenter answers through the show
 * methods; showSubjects and showCourses both call updateLiveStatus, which marks courses with the
 * status of matching subjects once both lists are non-empty. Swipe refresh and
 * RefreshHavedLiveCourseEvent reload only the courses.
 */
package com.solvino.cpa.module.live.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LayoutRecyclerAdapter;
import com.solvino.cpa.adapter.MultiTypeRecyclerAdapter;
import com.solvino.cpa.adapter.base.ViewHolder;
import com.solvino.cpa.adapter.wrapper.EmptyAdapterWrapper;
import com.solvino.cpa.adapter.wrapper.HeaderViewAdapter;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.Ad_Live;
import com.solvino.cpa.domain.BannerInfo;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.event.RefreshHavedLiveCourseEvent;
import com.solvino.cpa.module.live.choosecourse.ChooseCourseActivity;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.live.courseforecast.LiveCourseForecastActivity;
import com.solvino.cpa.module.me.WebActivity;
import com.solvino.cpa.util.CommonUtil;
import com.solvino.cpa.view.LiveAdBanner;
import com.solvino.cpa.view.LiveCourseBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,LiveContract.LiveContractView {

	RecyclerView recyclerView;
	LayoutRecyclerAdapter<LiveCourse> courseAdapter;

	// beanner相关
	LiveAdBanner adBanner;
	private LiveCourseBanner courseBanner;
	private LinearLayout livingLayout;
	private TextView chooseCourseText;
	@Bind(R.id.iv_go_choose)
	ImageView ivGoChoose;

	private TextView courseForecastText;
	private LivePresenter presenter;
	private ImageView preCourseButton;
	private ImageView nextCourseButton;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Shared with courseAdapter, so updates change its contents in place.
	 */
	List<LiveCourse> courses = new ArrayList<LiveCourse>();
	/**
	 * Replaced by showAds with the list the banner was built from, which the banner click listener
	 * indexes.
	 */
	List<Ad_Live> ads = new ArrayList<Ad_Live>();
	private List<String> subjectIds = new ArrayList<String>();
	private List<LiveSubject> subjects = new ArrayList<LiveSubject>();
	/**
	 * Filled by updateLiveStatus with the ids of courses that today's subjects point to, and each
	 * id's subject status.
	 */
	private Map<String, Integer> courseStatusMap = new HashMap<String, Integer>();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onRefreshEvent receives events for the
		// fragment's whole life.
		EventBus.getDefault().register(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_live, null);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		MobclickAgent.onEvent(getActivity(), "click35");
		// The only place the presenter is assigned, since setPresenter ignores its argument.
		presenter = new LivePresenter(this);
		// The header is inflated on its own, so its widgets are looked up on it rather than on the
		// fragment view.
		View header = View.inflate(getActivity(), R.layout.header_live, null);

		recyclerView = (RecyclerView) getView().findViewById(R.id.rlv);
		refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.id_swipe_ly);
		refreshLayout.setOnRefreshListener(this);
		adBanner = (LiveAdBanner) header.findViewById(R.id._banner);
		courseBanner = (LiveCourseBanner) header.findViewById(R.id.live_course_banner);
		chooseCourseText = (TextView) header.findViewById(R.id.tv_choose_course_center);
		courseForecastText = (TextView) header.findViewById(R.id.tv_course_forecast);
		preCourseButton = (ImageView) header.findViewById(R.id.iv_pre_course);
		nextCourseButton = (ImageView) header.findViewById(R.id.iv_next_course);
		preCourseButton.setOnClickListener(this);
		nextCourseButton.setOnClickListener(this);
		livingLayout = (LinearLayout) header.findViewById(R.id.ll_living);

		chooseCourseText.setOnClickListener(this);
		courseForecastText.setOnClickListener(this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		courseAdapter = new LayoutRecyclerAdapter<LiveCourse>(getActivity(),
				R.layout.item_live_course, courses) {
			@Override
			protected void convert(ViewHolder holder, LiveCourse course, int position) {
				holder.setText(R.id.tv_title, course.getName());
				holder.setText(R.id.tv_content, course.getContent());
				holder.setText(R.id.tv_teacher,"讲师：" + course.getTeachers());
				// Rows are reused, so the icon is cleared first; a course with no status and a
				// start time still ahead then shows none.
				holder.setImageResource(R.id.iv_status, 0);
				// Status 1 or 2, which updateLiveStatus can set from a matching subject, each pick
				// their own icon; otherwise a course whose start time has passed gets the third.
				if (course.getStatus() == 1) {
					holder.setImageResource(R.id.iv_status, R.drawable.playback_button_now);
				} else if (course.getStatus() == 2) {
					holder.setImageResource(R.id.iv_status, R.drawable.playback_button_today);
				} else if (new Date().getTime() > course.getCourse_start_time().getTime()) {
					holder.setImageResource(R.id.iv_status, R.drawable.playback_button_over);
				}
			}
		};
		// Wrapping order is courses, then the empty-view wrapper, then the header adapter, which
		// places the header ahead of the course rows.
		EmptyAdapterWrapper emptyAdapterWrapper = new EmptyAdapterWrapper(courseAdapter);
		View emptyView = View.inflate(getActivity(), R.layout.layout_empty_live_course, null);
		// The field is pointed at the button inside the empty view so its taps reach onClick.
		ivGoChoose = (ImageView) emptyView.findViewById(R.id.iv_go_choose);
		ivGoChoose.setOnClickListener(this);
		emptyAdapterWrapper.setEmptyView(emptyView);
		HeaderViewAdapter<LiveCourse> headerViewAdapter = new HeaderViewAdapter<LiveCourse>(emptyAdapterWrapper);
		headerViewAdapter.addHeaderView(header);
		ButterKnife.bind(this.getView());
		recyclerView.setAdapter(headerViewAdapter);
		courseAdapter.setOnItemClickListener(new MultiTypeRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// position counts the header view
				Intent intent = new Intent(getActivity(),
						LiveCourseDetailActivity.class);
				// For example, a tap on the first course row arrives as position 1 and opens
				// courses.get(0).
				intent.putExtra("str_livecourse", courses.get(position - 1)
						.toString());
				// These rows come from the user's purchase records loaded by the presenter, so the
				// detail screen is told the course is bought.
				intent.putExtra("isBuy", true);
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});

		// The three loads run independently and may answer in any order, which is why both
		// showSubjects and showCourses try updateLiveStatus.
		presenter.loadAds();
		presenter.loadSubjects();

        /*加载已购买课程*/
		presenter.loadCourses();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
        ButterKnife.unbind(this);
	}

	@Instrumented
	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.tv_choose_course_center://选课中心
				startActivity(new Intent(getActivity(), ChooseCourseActivity.class));
				break;
			case R.id.iv_pre_course:
				courseBanner.previousPage();
				break;
			case R.id.iv_next_course:
				courseBanner.nextPage();
				break;
			case R.id.tv_course_forecast://课表预告
				startActivity(new Intent(getActivity(), LiveCourseForecastActivity.class));
				break;
			// The empty view's button leads to the same course choice screen as the header text.
			case R.id.iv_go_choose:
				startActivity(new Intent(getActivity(), ChooseCourseActivity.class));
				break;
		}
	}

	private LiveAdBanner.BannerClickListener bannerClickListener = new LiveAdBanner.BannerClickListener() {
		@Override
		public void onBannerClick(BannerInfo bannerInfo, int position,
				View view) {
			MobclickAgent.onEvent(getActivity(), "click72");
			Intent intent = new Intent(getActivity(),
					WebActivity.class);
			// The banner position is reduced modulo the ad count; with three ads, position 4 opens
			// ad 1's web page.
			intent.putExtra("url", ads.get(position % ads.size()).getWeb_url());
			startActivity(intent);
		}
	};

	/**
	 * Left empty, so a user change passed on by the presenter reloads nothing here.
	 */
	@Override
	public void lazyLoad() {

	}

	@Override
	public void showAds(List<Ad_Live> ads) {
		this.ads = ads;
		List<BannerInfo> infos = new ArrayList<BannerInfo>();
		for (Ad_Live ad : ads) {
			infos.add(new BannerInfo("", ad.getImg().getUrl()));
		}
		// With zero or one ad, cycling and wheeling are turned off on the banner.
		if (ads.size() < 2) {
			adBanner.setCycle(false);
			adBanner.setWheel(false);
		}
		adBanner.setIndicatorResources(R.drawable.indicator_checked,R.drawable.indicator_unchecked);
		adBanner.setDelay(2000);
		adBanner.setBanners(infos, bannerClickListener);
		adBanner.refresh();
	}

	@Override
	public void showSubjects(List<LiveSubject> subjects) {
		// An empty result leaves the subject banner and the live section as they were.
		if (subjects.size() >= 1) {
			this.subjects = subjects;
			if (subjects.size() < 2){
				courseBanner.setCycle(false);
				courseBanner.setWheel(false);
			}
			courseBanner.setIndicatorRes(R.drawable.indicator_checked,R.drawable.indicator_unchecked);
			courseBanner.setDelay(2000);
			courseBanner.setSubjects(subjects, null);
			courseBanner.refresh();
			livingLayout.setVisibility(View.VISIBLE);
			updateLiveStatus();
		}
	}

	/**
	 * Does nothing until both lists hold at least one item. It maps each subject's course id to
	 * the status CommonUtil derives for that subject, a later subject for the same course
	 * overwriting an earlier one, then copies the status onto each course whose id is in the map
	 * and redraws the rows. For example, a subject pointing at course A with status 1 makes row A
	 * show the first icon.
	 */
	public void updateLiveStatus() {
		if (subjects.size()>= 1 && courses.size()>=1) {
			for (LiveSubject subject : subjects) {
				String objectId = subject.getLivecourse_pointer().getObjectId();
				int subjectStatus = CommonUtil.getSubjectStatus(subject);
				subjectIds.add(objectId);
				courseStatusMap.put(objectId,subjectStatus);
			}
			for (LiveCourse course : courses) {
				String objectId = course.getObjectId();
				if (subjectIds.contains(objectId)) {
					course.setStatus(courseStatusMap.get(objectId));
				}
			}
			courseAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void showCourses(List<LiveCourse> courses) {
		// A null list means the presenter's query failed: only the spinner stops and the previous
		// courses stay.
		if (courses == null) {
			refreshLayout.setRefreshing(false);
		} else {
			// Copied into the list the adapter holds instead of replacing the reference.
			this.courses.clear();
			this.courses.addAll(courses);
			courseAdapter.notifyDataSetChanged();
			refreshLayout.setRefreshing(false);
			// Rerun so freshly loaded courses pick up statuses from subjects that may already be
			// here.
			updateLiveStatus();
		}
	}

	@Override
	public void setPresenter(LiveContract.LiveContractPresenter presenter) {

	}

	@Override
	public void onRefresh() {
		// Swipe refresh reloads only the purchased courses, not ads or subjects.
		presenter.loadCourses();
	}

	@Subscribe
	public void onRefreshEvent(RefreshHavedLiveCourseEvent event) {
		presenter.loadCourses();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
