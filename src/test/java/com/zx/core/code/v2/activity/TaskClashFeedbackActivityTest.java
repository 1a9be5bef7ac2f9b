package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RouteTestBase;
import com.zx.core.code.activity.SearchActivity;
import com.zx.core.code.entity.ManagerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Reporting a copy of my task: pick the clashing task with SearchActivity, add a remark, send it once. */
public class TaskClashFeedbackActivityTest extends RouteTestBase {

    private TaskClashFeedbackActivity open(JSONObject task) throws Exception {
        ManagerTask managerTask = JSON.parseObject(new JSONObject().fluentPut("task", task).toJSONString(), ManagerTask.class);
        TaskClashFeedbackActivity clash = Robolectric.buildActivity(TaskClashFeedbackActivity.class,
                new Intent(app, TaskClashFeedbackActivity.class).putExtra("managerTask", managerTask)).setup().get();
        waitFor(() -> backend.lastCall("task/clash/feedback/feedbackCheck/" + task.getString("id")) != null
                && (clash.findViewById(R.id.ok_tv).getVisibility() == View.VISIBLE || clash.findViewById(R.id.content_container).getVisibility() == View.VISIBLE));
        return clash;
    }

    @Test
    public void aCopyOfMyTaskIsPickedBySearchAndReportedOnce() throws Exception {
        JSONObject publisher = backend.state.addUser("发布者");
        JSONObject mine = backend.state.addTask("关注公众号", "1.50", 0);
        JSONObject copy = backend.state.addTask("关注公众号领红包", "1.00", 0).fluentPut("userId", backend.state.addUser("别人").getIntValue("id"));
        signIn(publisher);
        TaskClashFeedbackActivity clash = open(mine);
        assertTrue(texts(clash).contains("关注公众号"));

        clash.findViewById(R.id.item1_layout).performClick();
        Intent searchIntent = shadowOf(app).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        EditText input = search.searchEt;
        input.setText("红包");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search).contains("关注公众号领红包"));
        search.recyclerView.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        shadowOf(clash).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(texts(clash).contains("关注公众号领红包"));

        clash.<EditText>findViewById(R.id.content_et).setText("两个任务做的是同一件事");
        clash.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> clash.findViewById(R.id.ok_tv).getVisibility() == View.VISIBLE);
        JSONObject sent = backend.state.clashFeedbacks.get(0);
        assertEquals(copy.getString("id"), sent.getJSONArray("clashTasks").getJSONObject(0).getString("taskId"));
        assertEquals("两个任务做的是同一件事", sent.getString("remark"));

        // once per task: the screen opens on "already sent"
        TaskClashFeedbackActivity again = open(mine);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ok_tv).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.content_container).getVisibility());
    }

    @Test
    public void myOwnTaskCannotBeTheCopy() throws Exception {
        JSONObject publisher = backend.state.addUser("发布者");
        JSONObject mine = backend.state.addTask("关注公众号", "1.50", 0);
        signIn(publisher);
        TaskClashFeedbackActivity clash = open(mine);
        clash.findViewById(R.id.item1_layout).performClick();
        Intent picked = new Intent().putExtra("task", JSON.parseObject(mine.toJSONString(), com.zx.core.code.entity.TaskInfo.class));
        shadowOf(clash).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals("不能选择本项目！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        clash.findViewById(R.id.submit_tv).performClick();
        assertEquals("请选择至少一个冲突项目！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.clashFeedbacks.isEmpty());
    }
}
