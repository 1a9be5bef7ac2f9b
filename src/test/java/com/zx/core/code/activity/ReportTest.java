package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Task;
import com.zx.core.code.v2.activity.ReportTaskActivity;
import com.zx.core.code.v2.activity.ReportUserActivity;

import org.junit.Test;
import backend.BackendServer;
import backend.BackendState;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppHelper;
import app.report.dispute.ReportListFragment;

/** Reporting a task or a user (job 4), with a picture uploaded; the server's limits answer in its dialogs. */
public class ReportTest extends ImTestBase {

    /**
     * Builds the intent the details screen would, with daily limits of 3 reports, or 10 for a VIP.
     */
    private ReportTaskActivity reportTaskScreen(JSONObject task) {
        backend.state.reportTypes.add(new JSONObject().fluentPut("type", "TRT_01").fluentPut("title", "任务内容虚假").fluentPut("target", "task"));
        // the intent the task details build for "点击举报此悬赏"
        Intent intent = new Intent(app, ReportTaskActivity.class).putExtra("task", JSON.toJavaObject(task, Task.class))
                .putExtra("vipReport", false).putExtra("maxNumDay", 3).putExtra("vipMaxNumDay", 10);
        return Robolectric.buildActivity(ReportTaskActivity.class, intent).setup().get();
    }

    /** Fills the report in (its first type is chosen), picks a picture and submits. */
    private void fillAndSubmit(Activity screen, String reason) throws Exception {
        ((EditText) screen.findViewById(R.id.explain_et)).setText(reason);
        // The picture is uploaded before the report is submitted.
        pickPicture(screen, screen.findViewById(R.id.upload_layout));
        screen.findViewById(R.id.button_tv).performClick();
    }

    @Test
    public void aTaskIsReportedFromItsDetailsWithAPicture() throws Exception {
        backend.state.addUser("悬赏主");
        JSONObject task = backend.state.addTask("关注公众号", "0.80", 1);
        backend.state.reportTypes.add(new JSONObject().fluentPut("type", "TRT_01").fluentPut("title", "任务内容虚假").fluentPut("target", "task"));
        imSignIn(backend.state.addUser("小明"));
        AppHelper.openTaskDetails(app, task.getString("id"), null);
        TaskDetailsActivity details = startNext();
        waitFor(() -> details.official_tips_tv.getText().toString().contains("点击举报此悬赏"));
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss(); // the first-time task tips
        Spanned tips = (Spanned) details.official_tips_tv.getText();
        // The first clickable span in the tips text is the report link.
        tips.getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(details.official_tips_tv);
        ReportTaskActivity screen = startNext();
        waitFor(() -> texts(screen).contains("任务内容虚假"));
        fillAndSubmit(screen, "要求下载的软件打不开");
        // The screen finishes only when the server accepts the report.
        waitFor(screen::isFinishing);

        JSONObject report = backend.state.reports.get(0);
        assertEquals(task.getString("id"), report.getString("taskId"));
        assertEquals("TRT_01", report.getString("type"));
        assertEquals("要求下载的软件打不开", report.getString("reason"));
        String picture = report.getJSONArray("images").getString(0);
        // The report keeps the uploaded file's path, which ends with a key of a file the server
        // stored.
        assertTrue(backend.state.files.keySet().stream().anyMatch(picture::endsWith));
    }

    @Test
    public void pastTheDaysLimitTheServersMessageShows() throws Exception {
        JSONObject task = backend.state.addTask("关注公众号", "0.80", 1);
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        // Three reports today already reach the daily limit of 3 given in the intent.
        for (int i = 0; i < 3; i++) {
            backend.state.reports.add(new JSONObject().fluentPut("reporterId", me).fluentPut("target", "task").fluentPut("createTime", BackendState.now()));
        }
        ReportTaskActivity screen = reportTaskScreen(task);
        waitFor(() -> texts(screen).contains("任务内容虚假"));
        fillAndSubmit(screen, "要求下载的软件打不开");
        waitFor(() -> texts(screen).contains("每人每天仅可提交举报3次，请明天再来。"));
        assertTrue(texts(screen).contains("举报次数已用完"));
        // The fourth report was refused and not stored.
        assertEquals(3, backend.state.reports.size());
    }

