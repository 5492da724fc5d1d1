/*
 * Lists upcoming live course subjects in a pinned-section list, grouped by the middle
 * hyphen-separated part of their date, under an ad banner. initListeners sets up the adapter and
 * click handler, then starts two background queries. The first fills the banner from ad notices.
 * The second fetches subjects, drops duplicates and hands them to showForecasts, which flattens
 * them into header rows (type 1) and item rows (type 0) in forecasts. The item click reads
 * forecasts by position, and the banner click reads adNotices by position.
 */
package com.solvino.cpa.module.live.courseforecast;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.LiveCourseForecastAdapter;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.BannerInfo;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.LiveCourseForecast;
import com.solvino.cpa.domain.LiveNotice;
import com.solvino.cpa.domain.LiveSubject;
import com.solvino.cpa.domain.event.Ad_Notice;
import com.solvino.cpa.module.live.course_detail.LiveCourseDetailActivity;
import com.solvino.cpa.module.me.WebActivity;
import com.solvino.cpa.util.DateUtil;
import com.solvino.cpa.view.LiveAdBanner;
import com.solvino.cpa.view.PinnedSectionListView;
import com.solvino.cpa.view.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class LiveCourseForecastActivity extends BaseActivity {
	@Bind(R.id.tb)
	TitleBar tb;
	@Bind(R.id.banner)
	LiveAdBanner banner;
	@Bind(R.id.no_course)
	TextView no_course;
	@Bind(R.id.plv)
   PinnedSectionListView plv;
	private LiveCourseForecastAdapter adapter;
	/**
	 * Flattened rows in display order; the same list is given to the adapter, so a clicked
	 * position indexes it directly.
	 */
	List<LiveCourseForecast> forecasts=new ArrayList<LiveCourseForecast>();
	List<LiveSubject> subjects = new ArrayList<LiveSubject>();
	List<LiveNotice> notices=new ArrayList<LiveNotice>();
	List<BannerInfo> banners = new ArrayList<BannerInfo>();
	/**
	 * Replaced by the query result; each notice adds exactly one entry to banners in the same
	 * order, so the two lists share indexes.
	 */
	List<Ad_Notice> adNotices = new ArrayList<Ad_Notice>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_course_forecast);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.get_tv_center_title().setText(R.string.live_forecast);
		tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				finish();
			}
		});

	}
	@Override
	protected void initListeners() {
		super.initListeners();
		// The adapter is created before the queries start, so showForecasts always finds it set
		// when their answers arrive.
		adapter = new LiveCourseForecastAdapter(this);
		plv.setAdapter(adapter);
		plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				VdsAgent.onItemClick(this, adapterView, view, i, l);
				// Only item rows open a course; header rows (type 1) carry no subject and are
				// ignored.
				if(forecasts.get(i).getType()==0) {
					LiveSubject liveSubject = forecasts.get(i).getLiveSubject();
					Intent intent = new Intent(LiveCourseForecastActivity.this, LiveCourseDetailActivity.class);
					// The linked course travels as its string form under "str_livecourse", the key
					// LiveCourseInstructionsFragment reads from its arguments.
					intent.putExtra("str_livecourse",liveSubject.getLivecourse_pointer().toString());
					startActivity(intent);
				}
			}
		});
		loadCourseSubjects();
		loadBanners();
	}			private void loadBanners() {
		AVQuery<Ad_Notice> noticeAVQuery = LiveCourse.getQuery(Ad_Notice.class);
		// Asks the network first and falls back to the local cache if that fails.
		noticeAVQuery.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		// Fetches the linked image object in the same query, so getImg() can return its URL
		// without a second request.
		noticeAVQuery.include("img");
		noticeAVQuery.findInBackground(new FindCallback<Ad_Notice>() {
			@Override
			public void done(List<Ad_Notice> list, AVException e) {
				if (e == null) {
					adNotices = list;
					for (Ad_Notice notice : list) {
						// Titles are left empty; one banner per notice keeps banner position equal
						// to notice index.
						banners.add(new BannerInfo("", notice.getImg().getUrl()));
					}
					banner.setIndicatorResources(R.drawable.indicator_checked, R.drawable.indicator_unchecked);
					banner.setDelay(2000);
					banner.setBanners(banners, bannerClickListener);
					banner.refresh();
				}
			}
		});
	}
	private LiveAdBanner.BannerClickListener bannerClickListener = new LiveAdBanner.BannerClickListener() {

		@Override
		public void onBannerClick(BannerInfo model, int position, View view) {
			Intent i = new Intent(LiveCourseForecastActivity.this, WebActivity.class);
			// The modulo keeps the index in range; with 3 banners, position 4 maps to notice 1.
			i.putExtra("url", adNotices.get(position % banners.size()).getWeb_url());
			startActivity(i);
		}
	};
	private void loadCourseSubjects() {
		AVQuery<LiveSubject> query = LiveCourse.getQuery(LiveSubject.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		query.include("livecourse_pointer");
		// Keeps only subjects whose date is at or after the current date as DateUtil formats it.
		query.whereGreaterThanOrEqualTo("date", DateUtil.formatDate(new Date()));
		AVQuery<LiveCourse>courseQuery=LiveCourse.getQuery(LiveCourse.class);
		courseQuery.whereGreaterThan("count",-1);
		// Keeps only subjects whose linked course has a count above -1, that is, 0 or more.
		query.whereMatchesQuery("livecourse_pointer",courseQuery);
		query.orderByAscending("date");
		// Sorting by date before the limit returns the ten earliest subjects, and keeps equal
		// group keys next to each other for showForecasts.
		query.limit(10);
		query.findInBackground(new FindCallback<LiveSubject>() {
			@Override
			public void done(List<LiveSubject> list, AVException e) {
				if (e == null) {
					// An empty result shows the no-course text, but processing continues;
					// showForecasts does nothing for an empty list.
					if (list.size()<1){
						no_course.setVisibility(View.VISIBLE);
					}
					subjects = list;
					List<LiveSubject> liveSubjects=new ArrayList<>();
					LinkedHashMap<String, LiveSubject> map = new LinkedHashMap<String, LiveSubject>();
					for (LiveSubject subject : list) {
						// Subjects with the same date, time period and teacher share a key. A
						// later duplicate replaces the value but keeps the first one's position,
						// so for A1, B, A2 the result is A2, B.
						map.put(subject.getDate()+subject.getTime_period()+subject.getTeacher(), subject);
					}
					for (Object key:map.keySet()) {
						liveSubjects.add(map.get(key.toString()));
					}
					showForecasts(liveSubjects);
				}else {
					// A failed query shows the no-course text and leaves the list empty.
					no_course.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	/**
	 * Groups consecutive subjects whose date has the same middle part. This relies on the input
	 * being sorted by date, so equal keys are adjacent. Each date must contain at least one
	 * hyphen, or indexing [1] throws.
	 */
	private void showForecasts(List<LiveSubject>list){
		if(list.size()>0) {
			List<LiveSubject> liveSubjects = new ArrayList<LiveSubject>();
			String old_key = splitDateParts(list.get(0).getDate())[1];
			for (LiveSubject subject : list) {//按日期的第二段分组
				String new_key = splitDateParts(subject.getDate())[1];
				if (old_key.equals(new_key)) {
					liveSubjects.add(subject);
				} else {
					// When the key changes, the finished group is closed as a notice titled with
					// the old key, and a new group starts with the current subject.
					LiveNotice notice = new LiveNotice();
					notice.setTitle(old_key);
					notice.setLiveSubjects(liveSubjects);
					notices.add(notice);
					liveSubjects = new ArrayList<LiveSubject>();
					liveSubjects.add(subject);
					old_key = new_key;
				}
			}
			// Flushes the last group, which the loop never closes.
			LiveNotice notice = new LiveNotice();
			notice.setTitle(old_key);
			notice.setLiveSubjects(liveSubjects);
			notices.add(notice);
			// Each group becomes a header row followed by its subjects. Groups with keys B, B, C
			// give header B, two items, header C, one item: five rows.
			for (LiveNotice groupNotice : notices) {
				LiveCourseForecast forecast = new LiveCourseForecast();
				forecast.setName(groupNotice.getTitle());
				forecast.setType(1);
				forecasts.add(forecast);
				List<LiveSubject> groupSubjects = groupNotice.getLiveSubjects();
				for (LiveSubject subject : groupSubjects) { //取每组的子项内容
					LiveCourseForecast subjectForecast = new LiveCourseForecast();
					subjectForecast.setName(groupNotice.getTitle());
					subjectForecast.setType(0);
					subjectForecast.setLiveSubject(subject);
					forecasts.add(subjectForecast);
				}
			}
			adapter.setData(forecasts);
		}
	}
	/**
	 * Returns the parts between hyphens; a date without a hyphen gives a one-element array.
	 */
	private String[] splitDateParts(String date){
		return date.split("-");
	}
}
