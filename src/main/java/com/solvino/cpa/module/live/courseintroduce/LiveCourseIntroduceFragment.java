/*
 * Shows a course introduction page in an embedded WebView: onCreateView inflates the layout and
 * binds the webview field, initListeners loads the address passed in the arguments, and
 * onDestroyView unbinds the field.
 */
package com.solvino.cpa.module.live.courseintroduce;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;

public class LiveCourseIntroduceFragment extends BaseFragment {
	@Bind(R.id.webview)
	WebView webview;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live_course_introduce, null);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		String url = getArguments().getString("url");
		if(!url.startsWith("http")) {
			url = "http://"+url;
		}
		webview.loadUrl(url);
		// Loading each requested URL into the same view and returning true keeps followed links
		// inside this WebView.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
