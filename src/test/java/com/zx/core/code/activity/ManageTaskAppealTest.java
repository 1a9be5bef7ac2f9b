package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RouteTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.dialog.CommonDialog;
import app.dialog.FeedbackDialog;
import app.dialog.FeedbackDialog5;
import app.dialog2.AppealDialog;
import app.widget.dialog.LoadingDialog2;
import backend.BackendState;

/** Appeals from the management of my tasks: a failed platform audit (未通过), a take-down for a violation (违规), a publish
 *  limit (the server's 6002 answer, whose dialog offers 去申述). */
public class ManageTaskAppealTest extends RouteTestBase {
    private JSONObject publisher;
    private JSONObject task;

    @Before
    public void aPublishedTask() {
        publisher = backend.state.addUser("发布者");
        // The userId makes the task the publisher's own, so it shows in the management list.
        task = backend.state.addTask("关注公众号", "1.50", 0).fluentPut("userId", publisher.getIntValue("id"));
        signIn(publisher);
    }

    /** ManageTaskActivity as a page's route opens it (on 展示中), then its tab {@code title} tapped; waits for the task's row. */
    private ManageTaskActivity openTab(String title) throws Exception {
        ManageTaskActivity manage = openRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        // The route opens on 展示中, so that tab needs no tap.
        if (!"展示中".equals(title)) {
            // The tab's title view has no click listener itself. The climb goes up to the first
            // ancestor that has one.
            View tab = spanText(manage.tabLayout, title);
            if (tab == null) throw new AssertionError("no tab " + title);
            while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
            tab.performClick();
        }
        // A row has loaded once the task's name shows.
        waitFor(() -> spanText(manage.getWindow().getDecorView(), "关注公众号") != null);
        return manage;
    }

    /** The first shown TextView under {@code root} whose text contains {@code text}. */
    private static TextView spanText(View root, String text) {
        // A hidden view hides its whole subtree, so text under a gone or invisible parent is never
        // found.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Unlike find, this matches anywhere in the text, not just at its start.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = spanText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the link {@code keyword} in the shown text that holds it. */
    private static void tapLink(View root, String keyword) {
        TextView view = spanText(root, keyword);
        if (view == null) throw new AssertionError("nothing shows " + keyword);
        // The cast fails if the text is plain rather than spanned.
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(keyword);
        // Spans covering the keyword's range. Only the first is tapped.
        ClickableSpan[] spans = text.getSpans(at, at + keyword.length(), ClickableSpan.class);
        if (spans.length == 0) throw new AssertionError(keyword + " is no link in " + text);
        // The span's onClick is called directly, with no touch event.
        spans[0].onClick(view);
    }

    @Test
    public void iAppealAFailedAuditAndAnswerThePlatform() throws Exception {
        // State 2 with a reject reason and confirm time puts the task under 审核失败.
        task.fluentPut("state", 2).fluentPut("rejectReason", "图片不清晰").fluentPut("confirmTime", BackendState.now());
        ManageTaskActivity manage = openTab("审核失败");
        tapLink(manage.getWindow().getDecorView(), "点此反馈");
        FeedbackDialog5 appeal = (FeedbackDialog5) ShadowDialog.getLatestDialog();
        fillAndSubmit(appeal, "图片已换成高清的");
        waitFor(() -> !backend.state.auditFeedbacks.isEmpty());
        JSONObject feedback = backend.state.auditFeedbacks.get(0);
        // The first record is my appeal.
        JSONObject mine = feedback.getJSONArray("records").getJSONObject(0);
        assertEquals("图片已换成高清的", mine.getString("content"));
        assertEquals(1, mine.getJSONArray("images").size());
        waitFor(() -> "反馈已提交，请重新编辑任务".equals(ShadowToast.getTextOfLatestToast()));

        // the platform answers; the list shows it and the exchange, which I answer once more
        feedback.getJSONArray("records").add(new JSONObject(true).fluentPut("type", 2).fluentPut("content", "请按要求修改后重新提交")
                .fluentPut("images", new JSONArray()).fluentPut("createdTime", BackendState.now()));
        // adminReply true marks the answer as unread; viewing it must clear the flag.
        feedback.put("adminReply", true);
        // Opening the page again reloads the list, so the row now offers 查看反馈.
        ManageTaskActivity again = openTab("审核失败");
        waitFor(() -> spanText(again.getWindow().getDecorView(), "查看反馈") != null);
        tapLink(again.getWindow().getDecorView(), "查看反馈");
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow exchange = shadowOf(app).getLatestPopupWindow();
        List<String> shown = texts(exchange.getContentView());
        assertTrue(shown.toString(), shown.contains("我的反馈："));
        assertTrue(shown.toString(), shown.contains("官方回复："));
        assertTrue(shown.toString(), shown.contains("请按要求修改后重新提交"));
        waitFor(() -> !feedback.getBooleanValue("adminReply"));

        exchange.getContentView().findViewById(R.id.see_more_btn).performClick();
        FeedbackDialog5 plea = (FeedbackDialog5) ShadowDialog.getLatestDialog();
        fillAndSubmit(plea, "已经按要求改好了");
        // My appeal, the platform's answer and my reply make 3 records.
        waitFor(() -> feedback.getJSONArray("records").size() == 3);
        assertEquals("已经按要求改好了", feedback.getJSONArray("records").getJSONObject(2).getString("content"));
    }

    /** A failed audit of {@code failed} with my appeal, which the platform has answered (unread). */
    private JSONObject answeredAppeal(JSONObject failed, String id) {
        failed.fluentPut("state", 2).fluentPut("rejectReason", "图片不清晰").fluentPut("confirmTime", BackendState.now());
        // new JSONObject(true) keeps keys in insertion order.
        JSONObject feedback = new JSONObject(true).fluentPut("id", id).fluentPut("taskId", failed.getString("id"))
                .fluentPut("userId", publisher.getString("id")).fluentPut("createdTime", BackendState.now()).fluentPut("adminReply", true)
                .fluentPut("records", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("type", 2).fluentPut("content", "请按要求修改")
                        .fluentPut("images", new JSONArray()).fluentPut("createdTime", BackendState.now())));
        // Put straight into the backend state, so no appeal is submitted through the app.
        backend.state.auditFeedbacks.add(feedback);
        return feedback;
    }

