package com.solvino.cpa.adapter;

import android.content.Context;

import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.view.OnChatVodAdapter;

import java.util.ArrayList;

/**
 * Chat rows of the simulated live room: the recorded-session chat adapter fed a whole list.
 */
public class ChatMessageAdapter extends OnChatVodAdapter {

    public ChatMessageAdapter(Context context) {
        super(context);
    }

    public void setMessages(ArrayList<PublicMessage> messages) {
        initvodChat(messages);
    }
}
