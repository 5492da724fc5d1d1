/*
 * Wires the live activity's layout to its fields and click handlers. bind looks up each required
 * view in the source by resource id, casts it into the matching field of the target, and for
 * clickable ids attaches a listener that calls the target's handler method. unbind sets the same
 * ten fields back to null so the activity stops referring to the views. It does not touch the
 * listeners, which stay attached to the views themselves.
 */
package com.solvino.cpa.module.living.living;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class LiveAutoActivity$$ViewBinder<T extends com.solvino.cpa.module.living.living.LiveAutoActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails, naming the field or method from its description string, when an id
	 * is missing from the source. Binding therefore stops at the first absent view instead of
	 * leaving a field null.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
		target.liveAutoDocRl = finder.castView(view, R.id.live_auto_doc_rl, "field 'liveAutoDocRl'");
		view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
		target.pager = finder.castView(view, R.id.pager, "field 'pager'");
		view = finder.findRequiredView(source, R.id.rll_footer, "field 'rllFooter'");
		target.rllFooter = finder.castView(view, R.id.rll_footer, "field 'rllFooter'");
		// The liveshow view is both stored in a field and given a click handler, so its
		// description names both uses.
		view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
		target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
		// DebouncingOnClickListener drops further clicks until it resets on the main thread, so a
		// quick double tap calls the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View v
			) {
				target.liveshow();
			}
		});
		view = finder.findRequiredView(source, R.id.root, "field 'root'");
		target.root = finder.castView(view, R.id.root, "field 'root'");
		view = finder.findRequiredView(source, R.id.ly_float, "field 'lyFloat'");
		target.lyFloat = finder.castView(view, R.id.ly_float, "field 'lyFloat'");
		view = finder.findRequiredView(source, R.id.ll_min, "field 'll_min'");
		target.ll_min = finder.castView(view, R.id.ll_min, "field 'll_min'");
		view = finder.findRequiredView(source, R.id.tab, "field 'tabs'");
		target.tabs = finder.castView(view, R.id.tab, "field 'tabs'");
		view = finder.findRequiredView(source, R.id.iv_loading_img, "field 'ivLoadingImg'");
		target.ivLoadingImg = finder.castView(view, R.id.iv_loading_img, "field 'ivLoadingImg'");
		view = finder.findRequiredView(source, R.id.ll_soon_play, "field 'llSoonPlay'");
		target.llSoonPlay = finder.castView(view, R.id.ll_soon_play, "field 'llSoonPlay'");
		// The change, min, full_iv and iv_back views are looked up only to attach their listeners;
		// no field keeps a reference to them.
		view = finder.findRequiredView(source, R.id.change, "method 'qiehuan'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View v
			) {
				target.qiehuan();
			}
		});
		view = finder.findRequiredView(source, R.id.min, "method 'close'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View v
			) {
				target.close();
			}
		});
		view = finder.findRequiredView(source, R.id.full_iv, "method 'onClickForFull'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View v
			) {
				target.onClickForFull();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickForBack'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View v
			) {
				target.onClickForBack();
			}
		});
	}

	/**
	 * Only the bound fields are cleared. The target must be bound again before any of these fields
	 * is read.
	 */
	@Override
	public void unbind(T target) {
		target.liveAutoDocRl = null;
		target.pager = null;
		target.rllFooter = null;
		target.liveshow = null;
		target.root = null;
		target.lyFloat = null;
		target.ll_min = null;
		target.tabs = null;
		target.ivLoadingImg = null;
		target.llSoonPlay = null;
	}
}
