package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;

import app.hall.ui.ViolationListFragment;
import app.helper.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Violations (job 5): the publicity under task management's notices, a search by id, the one complaint a user has, and the
 * blocking rules shown before a task is blocked.
 */
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the publicity's header and its list share the lower part
public class ViolationTest extends ImTestBase {

    private JSONObject violation(String userId, String reason, String punish) {
        JSONObject violation = new JSONObject().fluentPut("id", String.valueOf(backend.state.violations.size() + 1)).fluentPut("userId", userId)
                .fluentPut("reason", reason).fluentPut("punish", punish).fluentPut("createdTime", "2024-05-01 10:00:00").fluentPut("complaintState", 1);
        backend.state.violations.add(violation);
        return violation;
    }

    /** What task management opens from its notice ticker. */
    private SystemAnnouncementActivity taskManagementNotices() {
        Intent intent = new Intent(app, SystemAnnouncementActivity.class).putExtra("type", "2");
        return Robolectric.buildActivity(SystemAnnouncementActivity.class, intent).setup().get();
    }

    @Test
    public void myViolationTakesOneComplaintWithAPicture() throws Exception {
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        violation("30001", "恶意审核", "禁止发布7天");
        JSONObject mine = violation(me, "发布套路任务", "扣除信誉分10分");
        SystemAnnouncementActivity screen = taskManagementNotices();
        waitFor(() -> texts(screen).contains("违规ID：" + me) && find(screen.getWindow().getDecorView(), "您已违规") != null);

        TextView complaint = find(screen.getWindow().getDecorView(), "您已违规");
        ClickableSpan[] spans = ((Spanned) complaint.getText()).getSpans(0, complaint.length(), ClickableSpan.class);
        spans[0].onClick(complaint);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.explain_et)).setText("任务规则写得很清楚，没有套路");
        pickPicture(screen, dialog.findViewById(R.id.upload_layout));
        dialog.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> find(screen.getWindow().getDecorView(), "您已违规").getText().toString().contains("反馈已提交"));

        assertEquals("任务规则写得很清楚，没有套路", mine.getString("complaintReason"));
        assertEquals(1, mine.getJSONArray("complaintImgList").size());
        assertEquals(2, mine.getIntValue("complaintState"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSearchShowsOneUsersViolations() throws Exception {
        imSignIn(backend.state.addUser("小明"));
        violation("30001", "恶意审核", "禁止发布7天");
        violation("30002", "发布套路任务", "封号");
        SystemAnnouncementActivity screen = taskManagementNotices();
        waitFor(() -> texts(screen).contains("违规ID：30002"));
        ViolationListFragment violations = (ViolationListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.violation_container);
        ((EditText) violations.header_layout.findViewById(R.id.search_et)).setText("30001");
        violations.header_layout.findViewById(R.id.search_tv).performClick();
        waitFor(() -> !texts(screen).contains("违规ID：30002") && texts(screen).contains("违规ID：30001"));
        assertEquals("30001", backend.lastCall("user/violate/promulgate/page").param("keyword"));
    }

    /** The task details' ⋯ menu item "屏蔽" shows the blocking rules first, until "不再提示" is ticked; then the blocking choices. */
    @Test
    public void theBlockingRulesShowBeforeATaskIsBlockedUntilDismissedForGood() throws Exception {
        backend.state.addUser("悬赏主");
        JSONObject task = backend.state.addTask("关注公众号", "0.80", 1);
        imSignIn(backend.state.addUser("小明"));
        AppHelper.openTaskDetails(app, task.getString("id"), null);
        TaskDetailsActivity details = startNext();
        waitFor(() -> details.task != null);
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss(); // the first-time task tips

        PopupWindow menu = openMenu(details);
        menu.getContentView().findViewById(R.id.filter_tips_tv).performClick();
        assertFalse(menu.isShowing());
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertTrue(find(rules.getWindow().getDecorView(), "屏蔽提示") != null);
        TextView tips = rules.findViewById(R.id.tips_tv);
        Spanned link = (Spanned) tips.getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(tips);
        String page = shadowOf(app).getNextStartedActivity().toUri(0);
        assertTrue(page, page.contains("task_ban_rule"));

        ((SmoothCheckBox) rules.findViewById(R.id.checkbox)).setChecked(true);
        rules.findViewById(R.id.submit_tv).performClick();
        assertFalse(rules.isShowing());
        PopupWindow choices = shadowOf(app).getLatestPopupWindow();
        assertTrue(choices.isShowing());
        assertTrue(find(choices.getContentView(), "屏蔽此悬赏主") != null);
        choices.dismiss();

        // ticked "不再提示": the next time the blocking choices open at once
        openMenu(details).getContentView().findViewById(R.id.filter_tips_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == rules);
        assertTrue(shadowOf(app).getLatestPopupWindow() != choices && shadowOf(app).getLatestPopupWindow().isShowing());
    }

    private PopupWindow openMenu(TaskDetailsActivity details) throws Exception {
        Thread.sleep(600); // the ⋯ button ignores a second tap soon after the first
        waitFor(() -> true);
        details.findViewById(R.id.more_iv).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        return menu;
    }
}
