// Stand-in for the GenSee SDK's chat input; emoticons are inserted as their names.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getChatText() {
        return getText().toString();
    }

    public String getRichText() {
        return getText().toString();
    }

    public void insertAvatar(String name, int unused) {
        getText().insert(Math.max(getSelectionStart(), 0), name);
    }
}
