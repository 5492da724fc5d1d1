/*
 * Renders a vertical list of lettered answer choices for one question and tracks which ones the
 * user picks. setOptions builds one OptionItemView per string and tags it with its index. The
 * shared item click handler reads that tag, updates the selection as single or multiple choice
 * according to type, and reports the current picks through OptionClickListener. showResult locks
 * clicks and restyles every item against the right answer, while showNoAnswer only marks the right
 * ones. Text size and day or night styles are applied item by item.
 */
package com.solvino.cpa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * 一个模式: 1 -- 单选题 2--多选题
 */
public class OptionView extends SkinCompatLinearLayout implements View.OnClickListener {

    private List<String> options;
    /**
     * 2 means multiple choice; any other value takes the single-choice path in updateChoices.
     */
    private int type = 2;
    /**
     * Index of the most recently clicked item: in single mode it is the only chosen item, and in
     * multi mode it is the one toggled.
     */
    private int checkedIndex = 1;
    /**
     * When false, item clicks are ignored; showResult sets it so answers can't change after
     * grading.
     */
    private boolean clickable = true;
    //如果选择题错了 则整个题错了
    private boolean allCorrect = true;
    //正确答案
    private String rightAnswer = "";
    /**
     * Item views kept in option order, so a list index equals the tag on the view and the letter
     * from getOptionLabel.
     */
    private List<OptionItemView> items = new ArrayList<OptionItemView>();
    //选项点击监听器
    private OptionClickListener listener;


    public boolean isAllCorrect() {
        return allCorrect;
    }

    public void setRightanswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    //设置回调监听器
    public void setOnOptionClickListener(OptionClickListener oc) {
        listener = oc;
    }

    /**
     * Shared by every item, with the tag giving the item's position. Selection is updated before
     * the listener runs so that getUserAnswer already reflects the click. setOnOptionClickListener
     * must be called before the first accepted click, since listener is called without a check.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            int index = (Integer) v.getTag();
            if (clickable == true) {
                checkedIndex = index;
                updateChoices();
                listener.onAnswerChanged(getUserAnswer(), type);
            }
        }
    };


    public OptionView(Context context) {
        super(context);
        init(context);
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setPadding(30, 20, 30, 0);
    }


    /**
     * Rebuilds the items from scratch, so previous items and their chosen state are discarded; the
     * first option is labelled A.
     */
    public void setOptions(Context context, List<String> options) {
        items.clear();
        this.removeAllViews();
        if (items.size() < 1) {
            for (int i = 0; i < options.size(); i++) {
                OptionItemView optionItemView = new OptionItemView(context);
                optionItemView.setOnClickListener(this.itemClickListener);
                optionItemView.setNum(getOptionLabel(i));
                optionItemView.setText(options.get(i));
                optionItemView.setTag(i);
                items.add(optionItemView);
                this.addView(optionItemView);
            }
        }
    }


    /**
     * Indexes 0 to 4 map to A to E; any other index, including a sixth option, falls to the
     * default and also gets A.
     */
    private String getOptionLabel(int i) {
        String result = null;
        switch (i) {
            case 0:
                result = "A";
                break;
            case 1:
                result = "B";
                break;
            case 2:
                result = "C";
                break;
            case 3:
                result = "D";
                break;
            case 4:
                result = "E";
                break;
            default:
                result = "A";
        }
        return result;
    }

