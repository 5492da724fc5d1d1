/*
 * Binds the time, sender and content text views of a private-message row into the holder by
 * resource id, and nulls them on unbind.
 */
package com.solvino.cpa.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class PrivateAdapter$ViewHolder$$ViewBinder<T extends PrivateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails with the quoted field name, and castView casts the found view to the
        // field's type.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
        target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the row's views be released.
        target.tvTime = null;
        target.tvTeacher = null;
        target.tvContent = null;
    }
}
