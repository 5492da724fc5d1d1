/*
 * Builds a dialog showing a numeric count, a rules link and an unlock action; the unlock action
 * responds only when the count is positive. Instances come from a lazily created singleton, and
 * each build call makes a new Dialog.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;

public class DialogCannotUnlock {

    private DialogCannotUnlock() {
    }

    static class Nested {
        private static DialogCannotUnlock INSTANCE = new DialogCannotUnlock();
    }

    public static DialogCannotUnlock getInstance() {
        return Nested.INSTANCE;
    }

    public Dialog buildDialog(Context context, int count, View.OnClickListener ruleListener, View.OnClickListener unlockListener) {
        //dialog真面目
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);

        View view = View.inflate(context, R.layout.dialog_cannot_unlock, null);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        TextView tv_get_rule = (TextView) view.findViewById(R.id.tv_get_rule);
        TextView tv_cannot_unlock = (TextView) view.findViewById(R.id.tv_cannot_unlock);
        // Concatenating with "" passes a CharSequence, whereas setText(int) would treat the number
        // as a string resource id.
        tv_count.setText(count + "");
        // For a count of 0 or below, the unlock view gets no listener, so tapping it does nothing.
        if (count > 0) {
            tv_cannot_unlock.setOnClickListener(unlockListener);
        } else {
            dialog.hide();
        }
        tv_get_rule.setOnClickListener(ruleListener);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

}
