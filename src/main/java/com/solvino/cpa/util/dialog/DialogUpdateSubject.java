/*
 * A singleton that builds a progress dialog and keeps its ProgressBar, so update code can move the
 * bar after create. getProgressBar is null until create has run once.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.solvino.cpa.R;

/**
 * Progress dialog shown while the question bank is updated.
 */
public class DialogUpdateSubject {

    /**
     * Only the bar of the latest create is kept. A second create replaces it, and the earlier
     * dialog's bar can then no longer be reached here.
     */
    private ProgressBar progressBar;

    private DialogUpdateSubject() {
    }

    static class Nested {
        private static DialogUpdateSubject INSTANCE = new DialogUpdateSubject();
    }

    public static DialogUpdateSubject getInstance() {
        return Nested.INSTANCE;
    }

    public Dialog create(Context context) {
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        View view = View.inflate(context, R.layout.dialog_update_subject, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_update);
        // Back cannot close it, so the code running the update has to dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }

    /** The bar of the dialog created last. */
    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
