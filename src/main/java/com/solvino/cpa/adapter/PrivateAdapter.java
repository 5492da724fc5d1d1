/*
 * Shows private messages in a list. Each row gets the message content rendered as HTML, its date
 * and its sender, and then starts a Glide load of the teacher-head image. When the image arrives,
 * the sender label switches to the teacher's name with the image as its left icon. The load's
 * target is kept in the row's holder, so a recycled row can cancel it before it starts the next
 * one.
 */
package com.solvino.cpa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solvino.cpa.R;
import com.solvino.cpa.adapter.base.BaseItemAdapter;
import com.solvino.cpa.domain.PersonMessage;
import com.solvino.cpa.util.CommonUtil;

public class PrivateAdapter extends BaseItemAdapter<PersonMessage> {

    private Context context;

    public PrivateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();

        } else {
            convertView = inflater.inflate(R.layout.item_private_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // items comes from the base class, and position must lie within it.
        final PersonMessage personMessage = items.get(position);
        CommonUtil.setHtmlText(context, viewHolder.tvContent, personMessage.getContent(), "-1");
        viewHolder.tvTime.setText(personMessage.getDate());
        // This text is shown until the image load succeeds; if the load never succeeds, the sender
        // stays.
        viewHolder.tvTeacher.setText(personMessage.getSendpeople());
        // A recycled row drops the icon and the pending load of the message it showed before.
        viewHolder.tvTeacher.setCompoundDrawables(null, null, null, null);
        if (viewHolder.teacherHead != null) {
            Glide.clear(viewHolder.teacherHead);
        }
        // The callback below needs a final reference, and viewHolder is assigned in two branches
        // above.
        final ViewHolder finalViewHolder = viewHolder;
        // into returns the same target, so storing it lets the next bind of this row clear this
        // load.
        viewHolder.teacherHead = Glide.with(context).load(personMessage.getTeacherhead()).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The text and the icon change together, and only when the load succeeds.
                finalViewHolder.tvTeacher.setText(personMessage.getTeachername());
                //设置图标的边界，setCompoundDrawables 需要
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                finalViewHolder.tvTeacher.setCompoundDrawables(drawable, null, null, null);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_teacher)
        TextView tvTeacher;
        @Bind(R.id.tv_content)
        TextView tvContent;
        /** The teacher-head load of the message this row shows. */
        SimpleTarget<GlideDrawable> teacherHead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
