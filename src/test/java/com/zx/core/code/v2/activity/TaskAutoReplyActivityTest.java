package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.PublishTestBase;
import com.zx.core.code.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Auto-reply questions on my task (TaskAutoReplyActivity, opened by a route): adding them is for the config's VIP levels. */
public class TaskAutoReplyActivityTest extends PublishTestBase {

    private TaskAutoReplyActivity replies(JSONObject task) throws Exception {
        TaskAutoReplyActivity reply = openByRoute("intent://com.zx.core.code.v2.activity.TaskAutoReplyActivity?taskId=" + task.getString("id"));
        waitFor(() -> backend.lastCall("task/commonProblem/listAll") != null && !reply.loadingDialog.isShowing());
        return reply;
    }

    private JSONObject problem(JSONObject task, String problem, String answer) {
        JSONObject added = new JSONObject(true).fluentPut("id", "q" + backend.state.commonProblems.size()).fluentPut("taskId", task.getString("id"))
                .fluentPut("problem", problem).fluentPut("answer", answer);
        backend.state.commonProblems.add(added);
        return added;
    }

    @Test
    public void questionsAreAddedEditedAndDeletedByAVipUpToThree() throws Exception {
        JSONObject user = publisher("10.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        backend.state.setConfig("TaskCommonProblemConfig", new JSONObject().fluentPut("tips", "<b>帮忙者问到时自动回复</b>").fluentPut("vipLevels", "2,3"));

        TaskAutoReplyActivity notVip = replies(task);
        assertTrue(texts(notVip).contains("帮忙者问到时自动回复"));
        click(notVip, "＋ 添加常见问题");
        assertEquals(V2VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        user.put("vipLevel", 2);
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
        problem(task, "几天到账", "审核后立即到账");
        problem(task, "可以重复做吗", "每人一次");
        TaskAutoReplyActivity reply = replies(task);
        click(reply, "＋ 添加常见问题");
        Dialog question = ShadowDialog.getLatestDialog();
        ((EditText) question.findViewById(R.id.question_et)).setText("怎么提交截图");
        click(question, "确定"); // no answer yet: the dialog stays
        assertTrue(question.isShowing());
        ((EditText) question.findViewById(R.id.answer_et)).setText("截图关注成功的页面");
        shadowOf(Looper.getMainLooper()).idle(); // the views' debounced clicks take one again
        click(question, "确定");
        waitFor(() -> texts(reply).contains("常见问题：怎么提交截图") && !reply.loadingDialog.isShowing());
        assertEquals(3, backend.state.commonProblems.size());
        assertEquals(View.GONE, reply.findViewById(R.id.add_layout).getVisibility()); // three at most

        View third = ((android.view.ViewGroup) reply.findViewById(R.id.list_content_layout)).getChildAt(2);
        third.findViewById(R.id.modify_tv).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("截图关注成功的页面", ((EditText) edit.findViewById(R.id.answer_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.answer_et)).setText("截图公众号的关注页");
        click(edit, "确定");
        waitFor(() -> texts(reply).contains("自动回复：截图公众号的关注页"));
        assertEquals("截图公众号的关注页", backend.state.commonProblems.get(2).getString("answer"));

        third = ((android.view.ViewGroup) reply.findViewById(R.id.list_content_layout)).getChildAt(2);
        third.findViewById(R.id.delete_tv).performClick();
        click(reply.commonDialog, "确定");
        waitFor(() -> backend.state.commonProblems.size() == 2 && !texts(reply).contains("常见问题：怎么提交截图"));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.add_layout).getVisibility());
    }
}
