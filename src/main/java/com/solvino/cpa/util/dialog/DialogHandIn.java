/*
 * Builds a confirmation dialog with two choices: continue, which cancels it, and hand in, which is
 * passed to the caller. Instances come from a lazily created singleton, and each call returns a
 * new Dialog.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;

public class DialogHandIn {

    private DialogHandIn() {
    }

    static class Nested {
        private static DialogHandIn INSTANCE = new DialogHandIn();
    }

    public static DialogHandIn getInstance() {
        return DialogHandIn.Nested.INSTANCE;
    }

    public Dialog buildDialog(Context context, View.OnClickListener listener) {
        //dialog真面目
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        View view = View.inflate(context, R.layout.dialog_hang_in, null);
        TextView continueTv = (TextView) view.findViewById(R.id.tv_continue);
        TextView handInTv = (TextView) view.findViewById(R.id.tv_hand_in);
        continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The caller's listener does not close the dialog; it stays open unless that listener
        // dismisses it.
        handInTv.setOnClickListener(listener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

}
