/*
 * Checks the question-error report screen against the cloud QuestionsError table. A report for
 * indexid 5, with the answer-error option and a detail text, must save one row carrying the tag,
 * the detail and the index; it must also show the success toast and finish. With no indexid,
 * submitting saves nothing, shows the failure toast and still finishes.
 */
package com.solvino.cpa.module.ti.ErrorOrFavorite;

import android.content.Intent;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.solvino.cpa.AppTestCase;
import com.solvino.cpa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SendQuestionsErrorActivityTest extends AppTestCase {

    private SendQuestionsErrorActivity start(Intent i) {
        // setClass retargets the caller's intent at this activity while keeping its extras.
        return Robolectric.buildActivity(SendQuestionsErrorActivity.class, i.setClass(app, SendQuestionsErrorActivity.class)).setup().get();
    }

    @Test
    public void reportSavesAQuestionError() throws Exception {
        SendQuestionsErrorActivity a = start(new Intent().putExtra("indexid", 5));
        click(a.findViewById(R.id.rb_answer_error));
        type(a, R.id.et_detail, "答案应为C");
        click(a.findViewById(R.id.btn_submit));
        idle();
        List<AVObject> saved = new AVQuery<AVObject>("QuestionsError").find();
        assertEquals(1, saved.size());
        assertEquals("答案有误", saved.get(0).getString("ErrorTag"));
        assertEquals("答案应为C", saved.get(0).getString("ErrorDetail"));
        // The int extra 5 is stored as the string "5".
        assertEquals("5", saved.get(0).getString("subjectindexid"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportWithoutAQuestionSavesNothing() throws Exception {
        SendQuestionsErrorActivity a = start(new Intent());
        click(a.findViewById(R.id.btn_submit));
        idle();
        // The screen finishes even on this path, so finishing alone does not mean a row was saved.
        assertEquals(0, new AVQuery<AVObject>("QuestionsError").find().size());
        assertEquals("未知错误，请稍等重试", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