    private void updateChoices() {
        switch (type) {
            case 2:
                updateMultiSelection();
                break;
            default:
                updateSingleSelection();
                break;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Chooses the item at checkedIndex and clears all others, so one answer remains.
     */
    private void updateSingleSelection() {
        for (int i = 0; i < items.size(); i++) {
            if (i == checkedIndex) {
                items.get(i).setItemchoosed(true);
                items.get(i).setChosenStyle(true);
            } else {
                items.get(i).setItemchoosed(false);
                items.get(i).setChosenStyle(false);
            }
        }
    }

    /**
     * Flips only the clicked item and leaves other picks untouched; for example, clicking A, then
     * C, then A leaves just C chosen.
     */
    private void updateMultiSelection() {
        for (int i = 0; i < items.size(); i++) {
            if (i == checkedIndex) {
                if (items.get(i).isChosen()) {
                    items.get(i).setMultiselectChoosed(false);
                } else {
                    items.get(i).setMultiselectChoosed(true);
                }
            }
        }
    }

    //获取用户选择的结果
    public List<String> getUserAnswer() {
        // Collects answer names of chosen items in display order, giving an empty list when
        // nothing is chosen.
        List<String> answers = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChosen()) {
                answers.add(items.get(i).getAnswername());
            }
        }
        return answers;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Only the analytics call happens here; item clicks go through itemClickListener.
        VdsAgent.onClick(this, view);
    }

    public void notifyAnswersSubmitted() {
        listener.onAnswersSubmitted();
    }

    /**
     * Matches each item's answer name against both strings by substring containment and assigns
     * one of four styles: 1 chosen and right, 2 right but not chosen, 3 chosen but wrong, 4
     * neither. Cases 2 and 3 set allCorrect to false. For example, with userAnswer "AC" and
     * rightAnswer "AB", items named A, B, C and D get styles 1, 2, 3 and 4. Only cases 1 and 3
     * mark an item chosen.
     */
    public void showResult(String userAnswer) {
        clickable = false;
        for (OptionItemView item : items) {
            if (userAnswer.contains(item.getAnswername()) && rightAnswer.contains(item.getAnswername())) {
                item.setItemchoosed(true);
                item.setStyleForAnswer(1);
            } else if (!userAnswer.contains(item.getAnswername()) && !rightAnswer.contains(item.getAnswername())) {
                item.setStyleForAnswer(4);
            } else if (rightAnswer.contains(item.getAnswername())) {
                allCorrect = false;
                item.setStyleForAnswer(2);
            } else if (userAnswer.contains(item.getAnswername())) {
                item.setItemchoosed(true);
                allCorrect = false;
                item.setStyleForAnswer(3);
            }
        }
    }

    /**
     * Marks items whose name appears in rightAnswer as chosen with the no-answer highlight and
     * clears the rest; it leaves clickable and allCorrect as they are.
     */
    public void showNoAnswer(String rightAnswer) {
        for (OptionItemView item : items) {
            if (rightAnswer.contains(item.getAnswername())) {
                item.setItemchoosed(true);
                item.setStyleForNoAnswer(true);
            } else {
                item.setItemchoosed(false);
                item.setStyleForNoAnswer(false);
            }

        }

    }

    /**
     * onAnswerChanged gets the full current selection after each accepted click, with type;
     * onAnswersSubmitted is raised only through notifyAnswersSubmitted.
     */
    public interface OptionClickListener {
        public void onAnswerChanged(List<String> selected, int type);

        void onAnswersSubmitted();
    }

    /**
     * Adds size to both text views of each item, so calls accumulate: two calls with 4 on 30 px
     * text give 38 px, and negative values shrink it.
     */
    public void changeTextSize(float size) {
        for (OptionItemView item : items) {
            addTextSize(item.getOp_item_tv_content(),size);
            addTextSize(item.getOp_item_tv_num(),size);
        }
    }

    public void addTextSize(TextView view,float size){
        // getTextSize is in pixels, so the new size is set in COMPLEX_UNIT_PX to keep units
        // consistent.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize()+size);
    }
    /**
     * Reports and sets the option lock instead of calling through to View's own clickable flag.
     */
    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Applies only to items that currently exist, so call it again after setOptions.
     */
    public void applyDayStyle() {
        for (OptionItemView item : items) {
            item.applyDayStyle();
        }
    }

    public void applyNightStyle() {
        for (OptionItemView item : items) {
            item.applyNightStyle();
        }
    }
}
