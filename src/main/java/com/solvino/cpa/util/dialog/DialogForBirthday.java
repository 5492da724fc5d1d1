/*
 * Builds a date-picker dialog that sets the current user's birthday. The picker starts at the
 * given date. Confirm formats the chosen date, starts a background save on the current user and
 * closes the dialog at once. When the save finishes, success posts PersoninfoEvent.BIRTHDAY on the
 * default EventBus with a toast, and failure shows an error toast, both through the captured
 * Context.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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

public class DialogForBirthday {

    /**
     * Eager singleton. The dialog and picker stay local to each build, so it keeps no screen alive.
     */
    private static DialogForBirthday INSTANCE = new DialogForBirthday();

    public static DialogForBirthday getInstance() {

        return INSTANCE;
    }

    /**
     * month is 1-based here, but the picker takes a 0-based month, hence month - 1: 3 for March
     * becomes index 2.
     */
    public Dialog buildDialog(final Context context, int year, int month, final int date) {
        final Dialog dialog = new Dialog(context, R.style.custom_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_data_picker, null);
        dialog.setContentView(inflate, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        TextView confirmButton = (TextView) inflate.findViewById(R.id.tv_confirm);
        final DatePicker datePicker = (DatePicker) inflate.findViewById(R.id.dp_date);
        datePicker.updateDate(year, month - 1, date);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String year = datePicker.getYear() + "";
                String month = (datePicker.getMonth() + 1) + "";
                String date = datePicker.getDayOfMonth() + "";
                String birthday;
                // Month and day are padded to two digits so the value reads as yyyy-MM-dd: year
                // 2001, month index 2 and day 5 give "2001-03-05". The year is not padded.
                if (month.length() < 2) {
                    month = "0" + month;
                }
                if (date.length() < 2) {
                    date = "0" + date;
                }
                birthday = year + "-" + month + "-" + date;
                User user = User.getCurrentUser();
                user.setBirth(birthday);
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            EventBus.getDefault().post(PersoninfoEvent.BIRTHDAY);
                            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "对不起，保存失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                // Runs right after the save is started rather than from the callback, so the
                // dialog closes before the result is known.
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
