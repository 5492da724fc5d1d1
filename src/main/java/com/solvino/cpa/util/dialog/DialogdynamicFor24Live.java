/*
 * A singleton that builds, shows and returns a transparent loading dialog titled with the given
 * name.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solvino.cpa.R;

/**
 * Loading dialog titled with the live slot's name; it shows itself, the caller only hides it.
 */
public class DialogdynamicFor24Live {

    private DialogdynamicFor24Live() {
    }

    static class Nested {
        private static DialogdynamicFor24Live INSTANCE = new DialogdynamicFor24Live();
    }

    public static DialogdynamicFor24Live getInstance() {
        return Nested.INSTANCE;
    }

    public Dialog buildDialog(Context context, String name) {
        Dialog dialog = new Dialog(context, R.style.loading_transparent_dialog);
        View view = View.inflate(context, R.layout.dialog_dynamic_24live, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(name);
        // Back closes it, so it can disappear before the caller hides it.
        dialog.setCancelable(true);
        dialog.setContentView(view);
        // Shown before it is returned, so callers must not call show again.
        dialog.show();
        return dialog;
    }
}
