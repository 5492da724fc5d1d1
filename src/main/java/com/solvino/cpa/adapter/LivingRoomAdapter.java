/*
 * Fills list rows for live rooms. It reuses a recycled row and the holder tagged on it, or
 * inflates a fresh row and binds a new holder when none is given.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.R;
import com.solvino.cpa.adapter.base.BaseItemAdapter;
import com.solvino.cpa.domain.Liveforyx;

public class LivingRoomAdapter extends BaseItemAdapter<Liveforyx> {

    public LivingRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so no view lookup is repeated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();

        } else {
            convertView = inflater.inflate(R.layout.item_living_room, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        Liveforyx liveforyx = getItemAt(position);
        viewHolder.tvLivingTitle.setText(liveforyx.getName());
        // The int sum runs before the string join, so position 0 reads as room 1: "1号直播间    "
        // followed by the start time, a dash and the end time.
        viewHolder.tvLivingContent.setText(position + 1 + "号直播间    " + liveforyx.getStart_time() + "-" + liveforyx.getEnd_time());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_living_title)
        TextView tvLivingTitle;
        @Bind(R.id.tv_living_content)
        TextView tvLivingContent;
        @Bind(R.id.tv_living_entrance)
        TextView tvLivingEntrance;

        /**
         * Binding happens once per inflated row, through the generated binder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
