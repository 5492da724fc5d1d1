/*
 * Builds two-button dialogs. create makes the quit-or-rate prompt, and twoButtons is the shared
 * builder that DialogQuitLive also uses. The singleton holds no state, so each call returns a new
 * Dialog.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;

/**
 * On leaving a recorded session: quit, or rate it first.
 */
public class DialogQuitScore {

    private DialogQuitScore() {
    }

    static class Nested {
        private static DialogQuitScore INSTANCE = new DialogQuitScore();
    }

    public static DialogQuitScore getInstance() {
        return Nested.INSTANCE;
    }

    public Dialog create(Context context, View.OnClickListener quit, View.OnClickListener rate) {
        return twoButtons(context, "给本节课打个分再走吧", "退出", quit, "去评分", rate);
    }

    /**
     * Package-private so other dialogs here can reuse the layout. The left listener gets the left
     * label, the right listener the right one.
     */
    static Dialog twoButtons(Context context, String message, String left, View.OnClickListener leftListener,
                             String right, View.OnClickListener rightListener) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        View view = View.inflate(context, R.layout.dialog_two_buttons, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        TextView leftButton = (TextView) view.findViewById(R.id.tv_left);
        TextView rightButton = (TextView) view.findViewById(R.id.tv_right);
        leftButton.setText(left);
        rightButton.setText(right);
        // The listeners are attached as they are, so a tap runs the caller's code but does not
        // close the dialog unless that code does.
        leftButton.setOnClickListener(leftListener);
        rightButton.setOnClickListener(rightListener);
        // Back or a tap outside closes the dialog without calling either listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }
}
