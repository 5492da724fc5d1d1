/*
 * Shows chat messages for recorded playback in a list. initvodChat swaps in a PublicMessage list,
 * and each getView call inflates a fresh row, builds a ViewHolder on it and calls init for that
 * position. The ViewHolder constructor writes its three looked-up views into adapter-level fields,
 * and init reads those same fields. A holder must therefore be initialised before the next one is
 * built, which getView does by calling the two back to back.
 */
package com.gensee.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.rtdemo.chat.AbsChatMessage;
import com.gensee.rtdemo.chat.PublicMessage;
import com.solvino.cpa.R;
import com.solvino.cpa.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播聊天消息
 *
 */
public class OnChatVodAdapter extends AbstractAdapter<AbsChatMessage> {
    /**
     * These view fields are shared by all rows, and each ViewHolder constructor overwrites them
     * with the views of the row it was built on.
     */
    private TextView mTimetext;
    private MyTextViewEx mViewContextText;
    private TextView mSendNameText;
    private List<PublicMessage> mList = new ArrayList<>();
    private Context mContext;
    private long mUserId;

    public OnChatVodAdapter(Context context) {
        super(context);
        mList.clear();
        mContext = context;
    }

    /**
     * 初始化
     */
    public void initvodChat(ArrayList<PublicMessage> messages) {
        // Keeps the caller's list itself, so later changes to it appear after the next
        // notifyDataSetChanged, and a null list would make getCount throw.
        mList = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = createView();
        AbstractViewHolder holder = createViewHolder(view);
        view.setTag(holder);
        holder.init(position);
        return view;
    }


    @Override
    protected View createView() {
        return LayoutInflater.from(mContext)
                .inflate(R.layout.chat_listitem_layout, null);
    }

    @Override
    protected AbstractViewHolder createViewHolder(View view) {
        return new OnChatVodAdapter.ViewHolder(view);
    }

    protected class ViewHolder extends AbstractViewHolder {

        public ViewHolder(View view) {
            mViewContextText = (MyTextViewEx) view
                    .findViewById(R.id.chatcontexttextview);
            mTimetext = (TextView) view.findViewById(R.id.chattimetext);
            mSendNameText = (TextView) view.findViewById(R.id.chatnametext);
        }

        @Override
        public void init(int pos) {
            mSendNameText.setText(CommonUtil.maskPhone(mList.get(pos).getSendUserName()) + " : ");
            // Only these two exact names, each ending in a space, get the ff9a00 colour, and every
            // other sender gets cba162.
            if (mList.get(pos).getSendUserName().equals("班主任 ") || mList.get(pos).getSendUserName().equals("讲师 ")) {
                mSendNameText.setTextColor(context.getResources().getColor(R.color.color_ff9a00));
            } else {
                mSendNameText.setTextColor(context.getResources().getColor(R.color.color_cba162));

            }

            if (mList.get(pos).getRich()!=null){
                mViewContextText.setRichText(mList.get(pos).getRich());
            }else{
                mViewContextText.setRichText("未知消息");

            }
        }
    }
}
