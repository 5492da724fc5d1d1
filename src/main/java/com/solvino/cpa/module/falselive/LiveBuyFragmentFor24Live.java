/*
 * Shows a live course's name, description, teachers, period and price next to a buy button, and
 * switches that button between a buy state and a purchased state based on a server count query.
 * The course comes in through setCourse, and each onResume then runs checkPurchased, whose
 * callback fills all the text views. Nothing is shown until the first query answers. Tapping the
 * button sends a signed-out user to login and a signed-in user to the payment screen, with the
 * course passed as a string extra.
 */
package com.solvino.cpa.module.falselive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseFragment;
import com.solvino.cpa.domain.HavedLiveCourse;
import com.solvino.cpa.domain.LiveCourse;
import com.solvino.cpa.module.login.LoginActivity;
import com.solvino.cpa.module.pay.PayDetailActivity;

public class LiveBuyFragmentFor24Live extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_live_buy_fragment_for24live, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Bind(R.id.tv_buy)
    TextView tvBuy;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    /**
     * Set only by setCourse; if it is still null when the fragment resumes, no query runs and the
     * views keep their layout defaults.
     */
    private LiveCourse course;

    @Override
    protected void initListeners() {
        super.initListeners();
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no signed-in user the tap only opens login, so the purchase path is reached
                // on a later tap after logging in.
                if (getUser() == null) {
                    Intent it = new Intent(getActivity(), LoginActivity.class);
                    startActivity(it);
                } else {
                    AppConfig.lastError += "底部购买";
                    //支付
                    Intent intent = new Intent(getActivity(), PayDetailActivity.class);
                    // The payment screen receives the course's toString form under the livecourse
                    // key, so its reader must parse that same form.
                    intent.putExtra("livecourse", course.toString());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (course != null) {
            checkPurchased(course.getObjectId());
        }
    }

    public void setCourse(LiveCourse course) {
        this.course = course;
    }

    private void checkPurchased(String objectId) {
        AVQuery<HavedLiveCourse> hlq = HavedLiveCourse.getQuery(HavedLiveCourse.class);
        // Network-else-cache asks the server first and falls back to a cached count when the
        // request fails.
        hlq.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        hlq.whereEqualTo("user_pointer", getUser());
        hlq.whereEqualTo("livecourse_pointer", LiveCourse.createWithoutData("LiveCourse", objectId));
        hlq.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                // On an error neither branch runs, so the button and texts keep whatever the
                // previous check set.
                if (e == null) {
                    if (i > 0) {
                        tvBuy.setText("已购买");
                        tvBuy.setClickable(false);
                        tvContent.setText(course.getContent());
                        tvName.setText(course.getName());
                        // The stored price is in hundredths of the displayed unit: an integer
                        // 19900 becomes 199.0 and displays as ￥ 199.0, while 1990 displays as ￥
                        // 19.9.
                        double price = course.getPrice().intValue() / 100.0;

                        tvPrice.setText("￥ " + price);
                        tvTeacher.setText(course.getTeachers());
                        tvTime.setText(course.getCourse_period());
                    } else {
                        tvBuy.setText("购买");
                        tvBuy.setClickable(true);
                        tvContent.setText(course.getContent());
                        tvName.setText(course.getName());
                        double price = course.getPrice().intValue() / 100.0;

                        tvPrice.setText("￥ " + price);
                        tvTeacher.setText(course.getTeachers());
                        tvTime.setText(course.getCourse_period());
                    }
                }

            }
        });
    }
}
