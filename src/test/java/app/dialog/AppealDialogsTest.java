package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RouteTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.AppealDialog;
import backend.BackendState;

/**
 * The appeal dialogs as their openers show them: FeedbackDialog5 for a failed platform audit (TaskFailFragment's 点此反馈,
 * and with the appeal's id its 继续反馈), AppealDialog for a publish limit (the 去申述 of the server's 6002 answer).
 */
public class AppealDialogsTest extends RouteTestBase {
    private JSONObject publisher;
    private JSONObject task;
    private Activity screen;

    @Before
    public void aTaskFailedItsAudit() {
        publisher = backend.state.addUser("发布者");
        task = backend.state.addTask("关注公众号", "1.50", 0).fluentPut("userId", publisher.getIntValue("id"))
                .fluentPut("state", 2).fluentPut("rejectReason", "图片不清晰");
        signIn(publisher);
        // A bare Activity is enough here: the dialogs need only a window to attach to.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aFailedAuditIsAppealedAndThePlatformsAnswerAnswered() throws Exception {
        List<String> submitted = new ArrayList<>();
        FeedbackDialog5 appeal = new FeedbackDialog5(screen);
        appeal.setTaskId(task.getString("id"));
        appeal.setSubmitListener((imUserId, workTime, reason, images) -> {
            // A null imUserId means no agent took the appeal.
            assertNull(imUserId); // no agent on duty: the tab reloads the task to edit it again
            submitted.add(reason);
        });
        appeal.show();
        fillAndSubmit(appeal, "图片已换成高清的");
        waitFor(() -> submitted.size() == 1);
        assertEquals("反馈已提交，请重新编辑任务", ShadowToast.getTextOfLatestToast());
        JSONObject feedback = backend.state.auditFeedbacks.get(0);
        JSONObject mine = feedback.getJSONArray("records").getJSONObject(0);
        assertEquals("图片已换成高清的", mine.getString("content"));
        assertEquals(1, mine.getJSONArray("images").size());
        // A second appeal for the same task goes straight to the server and is refused, so the
        // limit holds whichever screen sends it.
        String again = call(publisher, "POST", "task/examine/feedback", new JSONObject().fluentPut("taskId", task.getString("id"))
                .fluentPut("reason", "再反馈").fluentPut("images", new JSONArray().fluentAdd("a.png")));
        assertTrue(again, again.contains("每个任务最多反馈1次"));

        // the platform answers: the exchange offers one more statement, which the dialog with the appeal's id adds
        feedback.getJSONArray("records").add(new JSONObject(true).fluentPut("type", 2).fluentPut("content", "请按要求修改后重新提交")
                .fluentPut("images", new JSONArray()).fluentPut("createdTime", BackendState.now()));
        feedback.put("adminReply", true);
        String exchange = call(publisher, "GET", "task/examine/feedback/plea/listByFeedbackId/" + feedback.getString("id"), null);
        // Once the reply is in, the exchange listing must report two pages and include the reply
        // text.
        assertTrue(exchange, exchange.contains("\"pages\":2") && exchange.contains("请按要求修改后重新提交"));
        FeedbackDialog5 plea = new FeedbackDialog5(screen);
        plea.setTaskId(task.getString("id"));
        // With the feedback's id set, the dialog appends to that feedback instead of opening a new
        // one: 1 appeal + 1 reply + this = 3 records.
        plea.setEditId(feedback.getString("id"));
        plea.setSubmitListener((imUserId, workTime, reason, images) -> submitted.add(reason));
        plea.show();
        fillAndSubmit(plea, "已经按要求改好了");
        waitFor(() -> submitted.size() == 2);
        assertEquals(3, feedback.getJSONArray("records").size());
        assertEquals("已经按要求改好了", feedback.getJSONArray("records").getJSONObject(2).getString("content"));
        // Clearing the red dot for the task is what resets adminReply to false.
        call(publisher, "DELETE", "task/examine/feedback/clearRedDot/" + task.getString("id"), null);
        assertTrue(!feedback.getBooleanValue("adminReply"));
    }

    @Test
    public void anAppealNeedsTextAndAScreenshot() throws Exception {
        FeedbackDialog5 appeal = new FeedbackDialog5(screen);
        appeal.setTaskId(task.getString("id"));
        appeal.show();
        idleFor(10);
        appeal.findViewById(R.id.submit_tv).performClick();
        assertEquals("请添加文字描述", ShadowToast.getTextOfLatestToast());
        ((EditText) appeal.findViewById(R.id.explain_et)).setText("图片已换");
        idleFor(1000);
        appeal.findViewById(R.id.submit_tv).performClick();
        assertEquals("请添加图片描述", ShadowToast.getTextOfLatestToast());
        // Both refused submits were stopped in the dialog; neither reached the server.
        assertTrue(backend.calls("task/examine/feedback").isEmpty());
        task.put("state", 1);
        String shown = call(publisher, "POST", "task/examine/feedback", new JSONObject().fluentPut("taskId", task.getString("id"))
                .fluentPut("reason", "没问题").fluentPut("images", new JSONArray().fluentAdd("a.png")));
        assertTrue(shown, shown.contains("只能对审核失败的任务反馈"));
    }

    @Test
    public void aPublishLimitIsAppealedOnce() throws Exception {
        // The limit is keyed by the publisher's id as a string.
        backend.state.publishLimits.add(new JSONObject().fluentPut("userId", publisher.getString("id"))
                .fluentPut("reason", "您发布的任务多次违规，7天内不能发布任务"));
        AppealDialog appeal = new AppealDialog(screen);
        appeal.show();
        ((EditText) appeal.findViewById(R.id.text_et)).setText("那些任务都已整改");
        idleFor(10);
        appeal.findViewById(R.id.submit).performClick();
        waitFor(() -> backend.state.publishLimitAppeals.size() == 1);
        assertEquals("那些任务都已整改", backend.state.publishLimitAppeals.get(0).getString("reason"));
        waitFor(() -> "申请已提交。".equals(ShadowToast.getTextOfLatestToast()));

        AppealDialog second = new AppealDialog(screen);
        second.show();
        ((EditText) second.findViewById(R.id.text_et)).setText("再申诉一次");
        idleFor(10);
        second.findViewById(R.id.submit).performClick();
        // The second submit is answered by a new dialog with the server's refusal, and no second
        // appeal is stored.
        waitFor(() -> ShadowDialog.getLatestDialog() != second && texts(screen).contains("每人仅可申诉1次"));
        assertEquals(1, backend.state.publishLimitAppeals.size());
    }
}
