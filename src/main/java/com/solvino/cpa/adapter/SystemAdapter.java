/*
 * Fills system-message rows with the title and shows or hides a point image for each message. It
 * reuses the holder tagged on a recycled row, or inflates and binds a new one.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.R;
import com.solvino.cpa.adapter.base.BaseItemAdapter;
import com.solvino.cpa.domain.SystemMessage;

public class SystemAdapter extends BaseItemAdapter<SystemMessage> {

    private Context context;

    public SystemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();

        } else {
            convertView = inflater.inflate(R.layout.item_system_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        SystemMessage systemMessage = items.get(position);
        viewHolder.tvTitle.setText(systemMessage.getTitle());
        // Only a showpoint of exactly 1 hides the point; 0 or any other value shows it. INVISIBLE,
        // not GONE, keeps the image's space, so the title does not shift between rows.
        if (systemMessage.getShowpoint() == 1) {
            viewHolder.ivPoint.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set in both branches, so a recycled row never keeps the previous
            // message's state.
            viewHolder.ivPoint.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_point)
        ImageView ivPoint;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id._v_cut_line)
        View VCutLine;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