    /** Taps 查看反馈 in the row of the task named {@code name}. */
    private void viewFeedbackOf(ManageTaskActivity manage, String name) throws Exception {
        waitFor(() -> spanText(manage.getWindow().getDecorView(), name) != null);
        // The climb stops at the list's item view, so the link is looked up only in that task's
        // row.
        View row = spanText(manage.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        tapLink(row, "查看反馈");
    }

    /** Viewing the appeal answers of one task and then of another marks each task's answer read; a feedback list the server
     *  cannot give closes the loading dialog and shows the message. */
    @Test
    @Config(qualifiers = "h2000dp") // tall enough to show both rows
    public void eachTasksFeedbackIsMarkedReadAndAFailedFeedbackListClosesTheLoadingDialog() throws Exception {
        JSONObject first = answeredAppeal(task, "501");
        JSONObject other = backend.state.addTask("下载注册", "2.00", 0).fluentPut("userId", publisher.getIntValue("id"));
        JSONObject second = answeredAppeal(other, "502");
        ManageTaskActivity manage = openTab("审核失败");
        viewFeedbackOf(manage, "关注公众号");
        // Each viewing clears adminReply on the feedback of the row tapped.
        waitFor(() -> !first.getBooleanValue("adminReply"));
        viewFeedbackOf(manage, "下载注册"); // the second task's answer is marked read, not the first's again
        waitFor(() -> !second.getBooleanValue("adminReply"));

        backend.state.auditFeedbacks.remove(first); // the server no longer has the appeal: its list answers an error
        viewFeedbackOf(manage, "关注公众号");
        waitFor(() -> "反馈不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the error no loading dialog may be left showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog2 && d.isShowing()));
    }

    @Test
    public void iAppealATakeDownForAViolation() throws Exception {
        // State 6 with a reason and down time puts the task under 违规下架.
        task.fluentPut("state", 6).fluentPut("rejectReason", "诱导分享").fluentPut("downTime", BackendState.now());
        ManageTaskActivity manage = openTab("违规下架");
        tapLink(manage.getWindow().getDecorView(), "点此反馈");
        FeedbackDialog appeal = (FeedbackDialog) ShadowDialog.getLatestDialog();
        fillAndSubmit(appeal, "任务没有诱导分享");
        waitFor(() -> !backend.state.freezeComplaints.isEmpty());
        JSONObject complaint = backend.state.freezeComplaints.get(0);
        assertEquals("任务没有诱导分享", complaint.getString("reason"));
        assertEquals(1, complaint.getJSONArray("imageList").size());
        waitFor(() -> "反馈已提交，请耐心等待".equals(ShadowToast.getTextOfLatestToast()));
        // After the appeal is sent, the row's text changes to say it was submitted.
        waitFor(() -> spanText(manage.getWindow().getDecorView(), "您对于违规下架的反馈已提交") != null);

        // the platform answers: the row links to the exchange
        complaint.fluentPut("status", 3).fluentPut("auditReason", "经核实，任务确实存在诱导分享");
        // Reopening reloads the list with the platform's answer in it.
        ManageTaskActivity again = openTab("违规下架");
        waitFor(() -> spanText(again.getWindow().getDecorView(), "查看反馈") != null);
        tapLink(again.getWindow().getDecorView(), "查看反馈");
        PopupWindow exchange = shadowOf(app).getLatestPopupWindow();
        List<String> shown = texts(exchange.getContentView());
        assertTrue(shown.toString(), shown.contains("经核实，任务确实存在诱导分享"));
    }

    @Test
    public void aLimitedPublisherAppealsTheLimitOnce() throws Exception {
        backend.state.publishLimits.add(new JSONObject().fluentPut("userId", publisher.getString("id"))
                .fluentPut("reason", "您发布的任务多次违规，7天内不能发布任务"));
        // The limit is checked when the task's centre opens, not on the list.
        ManageTaskActivity manage = openTab("展示中");
        View row = spanText(manage.getWindow().getDecorView(), "关注公众号");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // Tapping the row opens the task's management centre.
        row.performClick();
        ManagerCenterActivity centre = startNext();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        CommonDialog tip = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(centre).toString(), texts(centre).contains("您发布的任务多次违规，7天内不能发布任务"));
        assertTrue(texts(centre).contains("去申述"));
        tip.findViewById(R.id.submit_tv).performClick();
        AppealDialog appeal = (AppealDialog) ShadowDialog.getLatestDialog();
        ((EditText) appeal.findViewById(R.id.text_et)).setText("那些任务都已整改");
        appeal.findViewById(R.id.submit).performClick();
        waitFor(() -> backend.state.publishLimitAppeals.size() == 1);
        assertEquals("那些任务都已整改", backend.state.publishLimitAppeals.get(0).getString("reason"));
        waitFor(() -> "申请已提交。".equals(ShadowToast.getTextOfLatestToast()));
        // A second appeal goes straight to the backend, and it refuses.
        String again = call(publisher, "POST", "task/publishLimit/appeal/apply", new JSONObject().fluentPut("reason", "再申诉一次"));
        assertTrue(again, again.contains("每人仅可申诉1次"));
    }

    @Test
    public void aTaskIsAppealedOnce() throws Exception {
        // State 6 is the take-down that a freeze complaint applies to.
        task.fluentPut("state", 6);
        JSONObject body = new JSONObject().fluentPut("taskId", task.getString("id")).fluentPut("reason", "没有违规")
                .fluentPut("imagesList", new JSONArray().fluentAdd("a.png"));
        assertTrue(call(publisher, "POST", "task/freeze/complaint", body).contains("\"code\":200"));
        // The same body a second time is refused: one complaint per task.
        assertTrue(call(publisher, "POST", "task/freeze/complaint", body).contains("每个任务最多反馈1次"));
        JSONObject other = backend.state.addUser("别人");
        // Someone other than the owner is refused even before the per-task limit.
        assertTrue(call(other, "POST", "task/freeze/complaint", body).contains("无权操作该任务"));
        // With state 1 the task has not failed an audit, so audit feedback is refused.
        task.fluentPut("state", 1);
        JSONObject feedback = new JSONObject().fluentPut("taskId", task.getString("id")).fluentPut("reason", "没问题")
                .fluentPut("images", new JSONArray().fluentAdd("a.png"));
        assertTrue(call(publisher, "POST", "task/examine/feedback", feedback).contains("只能对审核失败的任务反馈"));
    }
}
