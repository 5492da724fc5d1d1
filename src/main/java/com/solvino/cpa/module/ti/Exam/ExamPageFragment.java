/*
 * Shows one exam question on a page and records the user's answers to it. initListeners reads the
 * question and its context strings from the arguments and calls bindSubject. bindSubject fills the
 * views and, depending on sourceType, restores a stored TiRecord. Answers come in through four
 * paths: onAnswerChanged from OptionView, the ckjx button, onAnswersSubmitted and ExamPageEvent.
 * Each path compares the answer with subject.getAnswer(), writes a TiRecord, and may append the
 * user id to the subject's error_u or record_u strings. EventBus registration in onCreateView and
 * unregistration in onDestroy bracket the font, night mode and page-event subscribers. Font
 * scaling depends on the paused flag and on AppConfig.fontSizeLevel.
 */
package com.solvino.cpa.module.ti.Exam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.cpa.AppConfig;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseExamFragment;
import com.solvino.cpa.data.source.local.DBTiController;
import com.solvino.cpa.domain.Subject;
import com.solvino.cpa.domain.SubjectRecord;
import com.solvino.cpa.domain.TiRecord;
import com.solvino.cpa.domain.event.ChangeFontEvent;
import com.solvino.cpa.domain.event.ChangeNightAndNightEvent;
import com.solvino.cpa.domain.event.ExamPageEvent;
import com.solvino.cpa.domain.event.JiexiEvent;
import com.solvino.cpa.view.OptionView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamPageFragment extends BaseExamFragment implements ExamPageContract.ExamPagePresenter, OptionView.OptionClickListener {

    @Bind(R.id.subject_type) TextView subjectType;

    @Bind(R.id.tv_index) TextView tvIndex;
    @Bind(R.id.subject_title) TextView subjectTitle;
    @Bind(R.id.subject_optionview) OptionView subjectOptionview;
    @Bind(R.id.bt_ckjx) Button btCkjx;
    @Bind(R.id.subject_rightanswer_title) TextView subjectRightanswerTitle;
    @Bind(R.id.subject_rigntanswer) TextView subjectRigntanswer;
    @Bind(R.id.subject_useranswer_title) TextView subjectUseranswerTitle;
    @Bind(R.id.subject_useranswer) TextView subjectUseranswer;
    @Bind(R.id.ll_answer) LinearLayout llAnswer;
    @Bind(R.id.exam_tv_wzjx) TextView examTvWzjx;
    @Bind(R.id.tv_user_record) TextView tv_user_record;
    @Bind(R.id.subject_wzjx) TextView subjectWzjx;
    @Bind(R.id.ll_word_analysis) LinearLayout llWordAnalysis;
    @Bind(R.id.subject_ll_inner) LinearLayout subjectLlInner;
    @Bind(R.id.ll_answer_and_analysis) LinearLayout ll_answer_and_analysis;

    /**
     * Read from the arguments in initListeners. Every later method dereferences it, so
     * initListeners has to run before any event or click reaches this fragment.
     */
    private Subject subject;
    private String positionName="";
    private String paperName="";
    /**
     * Taken from the "from" argument. It selects the restore path in bindSubject and splits answer
     * handling into "smart" and every other value. It is also stored on each TiRecord.
     */
    private String sourceType="";
    ExamPageViewHolder viewHolder;


    /**
     * Follows setUserVisibleHint, so that only the page currently on screen posts JiexiEvent(true)
     * from showAnalysis.
     */
    private boolean visible = false;
    /**
     * Set in onPause and never cleared, so every later font change is measured against
     * AppConfig.fontSizeLevel.
     */
    private boolean paused = false;
    /**
     * Position of this question in AppConfig.subjects. Smart mode uses it to update the shared
     * list's record_u.
     */
    private int index = 0;

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not taken from
        // the pager's container.
        View view = inflater.inflate(R.layout.fragment_layout_exam_page, null);
        ButterKnife.bind(this, view);
        // Registration here pairs with the unregister call in onDestroy. Between those two points
        // every ExamPageEvent, ChangeFontEvent and ChangeNightAndNightEvent reaches this page.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override protected void initListeners() {
        super.initListeners();
        // The holder receives this fragment as its presenter.
        viewHolder=new ExamPageViewHolder(this);
        Bundle arguments = getArguments();
        subject = arguments.getParcelable("subject");
        positionName= arguments.getString("position");
        paperName = arguments.getString("papername");
        index = arguments.getInt("index");
        sourceType = arguments.getString("from");
        bindSubject();

    }

    /**
     * Fills the question text, analysis, right answer and options. It then restores earlier
     * progress, but only for the four practice sources checked below, and resets the options for
     * "smart".
     */
    public void bindSubject() {
        subjectTitle.setText(subject.getTitle());
        examTvWzjx.setText(subject.getAnalysis());
        subjectRigntanswer.setText(subject.getAnswer());
        tvIndex.setText(positionName);
        // Only the non-empty items A to D become options, so a question with an empty D shows
        // three options.
        subjectOptionview.setOptions(getActivity(), buildOptions(subject));
        subjectOptionview.setOnOptionClickListener(this);
        subjectOptionview.setType(subject.getType());
        subjectOptionview.setRightanswer(subject.getAnswer());

        updateTypeLabel(subject.getType());



        // The stored record is keyed by subject id, AppConfig.practiceTag and user id. A non-zero
        // status means the record was graded, so the result and analysis are shown. Status 0 means
        // the user picked answers but the record was not graded, so only the picks are restored.
        // When there is no record, the analysis sources show the analysis without a pick, and
        // JiexiEvent(false) is posted.
        if (sourceType.equals("chapter") || sourceType.equals("error_analysis") || sourceType.equals("all_analysis") || sourceType.equals("random") ) {
            TiRecord tiRecord = DBTiController.getInstance(getActivity()).getTiRecord(subject.get_id(),AppConfig.practiceTag,getUserId());
            if (tiRecord != null) {
                if(tiRecord.getStatus()!=0){
                    subjectOptionview.showResult(tiRecord.getUser_answer());
                    subjectUseranswer.setText(tiRecord.getUser_answer());
                    showAnalysis();
                }else{
                    subjectOptionview.showNoAnswer(tiRecord.getUser_answer());
                }
            } else {
                // Among the four accepted sources, this matches only error_analysis and
                // all_analysis.
                if (sourceType.contains("analysis")) {
                    // Clicks are turned off here because an analysis page only displays the
                    // answer.
                    subjectOptionview.setClickable(false);
                    subjectOptionview.showResult("");
                    showAnalysis();
                }
                EventBus.getDefault().post(new JiexiEvent(false));
            }

        }
        // A smart paper always opens with no selection shown, whatever record is stored.
        if (sourceType.equals("smart")) {
            TiRecord tiRecord = new TiRecord();
            if (tiRecord != null) {
                subjectOptionview.showNoAnswer("");
            }
        }


    }

    /**
     * Has no effect in smart mode. Otherwise it shows the visit count and the wrong count, where
     * the wrong count is the visit count minus the correct count. For example, 5 visits and 3
     * correct give 5 and 2. It hides the ckjx button and reveals the answer and analysis block.
     */
    private void showAnalysis() {
        if (!sourceType.equals("smart")) {
            // Off-screen neighbour pages that the pager has already created skip this post, so
            // they do not change the shared analysis state.
            if (visible) {
                EventBus.getDefault().post(new JiexiEvent(true));
            }

            int rightNum = DBTiController.getInstance(getActivity()).countCompletedBySubjectIndex(subject.get_id());
            int visitNum = DBTiController.getInstance(getActivity()).countAnsweredBySubjectIndex(subject.get_id());
            tv_user_record.setText("本题我做过" + visitNum + "次    答错" + (visitNum - rightNum) + "次");


            btCkjx.setVisibility(View.GONE);
            ll_answer_and_analysis.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Joins the selected items in list order, so ["A","C"] becomes "AC". That string is what gets
     * compared with subject.getAnswer(). In smart mode the answer is stored with status 0 and
     * nothing is graded. Otherwise a single-choice answer is graded at once, and a multi-choice
     * answer is only stored until ckjx is pressed or the paper is submitted.
     */
    @Override public void onAnswerChanged(List<String> answer, int type) {
        TiRecord tiRecord = DBTiController.getInstance(getActivity()).getTiRecord(subject.get_id(),AppConfig.practiceTag,getUserId());
        String user_answer = "";
        for (String item : answer) {
            user_answer += item;
        }
        if (sourceType.equals("smart")) {
            subjectOptionview.showNoAnswer(user_answer);
            if (tiRecord == null) {
                tiRecord = new TiRecord();
            }
            tiRecord.setUser_answer(user_answer);
            saveRecord(tiRecord,0);

            //智能测试，使用户做过的题做标记,便于后续取题
            String record_u = AppConfig.subjects.get(index).getRecord_u();
            if (TextUtils.isEmpty(user_answer)) {
                record_u = record_u.replaceAll(getUserId(), "");
            } else {
                // The branch is empty on purpose: when the id is already present it is left as it
                // is, so no duplicate is appended.
                if (!TextUtils.isEmpty(record_u) && record_u.contains(getUserId())) {

                } else {
                    record_u = record_u + getUserId();
                }
            }
            AppConfig.subjects.get(index).setRecord_u(record_u);


        } else {
            //返回点击的答案,如果单选自动显示解析
            if(type==1){
                subjectUseranswer.setText(user_answer);
                subjectOptionview.showResult(user_answer);
                //错误
                if (!user_answer.equals(subject.getAnswer())) {
                    //更新错误次数
                    String error_u = subject.getError_u();
                    // The user id is appended only once, so error_u records whether this user got
                    // the question wrong, not how many times.
                    if (TextUtils.isEmpty(error_u) || !error_u.contains(getUserId())) {
                        error_u = error_u + getUserId();
                    }
                    subject.setError_u(error_u);
                }
                //更新答题次数
                String record_u = subject.getRecord_u();
                if (TextUtils.isEmpty(record_u) || !record_u.contains(getUserId())) {
                    record_u = record_u + getUserId();
                }
                subject.setRecord_u(record_u);
                DBTiController.getInstance(getActivity()).saveSubject(subject);
                // A fresh record replaces the one looked up earlier, so grading never reuses an
                // old status or create time. Because tiRecord is now non-null, the block below
                // also saves it a second time through saveTiRecord.
                tiRecord = new TiRecord();
                tiRecord.setUser_answer(user_answer);
                boolean isRight=false;
                if(user_answer.equals(subject.getAnswer())){
                    saveRecord(tiRecord,2);
                    isRight=true;
                }else{
                    saveRecord(tiRecord,1);
                }

               //上传服务器
                if(getUser()!=null) {
                    SubjectRecord record = new SubjectRecord();
                    record.setFrom(AppConfig.practiceSource);
                    record.setUser_answer(user_answer);
                    record.setUser_pointer(getUser());
                    record.setSubject_id(subject.get_id());
                    record.setIs_right(isRight);
                    record.setPlatform(AppConfig.platformName);
                    record.saveEventually();
                }

                showAnalysis();

            }

            // For an ungraded multi-choice pick: with no record yet, a new one is created with
            // status 0. With an existing record, only the answer changes and its status is kept.
            if (tiRecord == null) {
                tiRecord = new TiRecord();
                tiRecord.setUser_answer(user_answer);
                saveRecord(tiRecord,0);
            } else {
                tiRecord.setUser_answer(user_answer);
                DBTiController.getInstance(getActivity()).saveTiRecord(tiRecord);
            }
        }


    }

    //多选题，手动点击查看解析
    @OnClick(R.id.bt_ckjx) public void onClickForCkjx(){
        TiRecord tiRecord = DBTiController.getInstance(getActivity()).getTiRecord(subject.get_id(),AppConfig.practiceTag,getUserId());
        if(tiRecord==null){
            tiRecord=new TiRecord();
            tiRecord.setUser_answer("");
        }
        if(tiRecord!=null) {
            subjectOptionview.showResult(tiRecord.getUser_answer());
            subjectUseranswer.setText(tiRecord.getUser_answer());
            showAnalysis();
        }else{
            tiRecord=new TiRecord();
        }

        if(!tiRecord.getUser_answer().equals(subject.getAnswer())){
        }
        // saveRecord rewrites every field, including create_time, and sets status 2 or 1 from the
        // comparison.
        saveRecord(tiRecord, tiRecord.getUser_answer().equals(subject.getAnswer()) ? 2 : 1);


        // On a wrong answer, marks the user in error_u; record_u is marked either way.
        if(!tiRecord.getUser_answer().equals(subject.getAnswer())) {
            //更新错误次数
            String error_u = subject.getError_u();
            if (TextUtils.isEmpty(error_u) || !error_u.contains(getUserId())) {
                error_u = error_u + getUserId();
            }
            subject.setError_u(error_u);
        }
        //更新答题次数
        String record_u = subject.getRecord_u();
        if (TextUtils.isEmpty(record_u) || !record_u.contains(getUserId())) {
            record_u = record_u + getUserId();
        }
        subject.setRecord_u(record_u);
        DBTiController.getInstance(getActivity()).saveSubject(subject);

    }



    /**
     * Grades the stored answer: 2 if it equals the subject answer, otherwise 1. An untouched
     * question is stored with an empty answer first. On a wrong answer only error_u is updated,
     * not record_u.
     */
    @Override public void onAnswersSubmitted() {
        TiRecord tiRecord = DBTiController.getInstance(getActivity()).getTiRecord(subject.get_id(),AppConfig.practiceTag,getUserId());
        if(tiRecord==null){
            tiRecord=new TiRecord();
            tiRecord.setUser_answer("");
            saveRecord(tiRecord,0);
        }
        if(tiRecord!=null) {
            subjectOptionview.showResult(tiRecord.getUser_answer());
            subjectUseranswer.setText(tiRecord.getUser_answer());
            showAnalysis();
        }

        // The status is set directly and the record is saved without going through saveRecord, so
        // the record keeps its original create_time.
        if(!tiRecord.getUser_answer().equals(subject.getAnswer())){
            tiRecord.setStatus(1);
        }else{
            tiRecord.setStatus(2);
        }
        DBTiController.getInstance(getActivity()).saveTiRecord(tiRecord);

        if(!tiRecord.getUser_answer().equals(subject.getAnswer())) {
            //更新错误次数
            String error_u = subject.getError_u();
            if (TextUtils.isEmpty(error_u) || !error_u.contains(getUserId())) {
                error_u = error_u + getUserId();
            }
            subject.setError_u(error_u);

            // The subject is saved only on a wrong answer, because only error_u changes on this
            // path.
            DBTiController.getInstance(getActivity()).saveSubject(subject);
        }





    }

    /**
     * Left empty; the holder built in initListeners is kept in viewHolder instead.
     */
    @Override public void setPresenter(ExamPageContract.ExamPageView view) {

    }

    /**
     * Items are added in order A to D and empty ones are skipped. If B is empty, C therefore
     * appears second in the list.
     */
    private List<String> buildOptions(Subject subject) {
        List<String> options = new ArrayList<>();
        if (!TextUtils.isEmpty(subject.getItemA())) {
            options.add(subject.getItemA());
        }
        if (!TextUtils.isEmpty(subject.getItemB())) {
            options.add(subject.getItemB());
        }
        if (!TextUtils.isEmpty(subject.getItemC())) {
            options.add(subject.getItemC());
        }
        if (!TextUtils.isEmpty(subject.getItemD())) {
            options.add(subject.getItemD());
        }

        return options;
    }

    /**
     * The night drawables are picked when AppConfig.isNightMode is true, the same flag
     * onNightModeChanged reads. Types other than 1 and 2 leave the label unchanged.
     */
    private void updateTypeLabel(int type) {
        switch (type) {
            case 1:
                subjectType.setText("单项选择题  ");
                if (AppConfig.isNightMode) {
                    subjectType.setBackgroundResource(R.drawable.danxuan_bg_night);
                } else {
                    subjectType.setBackgroundResource(R.drawable.danxuan_bg);
                }
                break;

            case 2:
                subjectType.setText("多选选择题  ");
                if (AppConfig.isNightMode) {
                    subjectType.setBackgroundResource(R.drawable.duoxuan_bg_night);
                } else {
                    subjectType.setBackgroundResource(R.drawable.duoxuan_bg);
                }

                // The button is shown only for a multi-choice question outside smart mode. The
                // smart check runs after the type check so that it wins.
                if (subject.getType()==2){
                    btCkjx.setVisibility(View.VISIBLE);
                }
                if (sourceType.equals("smart")) {
                    btCkjx.setVisibility(View.GONE);
                }
                break;
            default:
                break;

        }
    }

    @Subscribe
    public void onExamPageEvent(ExamPageEvent event){
        // Every registered page receives this event. Only the page whose subject id matches the
        // event's index acts on it.
        if(event.getSubject_index()==subject.get_id()) {
            //获取答案
            String answer = "";
            // The answer comes from the current selection in OptionView, not from the stored
            // record.
            Iterator it = subjectOptionview.getUserAnswer().iterator();
            while (it.hasNext()) {
                answer += (String) it.next();
            }

            subjectOptionview.showResult(answer);
            //修改错题次数
            if (!answer.equals(subject.getAnswer())) {
                String error_u = subject.getError_u();
                if (TextUtils.isEmpty(error_u) || !error_u.contains(getUserId())) {
                    error_u = error_u + getUserId();
                }
                subject.setError_u(error_u);
                DBTiController.getInstance(getActivity()).saveSubject(subject);
            }

            //保存答案
            TiRecord tiRecord = new TiRecord();
            tiRecord.setUser_answer(answer);
            tiRecord.setAnswer(subject.getAnswer());
            tiRecord.setSubject_index(subject.get_id());
            tiRecord.setUid(getUserId());
            tiRecord.setTag(AppConfig.practiceTag);
            tiRecord.setFrom(sourceType);
            if(answer.equals(subject.getAnswer())){
                tiRecord.setStatus(2);
            }else{
                tiRecord.setStatus(1);
            }
            DBTiController.getInstance(getActivity()).saveTiRecord(tiRecord);

            showAnalysis();

        }
    }

    @Subscribe
    public void onChangeFontEvent(ChangeFontEvent event){
        applyFontSize(event.getType(),event.isReset());
    }

    /**
     * Each step adds R.dimen.sp_4 px to every text. The step count is fontNum minus fontSizeLevel,
     * or fontNum alone before the first pause. For example, fontNum 3 and fontSizeLevel 1 give 2
     * steps. A zero step count returns without changes.
     */
    public void applyFontSize(int fontNum, boolean isContinue) {
        float dimension = getResources().getDimension(R.dimen.sp_4);
        float size=0;
        // With isContinue false, or after a pause, the steps are counted against fontSizeLevel.
        // Before the first pause with isContinue true, the steps equal fontNum itself.
        if(isContinue){
            if(!paused) {
                float steps = fontNum;
                if(steps!=0) {
                    size = steps;
                }else{
                    return;
                }
            }else{
                float steps = fontNum - AppConfig.fontSizeLevel;
                if(steps!=0) {
                    size = steps;
                }else{
                    return;
                }
            }
        }else{
            float steps = fontNum - AppConfig.fontSizeLevel;
            if(steps!=0) {
                size = steps;
            }else{
                return;
            }
        }

        // The size can be negative, which shrinks the text. The same pixel change is added to each
        // view and to the options.
        scaleTextSize(subjectRightanswerTitle,dimension* size);
        scaleTextSize(subjectUseranswer,dimension* size);
        scaleTextSize(subjectUseranswerTitle,dimension* size);
        scaleTextSize(subjectRigntanswer,dimension* size);
        scaleTextSize(examTvWzjx,dimension* size);
        scaleTextSize(subjectWzjx,dimension* size);
        scaleTextSize(btCkjx,dimension* size);
        scaleTextSize(subjectTitle,dimension* size);
        scaleTextSize(tvIndex,dimension* size);
        scaleTextSize(subjectType,dimension* size);
        subjectOptionview.changeTextSize(dimension* size);
    }

    public void scaleTextSize(TextView view, float changed) {
        // getTextSize is in pixels, so the change is added in pixels. For example, 40px plus 2
        // steps of 8px gives 56px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() + changed);
    }

    /**
     * Status 0 means ungraded, 1 wrong and 2 right. Right_score is filled only for status 2.
     */
    public void saveRecord(TiRecord tiRecord,int status) {
        tiRecord.setAnswer(subject.getAnswer());
        tiRecord.setSubject_index(subject.get_id());
        tiRecord.setCourse_id(subject.getCourse_id());
        tiRecord.setUid(getUserId());
        tiRecord.setTag(AppConfig.practiceTag);
        // The create time is stored in milliseconds since the epoch.
        tiRecord.setCreate_time(new Date().getTime());
        tiRecord.setFrom(sourceType);
        tiRecord.setStatus(status);
        tiRecord.setScore(subject.getScore());
        if(status==2){
            tiRecord.setRight_score(subject.getScore());
        }
        // Every caller with status 0, 1 or 2 reaches the same save here.
        DBTiController.getInstance(getActivity()).saveTiRecord(tiRecord);

    }

    @Override public void onResume() {
        super.onResume();

        // On the first resume this applies the saved steps to the new views. After a pause,
        // fontSizeLevel minus itself is 0, so nothing is reapplied.
        applyFontSize(AppConfig.fontSizeLevel,true);
    }

    @Override public void onPause() {
        super.onPause();
        // From this point on, applyFontSize treats each font event as relative to
        // AppConfig.fontSizeLevel.
        paused=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView. Once this runs, the subscribers stop
        // receiving events.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onNightModeChanged(ChangeNightAndNightEvent changeNightAndNightEvent){
        // Any type other than 1 gets the multi-choice background here, whereas updateTypeLabel
        // leaves other types unchanged.
        if(AppConfig.isNightMode){
            subjectOptionview.applyNightStyle();
            if(subject.getType()==1){
                subjectType.setBackgroundResource(R.drawable.danxuan_bg_night);
            }else{
                subjectType.setBackgroundResource(R.drawable.duoxuan_bg_night);
            }
        }else{
            subjectOptionview.applyDayStyle();
            if(subject.getType()==1){
                subjectType.setBackgroundResource(R.drawable.danxuan_bg);
            }else{
                subjectType.setBackgroundResource(R.drawable.duoxuan_bg);
            }
        }
    }

}
