/*
 * Shows a document as a PDF and downloads it first when needed. initListeners reads the url and id
 * arguments and checks the local Pdf record. With no record, lazyLoad queues a DownloadManager
 * download into the app's external guodoo folder and saves a record with status 0. Status 0 shows
 * a waiting message and status 2 opens the file. A later DownDocEvent arriving over EventBus opens
 * the file for its doc id.
 */
package com.solvino.cpa.module.living.doc;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Pdf;
import com.solvino.cpa.domain.event.DownDocEvent;

import java.io.File;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.lanreren.core.PdfViewerFragment;

public class LiveDocsFragment extends BaseFragment {
	@Bind(R.id.msg)
	TextView msg;
	/**
	 * Both start empty; setDocInfo can fill them, but initListeners replaces them with the
	 * argument values.
	 */
	private String docId = "";
	private String docUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_live_docs, null);
		ButterKnife.bind(this, parent);
		// Registered per created view and unregistered in onDestroyView.
		EventBus.getDefault().register(this);
		return parent;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		Bundle bundle = getArguments();
		docUrl = bundle.getString("url");
		docId = bundle.getString("id");
		// An id of "1" skips both the record lookup and the download.
		if (docId.equals("1")) {
			return;
		}
		Pdf pdf = DBTiController.getInstance(getActivity()).getPdfByDocId(
				docId);
		if (pdf == null) {
			lazyLoad();
		} else {
			// Any status other than 0 or 2 leaves the view as inflated.
			if (pdf.getStatus() == 0) {
				msg.setText(R.string.downloading_wait);
			}
			if (pdf.getStatus() == 2) {
				showPdf(pdf.getDocid());
			}
		}
	}

	public void setDocInfo(String docid, String url) {
		this.docId = docid;
		this.docUrl = url;
	}

	@Subscribe
	public void onDocDownloadEvent(DownDocEvent event) {
		showPdf(event.getDocid());
	}

	public void showPdf(String docid) {
		// Must match lazyLoad's destination, e.g. docId "42" gives <app external files>/guodoo/42.pdf.
		final String filePath = getActivity().getExternalFilesDir("guodoo")
				+ "/" + docid + ".pdf";
		File file = new File(filePath);
		if (file.exists()) {
			// The path reaches the viewer only through this static field, so it is set before the
			// viewer is added; a missing file shows nothing.
			AppConfig.pdfFilePath = filePath;
			PdfViewerFragment pvf = new PdfViewerFragment();

			getChildFragmentManager().beginTransaction().add(R.id.fl, pvf)
					.commit();

		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			// Clears the support Fragment's private child manager field after detaching; if that
			// field is not found, the detach ends in a RuntimeException.
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	private void lazyLoad() {
		DownloadManager manager = (DownloadManager) getActivity()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		String filename = docId + ".pdf";
		Uri uri = Uri.parse(docUrl);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setDestinationInExternalFilesDir(getActivity(), "guodoo", filename);
		request.setTitle("下载讲义");
		// Above API 13 the notification stays visible after the download completes; older versions
		// use the plain visible mode.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		} else {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		}
		long id = manager.enqueue(request);

		// Saving status 0 with the DownloadManager id lets later lookups treat this document as
		// still downloading.
		Pdf pdf = new Pdf();
		pdf.setDocid(docId);
		pdf.setStatus(0);
		pdf.setDownid(id);
		DBTiController.getInstance(getActivity()).savePdf(pdf);
	}

}
