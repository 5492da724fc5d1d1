/*
 * Builds a year-and-month picker dialog that stores the current user's graduation year. It reuses
 * the date picker layout and hides the day column. On confirm, it writes "year-month" to the user
 * in a background save and closes. The save result then either posts
 * PersoninfoEvent.GRADUATIONYEAR or shows an error toast. Unlike the other dialogs here, the built
 * dialog and its views live in singleton fields.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.PersoninfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 毕业年份的dialog
 */
public class DialogForGraduationYear {

    private static DialogForGraduationYear INSTANCE = new DialogForGraduationYear();
    /**
     * Each buildDialog call replaces these fields, and the confirm listener reads datePicker and
     * dialog when clicked, so it acts on the most recently built dialog.
     */
    private Dialog dialog;
    private TextView confirmButton;
    private DatePicker datePicker;

    public static DialogForGraduationYear getInstance() {

        return INSTANCE;
    }

    public Dialog buildDialog(final Context context, int year, int month) {
        dialog = new Dialog(context, R.style.custom_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_data_picker, null);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        confirmButton = (TextView) inflate.findViewById(R.id.tv_confirm);
        datePicker = (DatePicker) inflate.findViewById(R.id.dp_date);
        // 隐藏日
        ((ViewGroup)((ViewGroup)datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        // Only year and month are shown, so day 1 is passed; month is 1-based here and 0-based in
        // the picker.
        datePicker.updateDate(year, month - 1, 1);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String year = datePicker.getYear() + "";
                String month = (datePicker.getMonth() + 1) + "";
                String graduationyear;
                // The month is not padded: 2020 with month index 5 gives "2020-6".
                graduationyear = year + "-" + month;
                User user = User.getCurrentUser();
                user.setGraduationyear(graduationyear);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            EventBus.getDefault().post(PersoninfoEvent.GRADUATIONYEAR);
                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "对不起，保存失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                // Closes right after starting the save; the toast comes later from the callback.
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
