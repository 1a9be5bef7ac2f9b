package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RouteTestBase;
import com.zx.core.code.activity.ManageTaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.game.ui.TaskReportFragment;
import backend.BackendState;

/** The reports users made on my task (TaskReportFeedbackActivity): I read one and reply, which handles it. */
public class TaskReportFeedbackActivityTest extends RouteTestBase {
    private JSONObject publisher;
    private JSONObject task;
    private JSONObject report;

    @Before
    public void aWorkerReportsMyTask() {
        publisher = backend.state.addUser("发布者");
        JSONObject worker = backend.state.addUser("小王");
        task = backend.state.addTask("关注公众号", "1.50", 0);
        // taskerState 1 is unanswered (未处理/回复), and a reply sets it to 2 (已处理). plaintiffId is
        // shown as 举报用户ID. Id "90001" is used in the detail and reply paths.
        report = new JSONObject(true).fluentPut("id", "90001").fluentPut("taskId", task.getString("id"))
                .fluentPut("plaintiffId", worker.getString("id")).fluentPut("plaintiffAvatar", null).fluentPut("typeName", "虚假任务")
                .fluentPut("reason", "二维码扫不出来").fluentPut("imageList", null).fluentPut("createdTime", BackendState.now())
                .fluentPut("taskerState", 1);
        // The publisher owns the task. That puts it in the publisher's task list and lets only
        // them read and answer its reports.
        task.put("userId", publisher.getIntValue("id"));
        backend.state.taskReports.add(report);
        signIn(publisher);
    }

    /** My tasks' 展示中 tab (ManageTaskActivity, as a page's route opens it): the task's row tells of the unanswered
     *  reports, and tapping that (ManagerTaskListFragment's report_feedback) opens them. */
    private ActivityController<TaskReportFeedbackActivity> openReports() throws Exception {
        // index=1 opens the 展示中 tab.
        ManageTaskActivity manage = openRoute("intent://com.zx.core.code.activity.ManageTaskActivity?index=1");
        // The count in this text is the number of reports still at taskerState 1.
        String notice = "此任务存在1条举报反馈未处理，点击处理/查看";
        waitFor(() -> texts(manage).contains(notice));
        View link = viewWithText(manage.getWindow().getDecorView(), notice);
        link.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskReportFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is checked and then built by hand. The controller is returned so a test can
        // pause and resume the list.
        ActivityController<TaskReportFeedbackActivity> controller = Robolectric.buildActivity(TaskReportFeedbackActivity.class, intent).setup();
        waitFor(() -> texts(controller.get()).contains("举报类型：虚假任务"));
        return controller;
    }

    private TaskReportFragment fragment(TaskReportFeedbackActivity reports) {
        // Expects the list to be the screen's first fragment.
        return (TaskReportFragment) reports.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void iReplyToAReportAndItIsHandled() throws Exception {
        ActivityController<TaskReportFeedbackActivity> controller = openReports();
        TaskReportFeedbackActivity reports = controller.get();
        assertTrue(texts(reports).contains("举报用户ID：" + report.getString("plaintiffId")));
        assertTrue(texts(reports).contains("未处理/回复"));

        fragment(reports).recyclerView.getChildAt(0).performClick();
        ReportFeedbackDetailsActivity details = startNext();
        // The details come from task/report/{id}.
        waitFor(() -> backend.lastCall("task/report/" + report.getString("id")) != null);
        assertTrue(texts(details).contains("补充说明：二维码扫不出来"));
        assertTrue(texts(details).contains("举报类型：虚假任务"));

        ((EditText) details.findViewById(R.id.reply_et)).setText("已换了二维码");
        details.findViewById(R.id.submit_tv).performClick();
        // The server changes this same report object, so the test reads the new state from it.
        waitFor(() -> report.getIntValue("taskerState") == 2);
        assertEquals("已换了二维码", report.getString("taskerReason"));
        waitFor(() -> texts(details).contains("已换了二维码"));
        // Once answered, the details screen no longer offers 提交回复.
        assertFalse(texts(details).contains("提交回复"));

        details.finish();
        // Pausing and resuming is what returning from the details does. The list is expected to
        // reload and show 已处理.
        controller.pause().resume();
        waitFor(() -> texts(reports).contains("已处理"));
    }

    /** A worker's report sent through task/report (the messages area's endpoint) is one the publisher reads and answers. */
    @Test
    public void aReportSentOnTheTaskIsAmongMine() throws Exception {
        // With the seeded report gone, the only report is the one sent below, and replying must
        // not add another (size stays 1).
        backend.state.taskReports.clear();
        // TRT_01 is the type the report below names, with target task.
        backend.state.reportTypes.add(new JSONObject().fluentPut("type", "TRT_01").fluentPut("title", "虚假任务").fluentPut("target", "task"));
        JSONObject worker = backend.state.addUser("小李");
        String sent = call(worker, "POST", "task/report", new JSONObject().fluentPut("taskId", task.getString("id"))
                .fluentPut("taskReportType", "TRT_01").fluentPut("reason", "链接打不开"));
        // The call's own body is the failure message.
        assertTrue(sent, sent.contains("\"code\":200"));
        TaskReportFeedbackActivity reports = openReports().get();
        assertTrue(texts(reports).contains("举报用户ID：" + worker.getString("id")));
        fragment(reports).recyclerView.getChildAt(0).performClick();
        ReportFeedbackDetailsActivity details = startNext();
        waitFor(() -> texts(details).contains("补充说明：链接打不开"));
        ((EditText) details.findViewById(R.id.reply_et)).setText("链接已更新");
        details.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> backend.state.taskReports.get(0).getIntValue("taskerState") == 2);
        assertEquals(1, backend.state.taskReports.size());
    }

    @Test
    public void aReplyNeedsThreeCharacters() throws Exception {
        TaskReportFeedbackActivity reports = openReports().get();
        fragment(reports).recyclerView.getChildAt(0).performClick();
        ReportFeedbackDetailsActivity details = startNext();
        ((EditText) details.findViewById(R.id.reply_et)).setText("好");
        details.findViewById(R.id.submit_tv).performClick();
        // Lets the toast post before it is read.
        idleFor(100);
        assertEquals("请填写回复内容，至少3个字", ShadowToast.getTextOfLatestToast());
        assertEquals(1, report.getIntValue("taskerState"));
        // No reply request is made, and the state stays 1.
        assertTrue(backend.calls("task/report/reply/" + report.getString("id")).isEmpty());
    }

    @Test
    public void anotherPublishersReportsAreNotMine() throws Exception {
        JSONObject other = backend.state.addUser("别人");
        // Someone who does not own the task is refused both the list and a reply, and the report
        // stays unanswered.
        String answer = call(other, "GET", "task/report/pageReportByTask/" + task.getString("id"), null);
        assertTrue(answer, answer.contains("无权操作该任务"));
        answer = call(other, "POST", "task/report/reply/" + report.getString("id"),
                new JSONObject().fluentPut("reason", "不关我的事"));
        assertTrue(answer, answer.contains("无权操作该任务"));
        assertEquals(1, report.getIntValue("taskerState"));
    }
}
