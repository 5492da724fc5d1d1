/*
 * Shows one live course's instructions: head teacher and class group texts, a row of teacher
 * avatars with nicknames, and a web page taken from the course info field. initListeners parses
 * the course from the "str_livecourse" argument, fills the texts, starts lazyLoad to fetch the
 * teachers, and loads the info address in the WebView. Tapping the group icon opens a QQ group
 * link built from the course's group key. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.solvino.cpa.module.live.courseinstructions;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.growingio.android.sdk.agent.VdsAgent;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.Paper;
import com.solvino.cpa.domain.Teacher;
import com.solvino.cpa.domain.TeacherInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseInstructionsFragment extends BaseFragment {
	@Bind(R.id.tv_headmaster)
	TextView tvHeadmaster;
	@Bind(R.id.tv_data)
	TextView tvData;
	@Bind(R.id.tv_course_total)
	TextView tvCourseTotal;
	@Bind(R.id.tv_class_group)
	TextView tvClassGroup;
	@Bind(R.id.iv_group)
	ImageView ivGroup;
	@Bind(R.id.ll_group)
	LinearLayout llGroup;
	@Bind(R.id.id_gallery)
	LinearLayout idGallery;
	@Bind(R.id.webview)
	WebView webview;
	private String livecourseKey;
	private List<Paper> papers= new ArrayList<>();
	private LiveCourse course;
	private boolean loaded=false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_course_instructions, null);
		// Binds the annotated fields to this view; onDestroyView undoes it.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		MobclickAgent.onEvent(getActivity(), "click38");
		// 增加点击统计功能
		String courseJson = getArguments().getString("str_livecourse");
		// Any failure inside, such as a course without a group pointer, is only logged and skips
		// every later step, including lazyLoad and loading the page.
		try {
			course=(LiveCourse) LiveCourse.parseAVObject(courseJson);
			tvHeadmaster.setText("班主任："+course.getHeadteacher());
			tvClassGroup.setText("班级群："+course.getCluster_pointer().getQq());
			String info=course.getCourse_info();
			// Must run after course is parsed, because the query filters on its object id.
			lazyLoad();
			webview.setWebViewClient(webViewClient);
			 WebChromeClient chromeClient = new WebChromeClient(){
				@Override
				public void onReceivedTitle(WebView view, String title) {
				}
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
				}
			};
			WebView webview = this.webview;
			// A non-null WebView always passes this check, so the client goes through VdsAgent.
			if (webview instanceof WebView) {
				VdsAgent.setWebChromeClient(webview, chromeClient);
			} else {
				webview.setWebChromeClient(chromeClient);
			}
			// Adds a scheme only when the string does not start with "http". An https address is
			// kept as is.
			if(!info.startsWith("http")){
				info="http://"+info;
			}
			// The page loads with webViewClient, so links followed inside it stay in this WebView.
			webview.loadUrl(info);
		} catch (Exception e) {
			Log.d("error",e.toString());
		}

	}


	@OnClick(R.id.iv_group)
	public void onClickForQQ() {
		MobclickAgent.onEvent(getActivity(), "click39");
		// 增加点击统计功能
		// A course that failed to load or has no class group has no group to open.
		if (course == null || course.getCluster_pointer() == null) {
			return;
		}
		// The key is appended after an already percent-encoded address; "%"+"3D" is the encoded
		// '=' for the k parameter.
		String keyvalue=course.getCluster_pointer().getQqkey();
		Intent intent = new Intent();
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%"+"3D"+keyvalue));
		// startActivity throws when no installed app handles this scheme; that case shows a short
		// toast instead.
		try {
			startActivity(intent);
		} catch (Exception e) {
			VdsAgent.showToast(Toast.makeText(getActivity(),"未安装手Q或安装的版本不支持",Toast.LENGTH_SHORT));
		}
	}
	/**
	 * Uses the first TeacherInfo whose livecourse_objectid matches. No match returns early, and a
	 * query error, or an answer after the view is gone, adds nothing.
	 */
	public void lazyLoad(){
		AVQuery<TeacherInfo>infoAvQuery=TeacherInfo.getQuery(TeacherInfo.class);
		infoAvQuery.whereEqualTo("livecourse_objectid",course.getObjectId());
		infoAvQuery.include("teachers");
		infoAvQuery.getFirstInBackground(new GetCallback() {
			@Override
			public void done(AVObject avObject, AVException e) {

					bindTeachers((TeacherInfo) avObject, e);
				}
			public void bindTeachers(TeacherInfo teacherInfo,AVException e){
				if(e==null && idGallery != null) {
					if (teacherInfo == null) {
						return;
					}
					// One gallery item per teacher is added at once. Its text and image are filled
					// only when Glide delivers the avatar, so a failed image load leaves the item
					// blank.
					for (final Teacher teacher : teacherInfo.getTeachers()) {
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.gallery_course_teacher_item, null);
						final TextView textContent = (TextView) view.findViewById(R.id.tv_content);
						final ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
						idGallery.addView(view);
						Glide.with(getActivity()).load(teacher.getAvatar()).into(new SimpleTarget<GlideDrawable>() {
							@Override
							public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
								// setCompoundDrawables uses the drawable's bounds as they are, so
								// the bounds are set first; the avatar is placed above the text.
								textContent.setCompoundDrawables(null, setDrawableBounds(drawable), null, null);
								textContent.setText(teacher.getTeacherNickName());
							}

						});
					}
				}
			}
		});
	}
	/**
	 * The client is created with the fragment, before initListeners hands it to the WebView.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public void onReceivedSslError(WebView view,
									   SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);// 默认处理方式：拒绝无效证书
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
									String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		// 拦截页面中连接的跳转
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the link in the same WebView.
			view.loadUrl(url);
			return false;
		}
	};
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets the views to null, which the idGallery check in lazyLoad's callback depends on.
		ButterKnife.unbind(this);
	}

	/**
	 * Sizes the drawable to its own minimum size and returns the same object; with a minimum of 48
	 * by 48, the bounds become (0, 0, 48, 48).
	 */
	public Drawable setDrawableBounds(Drawable drawable){
		int width = drawable.getMinimumWidth();
		int height = drawable.getMinimumHeight();
		drawable.setBounds(0, 0, width, height);
		return drawable;
	}
}
