package com.solvino.cpa.module.ti.ErrorOrFavorite;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.solvino.cpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendQuestionsErrorActivityTest {

    private static SendQuestionsErrorActivity start(Intent i) {
        return Robolectric.buildActivity(SendQuestionsErrorActivity.class, i).setup().get();
    }

    /** A tap, then the frame it belongs to (ButterKnife takes one click per frame). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportSavesAQuestionError() throws Exception {
        SendQuestionsErrorActivity a = start(new Intent(RuntimeEnvironment.getApplication(), SendQuestionsErrorActivity.class).putExtra("indexid", 5));
        click(a.findViewById(R.id.rb_answer_error));
        ((EditText) a.findViewById(R.id.et_detail)).setText("答案应为C");
        click(a.findViewById(R.id.btn_submit));
        shadowOf(Looper.getMainLooper()).idle();
        List<AVObject> saved = new AVQuery<AVObject>("QuestionsError").find();
        assertEquals(1, saved.size());
        assertEquals("答案有误", saved.get(0).getString("ErrorTag"));
        assertEquals("答案应为C", saved.get(0).getString("ErrorDetail"));
        assertEquals("5", saved.get(0).getString("subjectindexid"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportWithoutAQuestionSavesNothing() throws Exception {
        SendQuestionsErrorActivity a = start(new Intent(RuntimeEnvironment.getApplication(), SendQuestionsErrorActivity.class));
        click(a.findViewById(R.id.btn_submit));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, new AVQuery<AVObject>("QuestionsError").find().size());
        assertEquals("未知错误，请稍等重试", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