    @Test
    public void aUserIsReportedFromTheChatAndReportedAgainTheServerRoutesToTheBlacklist() throws Exception {
        backend.state.reportTypes.add(new JSONObject().fluentPut("type", "URT_01").fluentPut("title", "发布引流广告").fluentPut("target", "user"));
        imSignIn(backend.state.addUser("小明"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHelper.openChat(main, "20001", "小红", 2, null);
        ChatActivity chat = startNext();
        waitFor(() -> texts(chat).contains("举报"));

        // The same user is reported twice. The first is accepted; the second is refused with an
        // offer of the blacklist.
        for (int time = 1; time <= 2; time++) {
            chat.findViewById(R.id.title_right_tv).performClick();
            ReportUserActivity report = startNext();
            waitFor(() -> texts(report).contains("发布引流广告"));
            fillAndSubmit(report, "聊天里让我加微信");
            if (time == 1) waitFor(report::isFinishing);
            else waitFor(() -> texts(report).contains("您今天已举报过该用户，可将其加入黑名单，不再接收其消息。"));
        }
        assertEquals("20001", backend.state.reports.get(0).getString("defendantId"));
        // Only the first report is stored.
        assertEquals(1, backend.state.reports.size());

        // Accepting the offer opens the blacklist.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        BlacklistActivity blacklist = startNext();
        waitFor(() -> texts(blacklist).contains("加入"));
        assertTrue(texts(blacklist).contains("20001"));
        // The same button toggles between adding and removing the user.
        blacklist.findViewById(R.id.state_tv).performClick();
        waitFor(() -> texts(blacklist).contains("移除"));
        blacklist.findViewById(R.id.state_tv).performClick();
        waitFor(() -> texts(blacklist).contains("加入"));
    }

    /** Loading the second page of disputes against me fails once: the next load-more asks for page 2 again and shows its dispute. */
    @Test
    public void aFailedLoadMoreOfTheDisputesAsksForTheSamePageAgain() throws Exception {
        String me = signIn("发布者").getString("id");
        for (int i = 1; i <= 26; i++) { // one more than a page of 25
            // An ordered JSONObject keeps the fields in insertion order.
            backend.state.prosecutions.add(new JSONObject(true).fluentPut("id", String.valueOf(900 + i)).fluentPut("type", 1)
                    .fluentPut("bizId", String.valueOf(800 + i)).fluentPut("plaintiff", "20001").fluentPut("defendant", me)
                    .fluentPut("plaintiffName", "小王" + i).fluentPut("createTime", BackendState.now()).fluentPut("state", 1)
                    .fluentPut("stateTitle", "等待辩诉").fluentPut("submitAgainState", 0).fluentPut("permitApplySecondAudit", false)
                    .fluentPut("evaluations", new JSONObject()).fluentPut("pleas", new JSONArray()));
        }
        TipOffActivity disputes = Robolectric.buildActivity(TipOffActivity.class).setup().get();
        ReportListFragment againstMe = disputes.firstTab;
        waitFor(() -> againstMe.dataList.size() == 25);

        // Kept so the restarted server answers at the address the app already uses.
        int port = backend.port();
        backend.stop(); // the server cannot be reached: loading page 2 fails
        againstMe.smartRefreshLayout.autoLoadMore();
        // The failed load must finish before the next load-more can start.
        waitFor(() -> !againstMe.smartRefreshLayout.isLoading());
        // Restarted on the same state, so the 26 disputes are still there.
        backend = BackendServer.start(backend.state, port);
        againstMe.smartRefreshLayout.autoLoadMore();
        waitFor(() -> backend.lastCall("task/prosecutionList") != null);
        // The failed page is asked for again, not page 3.
        assertEquals("2", backend.lastCall("task/prosecutionList").param("current"));
        waitFor(() -> againstMe.dataList.size() == 26);
    }
}
