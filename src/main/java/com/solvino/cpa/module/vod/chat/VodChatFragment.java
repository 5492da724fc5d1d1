/*
 * Shows playback chat messages in a list, with an image displayed while the list is empty.
 * Messages arrive in batches, are converted to PublicMessage objects and are accumulated in one
 * list that is handed to a lazily created adapter.
 */
package com.solvino.cpa.module.vod.chat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gensee.entity.ChatMsg;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.view.OnChatVodAdapter;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class VodChatFragment extends BaseFragment {


    @Bind(R.id.chat_context_listview)
    ListView chatContextListview;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    private OnChatVodAdapter adapter;

    ArrayList<PublicMessage> messages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_vod_chat, null);
        ButterKnife.bind(this, view);

        // The list view shows iv_empty by itself until the adapter supplies rows.
        chatContextListview.setEmptyView(iv_empty);
        return view;
    }

    /**
     * Requires onCreateView to have run, since it uses the bound list view. An empty batch changes
     * nothing; otherwise the whole accumulated list, not just the new batch, goes to the adapter.
     */
    public void appendMessages(List<ChatMsg> chatMsgs) {
        if (chatMsgs.size() > 0) {
            for (ChatMsg msg : chatMsgs) {
                PublicMessage publicMessage = new PublicMessage();
                publicMessage.setRich(msg.getContent());
                publicMessage.setSendUserName(msg.getSender());
                messages.add(publicMessage);
            }
            initAdapter();

            adapter.initvodChat(messages);
            chatContextListview.setSelection(130);
        }
    }



    /**
     * Creates and attaches the adapter on the first call only; later calls reuse it.
     */
    protected void initAdapter() {
        if (adapter == null) {
            adapter = new OnChatVodAdapter(getActivity());
            chatContextListview.setAdapter(adapter);
        }
    }
}
