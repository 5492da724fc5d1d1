/*
 * Binds the point image, the title and the cut line of a system-message row into the holder by
 * resource id, and nulls them on unbind.
 */
package com.solvino.cpa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class SystemAdapter$ViewHolder$$ViewBinder<T extends SystemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'");
        target.ivPoint = finder.castView(view, R.id.iv_point, "field 'ivPoint'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The field is a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id._v_cut_line, "field 'VCutLine'");
        target.VCutLine = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the row's views be released.
        target.ivPoint = null;
        target.tvTitle = null;
        target.VCutLine = null;
    }
}
