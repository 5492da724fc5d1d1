/*
 * Row view for one private message. It inflates item_person_message into itself and binds its two
 * text views. showMessage fills the recipient label and hands the message body to CommonUtil for
 * HTML rendering.
 */
package com.solvino.cpa.view.videoplayer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.R;
import com.solvino.cpa.util.CommonUtil;

public class CoursePrivateMessageView extends LinearLayout {
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_content)
    TextView tvContent;

    private Context context;

    public CoursePrivateMessageView(Context context) {
        super(context);
        initView(context);
        this.context = context;
    }

    public CoursePrivateMessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        this.context = context;
    }

    public CoursePrivateMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The layout is inflated without a parent, so addView supplies the full-width,
        // wrap-content params. The bind must precede showMessage, or tvUser and tvContent are
        // null.
        View view = inflate(getContext(), R.layout.item_person_message, null);
        ButterKnife.bind(this, view);
        addView(view, params);
    }

    public void showMessage(String sender, String message, String messageId) {
        // String concatenation turns a null sender into "To:null".
        tvUser.setText("To:" + sender);
        // The body is rendered by CommonUtil.setHtmlText, which also receives the message id. The
        // context field it passes is set by the time any caller can reach this method.
        CommonUtil.setHtmlText(context, tvContent, message, messageId);
    }

}
