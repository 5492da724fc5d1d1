/*
 * Builds a bottom sheet offering three choices: pick a photo from the phone, take a picture or
 * cancel. The first two clicks go to the caller's listeners, while cancel closes the sheet. The
 * content is sized to the width from ScreenUtils.getScreenWidth, and the window is then pinned to
 * the bottom left, so the sheet runs along the bottom edge. The singleton holds no state; each
 * call returns a new Dialog.
 */
package com.solvino.cpa.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvino.cpa.R;
import com.solvino.cpa.util.ScreenUtils;

public class DialogChangeAvatar {

    private DialogChangeAvatar() {
    }

    static class Nested {
        private static DialogChangeAvatar INSTANCE = new DialogChangeAvatar();
    }

    public static DialogChangeAvatar getInstance() {
        return DialogChangeAvatar.Nested.INSTANCE;
    }

    /**
     * choosePhotoListener serves picking from the phone, takePictureListener taking a picture;
     * neither closes the dialog unless the caller does.
     */
    public Dialog buildDialog(Context context, View.OnClickListener choosePhotoListener, View.OnClickListener takePictureListener) {
        //dialog真面目
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        //加载布局
        View view = View.inflate(context, R.layout.dialog_change_photo, null);
        //初始化控件
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // 获取点击事件
        TextView choice = (TextView) view.findViewById(R.id.choice_from_phone);
        // 获取点击事件
        TextView take = (TextView) view.findViewById(R.id.tv_take_picture);

        choice.setOnClickListener(choosePhotoListener);
        take.setOnClickListener(takePictureListener);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss() closes without firing a cancel listener, unlike a back press.
                dialog.dismiss();
            }
        });
        // 将布局设置给Dialog
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT));
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom-left gravity, x and y are offsets from that corner, so zero places the sheet
        // flush against the left and bottom edges.
        lp.x = 0;
        lp.y = 0;
        //将属性设置给窗口
        window.setAttributes(lp);
        return dialog;
    }

}
