/*
 * Builds a confirmation dialog that shows a count text and hands the confirm click to the caller.
 * It closes itself on the other choice, a back press or an outside touch. The holder class creates
 * the single instance on the first getInstance call, and each buildDialog call returns a new
 * Dialog.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;

public class DialogCanUnlock {

    private DialogCanUnlock() {
    }

    static class Nested {
        private static DialogCanUnlock INSTANCE = new DialogCanUnlock();
    }

    public static DialogCanUnlock getInstance() {
        return Nested.INSTANCE;
    }

    public Dialog buildDialog(Context context, String countText, View.OnClickListener listener) {
        //dialog真面目
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);

        View view = View.inflate(context, R.layout.dialog_can_unlock, null);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_think = (TextView) view.findViewById(R.id.tv_think);
        tv_count.setText(countText);
        // The caller's listener is attached as is; the dialog stays open unless that listener
        // closes it.
        tv_sure.setOnClickListener(listener);
        tv_think.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so any cancel listener the caller sets on the
                // returned dialog also runs.
                dialog.cancel();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

}
