/*
 * Finds the user and content TextViews by id in source and assigns them to a
 * CoursePrivateMessageView. unbind sets both fields back to null.
 */
package com.solvino.cpa.view.videoplayer;

import android.view.View;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class CoursePrivateMessageView$$ViewBinder<T extends CoursePrivateMessageView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Either id missing under source makes findRequiredView fail with the quoted field
        // description.
        view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
        target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        target.tvUser = null;
        target.tvContent = null;
    }
}
