package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.zx.core.code.dialog.AA_ImageTextDialog;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.oaid.ConfigManager;
import backend.BackendState;
import g.a.a.a.h.checkreview.CheckListFragment;

/** Reviewing the submissions of my task: the review list (TaskCheckListActivity), one submission (TaskCheckActivity). */
public class TaskCheckListActivityTest extends AppTestBase {
    private JSONObject task;
    private JSONObject worker;

    @Before
    public void publishATask() {
        JSONObject publisher = backend.state.addUser("发布者");
        worker = backend.state.addUser("小王");
        task = backend.state.addTask("关注公众号", "1.50", 0);
        App.saveUserInfo(JSON.parseObject(publisher.toJSONString(), UserInfo.class));
    }

    private JSONObject submit(JSONObject user) {
        JSONObject order = backend.state.addOrder(user, task);
        order.put("state", 1);
        order.put("submitDateTime", BackendState.now());
        order.put("content", "[{\"title\":\"关注截图\",\"content\":\"已关注\",\"img\":false}]");
        return order;
    }

    /** ManageTask's "审核" on an item: ManagerTaskListFragment2 starts the list with the item's ManagerTask. */
    private TaskCheckListActivity openReviewList() throws Exception {
        ManagerTask managerTask = JSON.parseObject(new JSONObject().fluentPut("task", task).toJSONString(), ManagerTask.class);
        Intent intent = new Intent(app, TaskCheckListActivity.class).putExtra("managerTask", managerTask);
        TaskCheckListActivity list = Robolectric.buildActivity(TaskCheckListActivity.class, intent).setup().get();
        waitFor(() -> texts(list).contains("小王"));
        return list;
    }

    private TaskCheckActivity openFirstSubmission(TaskCheckListActivity list) throws Exception {
        CheckListFragment pending = list.pendingFragment;
        pending.recyclerView.getChildAt(0).performClick();
        TaskCheckActivity check = startNext();
        waitFor(() -> texts(check).contains("已关注"));
        return check;
    }

