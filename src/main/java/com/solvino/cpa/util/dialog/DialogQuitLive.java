/*
 * A holder-class singleton that builds the leave-live-room dialog through
 * DialogQuitScore.twoButtons. "退出" on the left runs confirm and "取消" on the right runs cancel. The
 * buttons do not dismiss the dialog; the listeners must.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;


/**
 * Asks whether to leave the live room.
 */
public class DialogQuitLive {

    private DialogQuitLive() {
    }

    static class Nested {
        private static DialogQuitLive INSTANCE = new DialogQuitLive();
    }

    public static DialogQuitLive getInstance() {
        return Nested.INSTANCE;
    }

    public Dialog createDialog(Context context, View.OnClickListener confirm, View.OnClickListener cancel) {
        return DialogQuitScore.twoButtons(context, "确定退出直播间吗？", "退出", confirm, "取消", cancel);
    }
}
