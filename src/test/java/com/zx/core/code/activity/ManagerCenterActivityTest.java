package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.v2.activity.TaskClashFeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.dialog.DateTimeDialog;

/**
 * One task's management centre, opened from a row of my published tasks: take it down, change its end time, report a copy
 * of it, see who is doing it, join or leave the union, copy the PC audit page's link.
 */
public class ManagerCenterActivityTest extends PublishTestBase {

    private ManagerCenterActivity openCentre(JSONObject task) throws Exception {
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity?index=1");
        waitFor(() -> texts(manage).contains(task.getString("name")));
        clickItem(manage, task.getString("name"));
        ManagerCenterActivity centre = startLatest(ManagerCenterActivity.class);
        waitFor(() -> texts(centre).contains("悬赏ID:" + task.getString("id")));
        return centre;
    }

    @Test
    public void takingATaskDownGivesBackWhatIsLeftOfItsReward() throws Exception {
        JSONObject user = publisher("0.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManagerCenterActivity centre = openCentre(task);
        assertTrue(texts(centre).contains("剩余名额:100个"));

        click(centre, "下架任务");
        click(ShadowDialog.getLatestDialog(), "确定下架");
        waitFor(centre::isFinishing);
        assertEquals(5, task.getIntValue("state"));
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("100")));
    }

    @Test
    public void aCentreOpenedWithoutItsTaskClosesAndLoadsNothing() throws Exception {
        ownTask(publisher("0.00"), "关注公众号", "1.00");
        ManagerCenterActivity centre = Robolectric.buildActivity(ManagerCenterActivity.class, new Intent(app, ManagerCenterActivity.class)).setup().get();
        assertTrue(centre.isFinishing());
        assertEquals("没有找到该任务！请刷新后重试！", ShadowToast.getTextOfLatestToast());
        idleFor(500);
        assertEquals(null, backend.lastCall("task/publishList"));
        assertFalse(centre.loadingDialog.isShowing());
    }

    @Test
    public void theEndTimeIsChangedWithinWhatTheConfigAllows() throws Exception {
        JSONObject user = publisher("0.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManagerCenterActivity centre = openCentre(task);
        waitFor(() -> centre.timeConfig != null && centre.task_end_time.getText().toString().contains("修改到期时间"));

        Spanned text = (Spanned) centre.task_end_time.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(centre.task_end_time);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DateTimeDialog);
        ShadowDialog.getLatestDialog().findViewById(com.yjhb.android.feibang.R.id.submit).performClick();
        waitFor(() -> task.getString("endTime") != null);
        assertEquals("PATCH", backend.lastCall("task/updateEndTime/" + task.getString("id")).method);
    }

    @Test
    public void aCopyOfMyTaskIsPickedBySearchAndReportedOnce() throws Exception {
        backend.state.setConfig("TaskClashFeedbackConfig", new JSONObject().fluentPut("vipLevels", "")); // every member may report
        JSONObject task = ownTask(publisher("0.00"), "关注公众号", "1.50");
        JSONObject copy = backend.state.addTask("关注公众号领红包", "1.00", 0).fluentPut("userId", backend.state.addUser("别人").getIntValue("id"));
        backend.state.addOrder(backend.state.addUser("做单人"), copy).put("state", 2);
        ManagerCenterActivity centre = openCentre(task);
        waitFor(() -> centre.task_center_feedback.getVisibility() == View.VISIBLE);
        TaskClashFeedbackActivity clash = openClashReport(centre);
        assertTrue(texts(clash).contains("关注公众号"));

        clash.findViewById(R.id.item1_layout).performClick();
        Intent searchIntent = shadowOf(app).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        search.searchEt.setText("红包");
        search.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(search).contains("关注公众号领红包") && texts(search).contains("1人已赚  剩余99个"));
        search.recyclerView.getChildAt(0).performClick();
        shadowOf(clash).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertTrue(texts(clash).contains("关注公众号领红包"));

        clash.<EditText>findViewById(R.id.content_et).setText("两个任务做的是同一件事");
        clash.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> clash.findViewById(R.id.ok_tv).getVisibility() == View.VISIBLE);
        JSONObject sent = backend.state.clashFeedbacks.get(0);
        assertEquals(copy.getString("id"), sent.getJSONArray("clashTasks").getJSONObject(0).getString("taskId"));
        assertEquals("两个任务做的是同一件事", sent.getString("remark"));

        // once per task: the screen opens on "already sent"
        TaskClashFeedbackActivity again = openClashReport(centre);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ok_tv).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.content_container).getVisibility());
    }

    @Test
    public void myOwnTaskCannotBeTheCopy() throws Exception {
        backend.state.setConfig("TaskClashFeedbackConfig", new JSONObject().fluentPut("vipLevels", ""));
        JSONObject task = ownTask(publisher("0.00"), "关注公众号", "1.50");
        ManagerCenterActivity centre = openCentre(task);
        waitFor(() -> centre.task_center_feedback.getVisibility() == View.VISIBLE);
        TaskClashFeedbackActivity clash = openClashReport(centre);
        clash.findViewById(R.id.item1_layout).performClick();
        Intent picked = new Intent().putExtra("task", JSON.parseObject(task.toJSONString(), TaskInfo.class));
        shadowOf(clash).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, picked);
        assertEquals("不能选择本项目！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        clash.findViewById(R.id.submit_tv).performClick();
        assertEquals("请选择至少一个冲突项目！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.clashFeedbacks.isEmpty());
    }

    private TaskClashFeedbackActivity openClashReport(ManagerCenterActivity centre) throws Exception {
        click(centre, "同类任务冲突反馈");
        TaskClashFeedbackActivity clash = startLatest(TaskClashFeedbackActivity.class);
        waitFor(() -> clash.findViewById(R.id.ok_tv).getVisibility() == View.VISIBLE || clash.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);
        return clash;
    }

    @Test
    public void theInProgressCountListsTheUsersDoingMyTask() throws Exception {
        backend.state.setConfig("TaskConfig", new JSONObject().fluentPut("permitGetPropStatisticsVipLevels", "0")); // members of level 0 see the counts
        JSONObject task = ownTask(publisher("0.00"), "关注公众号", "1.00");
        backend.state.addOrder(backend.state.addUser("小明"), task);
        backend.state.addOrder(backend.state.addUser("小红"), task).put("state", 1); // submitted: no longer in progress
        ManagerCenterActivity centre = openCentre(task);
        waitFor(() -> centre.statistics_layout.getVisibility() == View.VISIBLE);
        assertEquals("1", centre.doing_tv.getText().toString());

        centre.doing_tv.performClick();
        RunningTaskUserListActivity users = startLatest(RunningTaskUserListActivity.class);
        waitFor(() -> texts(users).contains("小明"));
        assertTrue(texts(users).contains("进行中"));
        assertTrue(!texts(users).contains("小红"));
    }

    @Test
    public void theTaskJoinsTheUnionAndLeavesIt() throws Exception {
        backend.state.publishConfig.put("permitJoinSdk", true);
        JSONObject task = ownTask(publisher("0.00"), "关注公众号", "1.00");
        ManagerCenterActivity centre = openCentre(task);
        assertTrue(texts(centre).contains("加入联盟"));

        centre.task_manager_union.performClick();
        assertTrue(texts(centre).contains("确定加入联盟？"));
        click(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> texts(centre).contains("退出联盟"));
        assertTrue(task.getBooleanValue("joinSdk"));
        assertEquals("PATCH", backend.lastCall("task/sdk/task/changeStatus").method);

        centre.task_manager_union.performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> texts(centre).contains("加入联盟"));
        assertTrue(!task.getBooleanValue("joinSdk"));
    }

    @Test
    public void thePcAuditPagesLinkIsCopied() throws Exception {
        String link = backend.baseUrl() + "pc/audit";
        backend.state.setConfig("TaskManageTips", new JSONObject().fluentPut("orderAuditWebUrl", link));
        ManagerCenterActivity centre = openCentre(ownTask(publisher("0.00"), "关注公众号", "1.00"));
        waitFor(() -> centre.orderAuditWebUrl != null);

        click(centre, "电脑端管理");
        assertTrue(texts(centre).contains(link));
        click(ShadowDialog.getLatestDialog(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制链接", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
