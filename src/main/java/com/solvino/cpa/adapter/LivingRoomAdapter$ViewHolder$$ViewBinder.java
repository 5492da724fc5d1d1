/*
 * Binds the three text views of a live-room list row into the holder's fields by resource id, and
 * clears them again on unbind.
 */
package com.solvino.cpa.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvino.cpa.R;

public class LivingRoomAdapter$ViewHolder$$ViewBinder<T extends LivingRoomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name in its message if the layout lacks the id,
        // and castView then casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_living_title, "field 'tvLivingTitle'");
        target.tvLivingTitle = finder.castView(view, R.id.tv_living_title, "field 'tvLivingTitle'");
        view = finder.findRequiredView(source, R.id.tv_living_content, "field 'tvLivingContent'");
        target.tvLivingContent = finder.castView(view, R.id.tv_living_content, "field 'tvLivingContent'");
        view = finder.findRequiredView(source, R.id.tv_living_entrance, "field 'tvLivingEntrance'");
        target.tvLivingEntrance = finder.castView(view, R.id.tv_living_entrance, "field 'tvLivingEntrance'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row's views be released.
        target.tvLivingTitle = null;
        target.tvLivingContent = null;
        target.tvLivingEntrance = null;
    }
}
