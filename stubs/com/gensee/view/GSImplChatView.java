// Stand-in for the GenSee SDK's live chat view: a message list and an input whose public messages go through the Player.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gensee.player.Player;

public class GSImplChatView extends LinearLayout {
    private final TextView messages;
    private final EditText input;
    private Player player;

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        messages = new TextView(context);
        scroll.addView(messages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (player != null && text.trim().length() > 0 && player.chatToPublic(text)) {
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        addView(bar);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void onChatMessage(String sender, String text) {
        messages.append((messages.length() > 0 ? "\n" : "") + sender + ": " + text);
    }
}
