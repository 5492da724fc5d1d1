/*
 * Finds eight required child views by id in source and assigns each one, cast to its field's type,
 * to the matching field of a CourseLivingView. unbind clears the same eight fields.
 */
package com.solvino.cpa.view.videoplayer;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class CourseLivingView$$ViewBinder<T extends CourseLivingView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_true_living, "field 'ivTrueLiving'");
        target.ivTrueLiving = finder.castView(view, R.id.iv_true_living, "field 'ivTrueLiving'");
        view = finder.findRequiredView(source, R.id.tv_true_live_time, "field 'tvTrueLiveTime'");
        target.tvTrueLiveTime = finder.castView(view, R.id.tv_true_live_time, "field 'tvTrueLiveTime'");
        view = finder.findRequiredView(source, R.id.tv_true_title, "field 'tvTrueTitle'");
        target.tvTrueTitle = finder.castView(view, R.id.tv_true_title, "field 'tvTrueTitle'");
        view = finder.findRequiredView(source, R.id.tv_true_conent, "field 'tvTrueConent'");
        target.tvTrueConent = finder.castView(view, R.id.tv_true_conent, "field 'tvTrueConent'");
        view = finder.findRequiredView(source, R.id.avloading, "field 'avloading'");
        target.avloading = finder.castView(view, R.id.avloading, "field 'avloading'");
        // The view with id LL_true is stored in a RelativeLayout field, so the layout must declare
        // it as a RelativeLayout or the cast fails.
        view = finder.findRequiredView(source, R.id.LL_true, "field 'LLTrue'");
        target.LLTrue = finder.castView(view, R.id.LL_true, "field 'LLTrue'");
        view = finder.findRequiredView(source, R.id.ll_whole, "field 'llWhole'");
        target.llWhole = finder.castView(view, R.id.ll_whole, "field 'llWhole'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    }

    @Override
    public void unbind(T target) {
        // Setting each bound field to null releases the child views, so the target no longer
        // refers to them after unbind.
        target.ivTrueLiving = null;
        target.tvTrueLiveTime = null;
        target.tvTrueTitle = null;
        target.tvTrueConent = null;
        target.avloading = null;
        target.LLTrue = null;
        target.llWhole = null;
        target.ivBg = null;
    }
}