    @Test
    public void passingASubmissionFromTheReviewListPaysTheWorker() throws Exception {
        JSONObject order = submit(worker);
        TaskCheckActivity check = openFirstSubmission(openReviewList());
        assertTrue(texts(check).contains("关注公众号"));

        check.passBtn.performClick();
        waitFor(check::isFinishing);
        assertEquals(2, order.getIntValue("state"));
        assertEquals("1.50", worker.getString("earnMoney"));
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectingGivesTheReasonAndCanBlacklistAndReportTheWorker() throws Exception {
        JSONObject order = submit(worker);
        TaskCheckActivity check = openFirstSubmission(openReviewList());

        check.noBtn.performClick();
        idleFor(10); // ButterKnife takes the next click after the main looper has run once
        AA_ImageTextDialog dialog = (AA_ImageTextDialog) ShadowDialog.getLatestDialog();
        assertEquals("不通过原因", dialog.titleTv.getText().toString());
        dialog.inputEt.setText("截图");
        dialog.checkbox.setChecked(true);
        dialog.report_checkbox.setChecked(true);
        dialog.report_input_et.setText("提交的是别人的截图");
        dialog.rootView.findViewById(com.yjhb.android.feibang.R.id.submit_tv).performClick();
        waitFor(() -> check.isFinishing() && !backend.state.prosecutions.isEmpty());

        assertEquals(3, order.getIntValue("state"));
        assertEquals("截图", order.getString("rejectReason"));
        assertEquals(worker.getString("id"), backend.state.taskerBans.get(0).getString("userId"));
        assertEquals(null, worker.getString("earnMoney"));
        JSONObject report = backend.state.prosecutions.get(0); // "同时举报": a dispute I launched against the worker
        assertEquals(worker.getString("id"), report.getString("defendant"));
        assertEquals("提交的是别人的截图", JSONObject.parseObject(report.getString("plaintiffContent")).getString("content"));
    }

    @Test
    public void aReasonOfOneCharacterIsRefused() throws Exception {
        submit(worker);
        TaskCheckActivity check = openFirstSubmission(openReviewList());
        check.noBtn.performClick();
        idleFor(10); // ButterKnife takes the next click after the main looper has run once
        AA_ImageTextDialog dialog = (AA_ImageTextDialog) ShadowDialog.getLatestDialog();
        dialog.inputEt.setText("差");
        dialog.rootView.findViewById(com.yjhb.android.feibang.R.id.submit_tv).performClick();
        idleFor(500);
        assertEquals("至少输入两个及以上字符！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.lastCall("task/confirm/" + TaskCheckActivity.checkResults.get(0).getTaskOrder().getId()));
    }

    @Test
    public void aReasonWhoseScreenshotCannotBeUploadedIsNotSentAndSaysWhy() throws Exception {
        JSONObject order = submit(worker);
        TaskCheckActivity check = openFirstSubmission(openReviewList());
        check.noBtn.performClick();
        idleFor(10);
        AA_ImageTextDialog dialog = (AA_ImageTextDialog) ShadowDialog.getLatestDialog();
        dialog.inputEt.setText("截图不对");
        LocalMedia gone = new LocalMedia();
        gone.setPath(new File(app.getCacheDir(), "deleted.png").getAbsolutePath());
        dialog.selectedImages.add(gone);
        dialog.rootView.findViewById(com.yjhb.android.feibang.R.id.submit_tv).performClick();
        waitFor(() -> "图片不存在！请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.loadingDialog.isShowing());
        assertFalse(check.isFinishing());
        assertEquals(1, order.getIntValue("state"));
    }

    @Test
    public void batchModePassesTheSelectedSubmissions() throws Exception {
        JSONObject first = submit(worker);
        JSONObject second = submit(backend.state.addUser("小李"));
        TaskCheckListActivity list = openReviewList();
        waitFor(() -> texts(list).contains("小李"));

        list.title_right_tv.performClick();
        assertEquals(View.VISIBLE, list.oneClickPass_layout.getVisibility());
        list.selectAll.performClick();
        assertEquals("通过选中项（2）", list.oneClickPass_tv.getText().toString());
        list.oneClickPass_tv.performClick();
        waitFor(() -> first.getIntValue("state") == 2 && second.getIntValue("state") == 2);
        waitFor(() -> "处理完成，成功2条！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNotNull(backend.lastCall("task/batchConfirm"));
    }

    /** With the chat config loaded, a passed submission that has a submit time but no audit time opens in the review pager. */
    @Test
    public void aPassedSubmissionWithoutAnAuditTimeOpensInThePager() throws Exception {
        backend.state.setConfig("ImTaskConfig", new JSONObject().fluentPut("taskOrderSuccessVipLevels", "0,1")
                .fluentPut("taskOrderSuccessChatValidTime", 3));
        submit(worker).put("state", 2); // passed, with a submit time but no audit time
        ManagerTask managerTask = JSON.parseObject(new JSONObject().fluentPut("task", task).toJSONString(), ManagerTask.class);
        TaskCheckListActivity list = Robolectric.buildActivity(TaskCheckListActivity.class,
                new Intent(app, TaskCheckListActivity.class).putExtra("managerTask", managerTask)).setup().get();
        try {
            list.viewpager.setCurrentItem(1);
            waitFor(() -> ConfigManager.INSTANCE.getImTaskConfig() != null && list.passedFragment.recyclerView != null
                    && list.passedFragment.recyclerView.getChildCount() > 0);
            list.passedFragment.recyclerView.getChildAt(0).performClick();
            TaskCheckActivity check = startNext();
            waitFor(() -> texts(check).contains("已关注"));
            assertTrue(texts(check).contains("用户昵称:小王"));
        } finally {
            ConfigManager.INSTANCE.setImTaskConfig(null); // the app keeps it for its life; later tests start without it
        }
    }
}
