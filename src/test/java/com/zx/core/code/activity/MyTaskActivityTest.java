package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog2.CommentDialog;
import app.dialog2.ConfirmDialog;
import backend.BackendState;

/** My tasks, opened from the hall's 我的任务: each state's list, giving a task up, deleting, resubmitting, rating. */
public class MyTaskActivityTest extends AppTestBase {
    /**
     * The worker owns every seeded order; each order is kept so tests can read the state the
     * backend writes back.
     */
    private JSONObject worker;
    private JSONObject taken, passed, rejected;

    /**
     * Seeds one order in each of states 0 to 3; tabs 0 to 3 show those states, and tab 4 lists the
     * passed task again.
     */
    @Before
    public void seed() {
        backend.state.addUser("悬赏主");
        worker = signIn("小明");
        int category = backend.state.addCategory("试玩").getIntValue("categoryId");
        taken = order(backend.state.addTask("下载App注册", "2.00", category), 0);
        // A state-1 order carries a submit time, as a submitted order would.
        order(backend.state.addTask("关注抖音号", "1.00", category), 1).fluentPut("submitDateTime", BackendState.now());
        JSONObject passedTask = backend.state.addTask("浏览商品30秒", "0.50", category);
        passed = order(passedTask, 2).fluentPut("auditDateTime", BackendState.now());
        // A follow-up of the passed task, linked by superiorTaskId; its reward shows in the passed
        // tab as (+0.60元).
        backend.state.addTask("收藏店铺", "0.60", category).put("superiorTaskId", passedTask.getString("id"));
        JSONObject rejectedTask = backend.state.addTask("填写问卷", "3.00", category);
        // One step with id r1, so resubmitting can find its step view and prefill it with A1 from
        // content.
        rejectedTask.put("steps", JSON.parseArray("[{id:'r1',title:'填写问卷编号',type:7,sort:0}]"));
        // submitCounter starts at 1, so one resubmission must make it 2.
        rejected = order(rejectedTask, 3).fluentPut("auditDateTime", BackendState.now()).fluentPut("rejectReason", "问卷编号不对")
                .fluentPut("rejectImgs", "[]").fluentPut("submitCounter", 1).fluentPut("content", "[{stepId:'r1',content:'A1'}]");
    }

    /**
     * addOrder's state is overwritten, so callers choose the state.
     */
    private JSONObject order(JSONObject task, int state) {
        return backend.state.addOrder(worker, task).fluentPut("state", state);
    }

    /**
     * Goes through the hall tab because the 我的任务 entry lives there; the idle lets the tab render
     * before the entry is tapped.
     */
    private MyTaskActivity openFromHall() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_HALL).performClick();
        idleFor(100);
        main.findViewById(R.id.my_task_tv).performClick();
        MyTaskActivity activity = startNext();
        waitFor(() -> texts(activity).contains("下载App注册"));
        return activity;
    }

    /**
     * Tab pages load on their own, so the switch counts as done only when the expected text
     * appears.
     */
    private void showTab(MyTaskActivity activity, int tab, String shown) throws InterruptedException {
        activity.viewpager.setCurrentItem(tab);
        waitFor(() -> texts(activity).contains(shown));
    }

    /**
     * isShown skips same-labelled buttons on off-screen pager pages, and a missing button fails
     * with a clear message instead of a null.
     */
    private View button(MyTaskActivity activity, String text) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())
                    && view.isShown()) return view;
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void eachStateIsListedAndGivingUpASignUpReleasesIt() throws Exception {
        MyTaskActivity activity = openFromHall();
        assertNotNull(backend.lastCall("task/pending/prompt/getTaskWorker"));
        button(activity, "取消报名").performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        // Giving up sets the order to state 4 and drops it from the list.
        waitFor(() -> taken.getIntValue("state") == 4 && !texts(activity).contains("下载App注册"));

        showTab(activity, 1, "关注抖音号");
        showTab(activity, 2, "浏览商品30秒");
        assertTrue(texts(activity).contains("(+0.60元)")); // its follow-up task
        // Visiting the passed tab clears the WORKING_SUCCESS prompt.
        waitFor(() -> backend.lastCall("task/pending/prompt/cancel") != null);
        assertEquals("WORKING_SUCCESS", backend.lastCall("task/pending/prompt/cancel").param("userPendingPromptType"));
        showTab(activity, 3, "问卷编号不对");
        showTab(activity, 4, "浏览商品30秒");
    }

    @Test
    public void aRejectedTaskShowsWhyAndIsSubmittedAgain() throws Exception {
        MyTaskActivity activity = openFromHall();
        showTab(activity, 3, "问卷编号不对");
        button(activity, "查看详情").performClick();
        NoPassDetailActivity detail = startNext();
        assertTrue(texts(detail).contains("问卷编号不对"));

        // The list activity is still present, so its 重新提交 button can be tapped after the detail
        // screen was started.
        button(activity, "重新提交").performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        TaskDetailsActivity again = startNext();
        // The form is ready only when the earlier answer A1 is filled back into step r1.
        waitFor(() -> again.submitLayout.getVisibility() == View.VISIBLE && "A1".equals(again.task_step_view.findStepView("r1").getInputText()));
        assertEquals("重新提交", again.submit_tv.getText().toString());
        again.task_step_view.findStepView("r1").inputEdit.setText("B2");
        again.submitLayout.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        // A resubmission moves the order back to state 1.
        waitFor(() -> rejected.getIntValue("state") == 1);
        assertEquals(2, rejected.getIntValue("submitCounter"));
        assertTrue(rejected.getString("content").contains("B2"));
    }

    @Test
    public void aTimedOutSignUpCanOnlyBeDeleted() throws Exception {
        // A fetch time 11 hours back; opening the list marks the order state 5 and shows 任务已超时.
        taken.put("fetchDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 11 * 3600_000L)));
        MyTaskActivity activity = openFromHall();
        assertTrue(texts(activity).contains("任务已超时"));
        assertEquals(5, taken.getIntValue("state"));
        button(activity, "删除记录").performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        // Deleting removes the order from the backend, not just from the screen.
        waitFor(() -> !backend.state.orders.contains(taken) && !texts(activity).contains("下载App注册"));
    }

    @Test
    public void aPassedTaskIsRatedOnce() throws Exception {
        MyTaskActivity activity = openFromHall();
        showTab(activity, 2, "浏览商品30秒");
        button(activity, "评价").performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((com.sysaro.android.zxlib.view.flowlayout.TagFlowLayout) dialog.findViewById(R.id.flowLayout)).getChildAt(0).performClick();
        // The first tag is the one whose text 审核快 becomes the comment content.
        dialog.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> backend.state.comments.size() == 1 && !dialog.isShowing());
        JSONObject comment = backend.state.comments.get(0);
        assertEquals(passed.getString("taskId"), comment.getString("taskId"));
        assertEquals("审核快", comment.getString("content"));
        // commentState 1 marks the order as rated, and its 评价 button goes away.
        waitFor(() -> passed.getIntValue("commentState") == 1 && !texts(activity).contains("评价"));
        assertFalse(texts(activity).contains("评价"));
    }
}
