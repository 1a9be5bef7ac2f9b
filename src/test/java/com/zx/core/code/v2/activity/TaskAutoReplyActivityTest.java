package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.PublishTestBase;
import com.zx.core.code.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Auto-reply questions on my task (TaskAutoReplyActivity, opened by a route): adding them is for the config's VIP levels, three at most. */
public class TaskAutoReplyActivityTest extends PublishTestBase {

    private TaskAutoReplyActivity replies(JSONObject task) throws Exception {
        TaskAutoReplyActivity reply = openByRoute("intent://com.zx.core.code.v2.activity.TaskAutoReplyActivity?taskId=" + task.getString("id"));
        // Waits for the list request and for the loading dialog to close, so texts are read only
        // after the list is drawn.
        waitFor(() -> backend.lastCall("task/commonProblem/listAll") != null && !reply.loadingDialog.isShowing());
        return reply;
    }

    private static Dialog fill(String question, String answer) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.question_et)).setText(question);
        ((EditText) dialog.findViewById(R.id.answer_et)).setText(answer);
        return dialog;
    }

    @Test
    public void aVipAddsEditsAndDeletesQuestionsUpToThree() throws Exception {
        JSONObject user = publisher("10.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        // vipLevels "2,3" allows adding for VIP levels 2 and 3; the user starts with neither, so
        // add opens the VIP screen.
        backend.state.setConfig("TaskCommonProblemConfig", new JSONObject().fluentPut("tips", "<b>帮忙者问到时自动回复</b>").fluentPut("vipLevels", "2,3"));
        TaskAutoReplyActivity notVip = replies(task);
        assertTrue(texts(notVip).contains("帮忙者问到时自动回复"));
        notVip.findViewById(R.id.add_layout).performClick();
        assertEquals(V2VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Saving VIP level 2 in the app's user info makes the user eligible to add.
        App.saveUserInfo(user.fluentPut("vipLevel", 2).toJavaObject(UserInfo.class));
        // Two questions already exist, so the one added below is the third and last allowed.
        for (String problem : new String[]{"几天到账", "可以重复做吗"}) {
            backend.state.commonProblems.add(new JSONObject().fluentPut("id", problem).fluentPut("taskId", task.getString("id")).fluentPut("problem", problem).fluentPut("answer", "是"));
        }
        TaskAutoReplyActivity reply = replies(task);
        reply.findViewById(R.id.add_layout).performClick();
        click(fill("怎么提交截图", "截图关注成功的页面"), "确定");
        waitFor(() -> texts(reply).contains("常见问题：怎么提交截图") && !reply.loadingDialog.isShowing());
        // The new question is the third, index 2, and reaching three hides the add button.
        assertEquals("截图关注成功的页面", backend.state.commonProblems.get(2).getString("answer"));
        assertEquals(View.GONE, reply.findViewById(R.id.add_layout).getVisibility());

        ViewGroup list = reply.findViewById(R.id.list_content_layout);
        // Row 2 is the question just added.
        list.getChildAt(2).findViewById(R.id.modify_tv).performClick();
        click(fill("怎么提交截图", "截图公众号的关注页"), "确定");
        waitFor(() -> texts(reply).contains("自动回复：截图公众号的关注页"));
        assertEquals("截图公众号的关注页", backend.state.commonProblems.get(2).getString("answer"));

        list.getChildAt(2).findViewById(R.id.delete_tv).performClick();
        click(reply.commonDialog, "确定");
        // Deleting brings the count back to two, and the add button returns.
        waitFor(() -> backend.state.commonProblems.size() == 2 && reply.findViewById(R.id.add_layout).getVisibility() == View.VISIBLE);
    }
}
