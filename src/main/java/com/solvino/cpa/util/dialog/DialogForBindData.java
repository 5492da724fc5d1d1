/*
 * Builds a dialog from the hand-in layout without attaching any click handlers, so only a back
 * press or an outside touch closes it. The lazily created singleton holds no state, and each call
 * returns a new Dialog.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.solvino.cpa.R;

public class DialogForBindData {

    private DialogForBindData() {
    }

    static class Nested {
        private static DialogForBindData INSTANCE = new DialogForBindData();
    }

    public static DialogForBindData getInstance() {
        return DialogForBindData.Nested.INSTANCE;
    }

    public Dialog buildDialog(Context context) {
        //dialog真面目
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);

        View view = View.inflate(context, R.layout.dialog_hang_in, null);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }

}
