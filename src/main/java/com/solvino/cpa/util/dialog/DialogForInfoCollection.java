/*
 * Builds a dialog that asks for a number tied to a Liveforyx entry and shows caller-supplied hint
 * text. Commit packs the input, the Liveforyx and, when present, the user into a Qqnumber and
 * queues it with saveEventually. It then shows the confirmation toast and closes without waiting
 * for a result. Instances come from a lazily created singleton, with a new Dialog per call.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvino.cpa.R;
import com.solvino.cpa.domain.Liveforyx;
import com.solvino.cpa.domain.Qqnumber;
import com.solvino.cpa.domain.User;

/**
 * 弹出收集用户信息的输入框的dialog
 */
public class DialogForInfoCollection {

    private String label;
    private String hint;
    private boolean submitted = false;
    private boolean collected;

    private DialogForInfoCollection() {
    }

    static class Nested {
        private static DialogForInfoCollection INSTANCE = new DialogForInfoCollection();
    }

    public static DialogForInfoCollection getInstance() {
        return DialogForInfoCollection.Nested.INSTANCE;
    }

    public Dialog buildDialog(final Context context, final User user, final Liveforyx liveforyx, String hintText) {
        // dialog真面目
        final Dialog dialog = new Dialog(context, R.style.loading_transparent_dialog);
        // 加载布局
        View view = View.inflate(context, R.layout.dialog_live_info_collection, null);
        // 获取控件
        final EditText input = (EditText) view.findViewById(R.id.et_qqnumber);
        SpannableString hint = new SpannableString(hintText);
        input.setHint(hint);

        TextView commit = (TextView) view.findViewById(R.id.tv_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as typed, so an empty string is saved as well.
                String number = input.getText().toString();
                Qqnumber qqnumber = new Qqnumber();
                qqnumber.setQqnumber(number);
                qqnumber.setLiveforyx(liveforyx);
                // A null user is allowed; the Qqnumber is then saved without one.
                if (user != null) {
                    qqnumber.setUser(user);
                }
                // Any exception thrown while queuing the save is caught and dropped, so the toast
                // and dismiss below still run.
                try {
                    qqnumber.saveEventually();
                } catch (Exception e) {
                    Throwable cause = e.getCause();
                }
                Toast.makeText(context, "您已提交成功，稍后会有课程顾问联系您哦！", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;

    }
}
