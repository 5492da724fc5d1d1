/*
 * Shows a live course passed in as a serialized extra and sells it. pay builds an order string,
 * signs it when a key is configured, and hands it to PayClient, which answers through onResult. On
 * a paid result a HavedLiveCourse record linking the user and the course is saved. Only after that
 * save succeeds are the success events posted and the screen closed. If the extra cannot be
 * parsed, the activity finishes before any layout is set.
 */
package com.solvino.cpa.module.pay;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.paysdk.PayClient;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.domain.event.PaySuccessEvent;
import com.solvino.cpa.domain.event.RefreshHavedLiveCourseEvent;
import com.solvino.cpa.module.pay.crypto.RsaSigner;
import com.solvino.cpa.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买直播课：extra "livecourse" is LiveCourse.toString(). Ownership is recorded only on a paid answer.
 */
public class PayDetailActivity extends BaseActivity implements PayClient.Callback {
    private LiveCourse course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception thrown while parsing finishes the activity, and returning here skips
        // setContentView.
        try {
            course = (LiveCourse) LiveCourse.parseAVObject(getIntent().getStringExtra("livecourse"));
        } catch (Exception e) {
            finish();
            return;
        }
        setContentView(R.layout.activity_pay_detail);
    }

    @Override
    protected void initData() {
        TitleBar tb = (TitleBar) findViewById(R.id.tb);
        tb.get_tv_center_title().setText(R.string.pay_detail);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_name)).setText(course.getName());
        ((TextView) findViewById(R.id.tv_teacher)).setText("讲师:" + course.getTeachers());
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + course.getPrice() / 100.0);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment runs only when checkLogin(true) passes.
                if (checkLogin(true)) pay();
            }
        });
    }

    /**
     * The order id joins the user id, the course id and the current millis, as in u1_c9_<millis>,
     * so repeated attempts on the same course get distinct ids. Prices are kept in cents: a price
     * of 9900 becomes total_fee=99.0.
     */
    private void pay() {
        String order = "out_trade_no=" + getUserObjectId() + "_" + course.getObjectId() + "_" + System.currentTimeMillis()
                + "&subject=" + Uri.encode(course.getName()) + "&total_fee=" + course.getPrice() / 100.0;
        String key = getString(R.string.pay_private_key);
        // When the key resource is empty, no signature is made and the plain order is sent.
        // Otherwise the signature is URL-encoded and appended as the sign field.
        String sign = key.isEmpty() ? null : RsaSigner.sign(order, key);
        new PayClient().pay(sign == null ? order : order + "&sign=" + Uri.encode(sign), this);
    }

    @Override
    public void onResult(boolean paid, String order) {
        // An unpaid result only shows a toast, and the screen stays open for another attempt.
        if (!paid) {
            VdsAgent.showToast(Toast.makeText(this, "支付未完成", Toast.LENGTH_SHORT));
            return;
        }
        HavedLiveCourse haved = new HavedLiveCourse();
        haved.setUser_pointer(User.getCurrentUser());
        haved.setLivecourse_pointer(course);
        // The record starts with status 0 and stores the price in cents, as a string.
        haved.put("status", 0);
        haved.setPrice(String.valueOf(course.getPrice()));
        haved.setChannel(AppConfig.packageChannel);
        haved.setPlatform(AppConfig.platformName);
        haved.setRemark(AppConfig.lastError);
        // Events are posted only after the purchase record has been stored. If saving fails, the
        // user is told, the screen stays open, and no events are sent.
        haved.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e != null) {
                    VdsAgent.showToast(Toast.makeText(PayDetailActivity.this, "购买记录保存失败", Toast.LENGTH_SHORT));
                    return;
                }
                VdsAgent.showToast(Toast.makeText(PayDetailActivity.this, "购买成功", Toast.LENGTH_SHORT));
                EventBus.getDefault().post(new PaySuccessEvent());
                EventBus.getDefault().post(new RefreshHavedLiveCourseEvent("pay"));
                finish();
            }
        });
    }
}
