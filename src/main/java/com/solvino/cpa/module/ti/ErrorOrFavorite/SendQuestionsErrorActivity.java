/*
 * Screen where a user reports a problem with one question. The question's index arrives as the
 * "indexid" intent extra. Tapping one of five radio buttons leaves it as the only checked one and
 * stores its label as the error tag. Submit builds a QuestionError from the tag, the optional
 * detail text, the current user and the index, then saves it in the background and closes the
 * screen after a successful save.
 */
package com.solvino.cpa.module.ti.ErrorOrFavorite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.solvino.cpa.R;
import com.solvino.cpa.base.BaseActivity;
import com.solvino.cpa.domain.QuestionError;
import com.solvino.cpa.domain.User;
import com.solvino.cpa.view.TitleBar;

public class SendQuestionsErrorActivity extends BaseActivity {

    @Bind(R.id.rb_question_error)
    RadioButton rbQuestionError;
    @Bind(R.id.rb_answer_error)
    RadioButton rbAnswerError;
    @Bind(R.id.rb_analysis_error)
    RadioButton rbAnalysisError;
    @Bind(R.id.rb_video_error)
    RadioButton rbVideoError;
    @Bind(R.id.rb_other_error)
    RadioButton rbOtherError;
    @Bind(R.id.et_detail)
    EditText etDetail;
    @Bind(R.id.tb)
    TitleBar tb;

    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private String errorTag;
    private String errorDetail;
    /**
     * Question index from the intent; -1 means the extra was absent, and in that case submit saves
     * nothing.
     */
    private int indexId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_error);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        tb.get_tv_center_title().setText("报错反馈");
        tb.get_iv_left_image().setVisibility(View.VISIBLE);
        tb.get_iv_left_image().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void readIntent() {
        super.readIntent();
        indexId = getIntent().getIntExtra("indexid", -1);
    }

    @OnClick({R.id.rb_question_error, R.id.rb_answer_error, R.id.rb_analysis_error, R.id.rb_video_error, R.id.rb_other_error})
    public void onClick(View view) {
        // Each case checks only the tapped button through selectRadio and keeps its visible text
        // as the tag sent with the report; a later tap replaces the earlier tag.
        switch (view.getId()) {
            case R.id.rb_question_error:
                selectRadio(rbQuestionError);
                errorTag = rbQuestionError.getText().toString();
                break;
            case R.id.rb_answer_error:
                selectRadio(rbAnswerError);
                errorTag = rbAnswerError.getText().toString();
                break;
            case R.id.rb_analysis_error:
                selectRadio(rbAnalysisError);
                errorTag = rbAnalysisError.getText().toString();
                break;
            case R.id.rb_video_error:
                selectRadio(rbVideoError);
                errorTag = rbVideoError.getText().toString();
                break;
            case R.id.rb_other_error:
                selectRadio(rbOtherError);
                errorTag = rbOtherError.getText().toString();
                break;
        }
    }

    /**
     * Clears all five buttons before checking the given one, so only that button is left checked.
     */
    private void selectRadio(RadioButton radioButton) {
        rbAnalysisError.setChecked(false);
        rbAnswerError.setChecked(false);
        rbOtherError.setChecked(false);
        rbQuestionError.setChecked(false);
        rbVideoError.setChecked(false);
        radioButton.setChecked(true);

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        errorDetail = etDetail.getText().toString();
        final QuestionError questionError = new QuestionError();
        // When the index is missing, the user is asked to retry later and the screen closes
        // without saving anything.
        if (indexId == -1) {
            Toast.makeText(SendQuestionsErrorActivity.this, "未知错误，请稍等重试", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // If no radio button was tapped, the tag falls back to the fixed default label.
            if (TextUtils.isEmpty(errorTag))
                errorTag = "题目有误";
            questionError.setErrorTag(errorTag);
            // The user is attached only when someone is signed in; otherwise the report is saved
            // without a user key.
            if (User.getCurrentUser() != null) {
                questionError.setUser(User.getCurrentUser());
            }
            questionError.setSubjectindexid("" + indexId);
            // Empty detail text leaves the ErrorDetail key unset rather than storing an empty
            // string.
            if (!TextUtils.isEmpty(errorDetail))
                questionError.setErrorDetail(errorDetail);

            questionError.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // Only a null exception shows the success toast and closes the screen.
                    // Otherwise the screen stays open with its input, and pressing submit again
                    // builds and sends a new report.
                    if (e == null) {
                        Toast.makeText(SendQuestionsErrorActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });

        }
    }
}
