/*
 * Draws one exam answer option: a number label, the content text and a result icon inside a root
 * layout whose background shows the option's state. Each styling method picks day or night
 * drawables from AppConfig.isNightMode at the moment it runs. Most of them also write a string tag
 * from "0" to "5" on llRoot, which applyDayStyle and applyNightStyle read back to redraw the same
 * state after a theme switch. The chosen flag, isChosen, is kept separately from that tag.
 */
package com.solvino.cpa.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;

import skin.support.widget.SkinCompatLinearLayout;

public class OptionItemView extends SkinCompatLinearLayout {

    @Bind(R.id.ll_root)
    RelativeLayout llRoot;

    @Bind(R.id.op_item_tv_num)
    TextView op_item_tv_num;

    @Bind(R.id.op_item_tv_content)
    TextView op_item_tv_content;

    @Bind(R.id.op_item_iv_result)
    ImageView op_item_iv_result;

    /**
     * Changed only by setChosenStyle, setMultiselectChoosed and setItemchoosed; the tag-based
     * redraw never reads it.
     */
    private boolean isChosen = false;

    /**
     * Last value given to setStyleForAnswer; -1 means no result styling has been applied.
     */
    private int answerState = -1;

    /**
     * Label last passed to setNum, returned by getAnswername.
     */
    private String answerNum;

    public OptionItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflateLayout();
    }

    private void inflateLayout() {
        // inflate a layout then use butterknife to bind it
        setOrientation(LinearLayout.VERTICAL);
        View response_item_view = View.inflate(getContext(),
                R.layout.option_item, null);
        ButterKnife.bind(this, response_item_view);
        addView(response_item_view);
        // When AppConfig.isNightMode is true the night drawables are used. Every styling method
        // branches on it the same way.
        if(AppConfig.isNightMode){
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
        }else{
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
        }

    }

    public String getAnswername() {
        return answerNum;
    }

    public void setNum(String s) {
        op_item_tv_num.setText(s);
        answerNum = s;
    }

    public void setText(String s) {
        op_item_tv_content.setText(s);
    }

    public TextView getOp_item_tv_num() {
        return op_item_tv_num;
    }


    public TextView getOp_item_tv_content() {
        return op_item_tv_content;
    }

    /**
     * 单选题样式
     */
    public void setChosenStyle(boolean isChoose) {
        isChosen = isChoose;
        if(AppConfig.isNightMode){
            if(isChoose){
                llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit_night);
            }else{
                llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
            }

        }else {
            if (isChoose) {
                llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit);
            } else {
                llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
            }
        }
    }

    /**
     * 多选题样式
     *
     * @param selected
     */
    public void setMultiselectChoosed(boolean selected) {
        isChosen = selected;
        if (AppConfig.isNightMode) {
            if (selected) {
                llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit_night);
                llRoot.setTag("0");
            } else {
                llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
                llRoot.setTag("5");
            }
        } else {
            if (selected) {
                llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit);
                llRoot.setTag("0");
            } else {
                llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
                llRoot.setTag("5");
            }
        }
    }

    /**
     * 未做题情况下样式
     * @param isChoose
     */
    public void setStyleForNoAnswer(boolean isChoose){
        if (AppConfig.isNightMode) {
            if (isChoose) {
                llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit_night);
                llRoot.setTag("0");
                op_item_iv_result.setBackgroundResource(0);

            } else {
                llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
                llRoot.setTag("5");
                op_item_iv_result.setBackgroundResource(0);
            }
        } else {
            if (isChoose) {
                llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit);
                llRoot.setTag("0");
                op_item_iv_result.setBackgroundResource(0);
            } else {
                llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
                llRoot.setTag("5");
                op_item_iv_result.setBackgroundResource(0);
            }
        }
    }



    /**
     * 不同做题情况下样式
     *
     * @param state 2:正确  3：错误  4：未选择
     */
    public void setStyleForAnswer(int state) {
        answerState = state;
        if(answerState != -1 ){
            if (AppConfig.isNightMode) {
                switch (answerState) {
                    case 2:
                        llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes_night);
                        llRoot.setTag("2");
                        op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right_night);
                        break;
                    case 3:
                        llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_night);
                        llRoot.setTag("3");
                        op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_wrong_night);
                        break;
                    case 4:
                        llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
                        llRoot.setTag("4");
                        op_item_iv_result.setBackgroundResource(0);
                        break;
                    default:
                        llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes_night);
                        llRoot.setTag("1");
                        op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right_night);
                        break;
                }
            } else{
                switch (answerState){
                    case 2:
                        llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes);
                        llRoot.setTag("2");
                        op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right);
                        break;
                    case 3:
                        llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no);
                        llRoot.setTag("3");
                        op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_wrong);
                        break;
                    case 4:
                        llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
                        llRoot.setTag("4");
                        op_item_iv_result.setBackgroundResource(0);
                        break;
                    default:
                        llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes);
                        llRoot.setTag("1");
                        op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right);
                        break;
                }
            }
        }
    }

    public boolean isChosen() {
        return isChosen;
    }

    /**
     * Sets the flag only; the background is not redrawn.
     */
    public void setItemchoosed(boolean b) {
        isChosen = b;
    }


    /**
     * Redraws the day look from llRoot's tag. A null or empty tag gives the unchosen background,
     * and a tag outside "0" to "5" changes nothing. The checks are separate ifs, but since the
     * strings differ at most one of them matches.
     */
    public void applyDayStyle() {
        String tag = (String) llRoot.getTag();
        if (TextUtils.isEmpty(tag)) {
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
            op_item_iv_result.setBackgroundResource(0);

        }
        if ("0".equals(tag)) {  // 已选择的状态
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit);
            op_item_iv_result.setBackgroundResource(0);

        }
        if ("1".equals(tag)) {  // 选对的情况
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes);
            op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right);

        }
        if ("2".equals(tag)) {  // 少选对
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes);
            op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right);

        }
        if ("3".equals(tag)) {  // 错的情况
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no);
            op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_wrong);

        }
        if ("4".equals(tag)) {  // 未选的状态
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
            op_item_iv_result.setBackgroundResource(0);

        }
        if ("5".equals(tag)) {  // 未做题的情况
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg);
            op_item_iv_result.setBackgroundResource(0);

        }
    }

    /**
     * Night counterpart with the same tag rules. The styling methods read AppConfig.isNightMode
     * only when they run, so an existing row keeps its drawables until this or applyDayStyle is
     * called.
     */
    public void applyNightStyle() {
        String tag = (String) llRoot.getTag();
        if (TextUtils.isEmpty(tag)) {//未选择
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
            op_item_iv_result.setBackgroundResource(0);
        }
        if ("0".equals(tag)) {  // 已选择的状态
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_commit_night);
            op_item_iv_result.setBackgroundResource(0);
        }
        if ("1".equals(tag)) {  // 选对的情况
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes_night);
            op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right_night);

        }
        if ("2".equals(tag)) {  // 少选对
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_yes_night);
            op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_right_night);
        }
        if ("3".equals(tag)) {  // 错的情况
            llRoot.setBackgroundResource(R.drawable.exam_choosed_bg_no_night);
            op_item_iv_result.setBackgroundResource(R.drawable.zuoti_icon_wrong_night);
        }
        if ("4".equals(tag)) {  // 未选的状态
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
            op_item_iv_result.setBackgroundResource(0);
        }
        if ("5".equals(tag)) {  // 未做题的情况
            llRoot.setBackgroundResource(R.drawable.exam_no_choose_bg_night);
            op_item_iv_result.setBackgroundResource(0);
        }
    }

}
