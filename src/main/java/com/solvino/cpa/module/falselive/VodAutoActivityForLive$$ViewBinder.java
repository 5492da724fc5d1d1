/*
 * Connects VodAutoActivityForLive's view fields and click handlers to views found by id in a
 * source object. bind looks up each required view, casts it into the matching target field, and
 * attaches debouncing click listeners that call five target methods. unbind later sets the ten
 * fields back to null, so bind must have run first for the target to hold any views.
 */
package com.solvino.cpa.module.falselive;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solvino.cpa.R;

public class VodAutoActivityForLive$$ViewBinder<T extends VodAutoActivityForLive> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which fails binding when the id is absent
        // from source. castView then casts the view to the field's declared type. The quoted text
        // only names the field or method for that failure message.
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.liveDetailDocRl = finder.castView(finder.findRequiredView(source, R.id.live_detail_doc_rl, "field 'liveDetailDocRl'"), R.id.live_detail_doc_rl, "field 'liveDetailDocRl'");
        target.ll_min = finder.castView(finder.findRequiredView(source, R.id.ll_min, "field 'll_min'"), R.id.ll_min, "field 'll_min'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.llYc = finder.castView(finder.findRequiredView(source, R.id.ll_yc, "field 'llYc'"), R.id.ll_yc, "field 'llYc'");
        target.ll_no_live = finder.castView(finder.findRequiredView(source, R.id.ll_no_live, "field 'll_no_live'"), R.id.ll_no_live, "field 'll_no_live'");
        target.llNoLiveTitle = finder.castView(finder.findRequiredView(source, R.id.ll_no_live_title, "field 'llNoLiveTitle'"), R.id.ll_no_live_title, "field 'llNoLiveTitle'");
        target.llNoLiveContent = finder.castView(finder.findRequiredView(source, R.id.ll_no_live_content, "field 'llNoLiveContent'"), R.id.ll_no_live_content, "field 'llNoLiveContent'");
        // The liveshow view is fetched once and serves both as the field value and as the click
        // target, which is why its description string names both uses.
        View view = finder.findRequiredView(source, R.id.liveshow, "field 'liveshow' and method 'liveshow'");
        target.liveshow = finder.castView(view, R.id.liveshow, "field 'liveshow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.liveshow();
            }
        });
        // Views bound only for clicks reuse the local view variable, and no target field keeps
        // them.
        view = finder.findRequiredView(source, R.id.change, "method 'change'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
        // The view with id min calls close, not a method named after the id.
        view = finder.findRequiredView(source, R.id.min, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickForZx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickForZx();
            }
        });
    }

    /**
     * Only the ten fields are nulled. The click listeners set in bind stay attached to their views
     * and still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.pager = null;
        target.root = null;
        target.liveDetailDocRl = null;
        target.ll_min = null;
        target.tabs = null;
        target.llYc = null;
        target.ll_no_live = null;
        target.llNoLiveTitle = null;
        target.llNoLiveContent = null;
        target.liveshow = null;
    }
}
