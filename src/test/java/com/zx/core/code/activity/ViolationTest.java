package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;

import app.hall.ui.ViolationListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Violations (job 5): the publicity under task management's notices, a search by id, and the one complaint a user has. */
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
        String me = signIn(backend.state.addUser("小明")).getString("id");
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
        signIn(backend.state.addUser("小明"));
        violation("30001", "恶意审核", "禁止发布7天");
        violation("30002", "发布套路任务", "封号");
        SystemAnnouncementActivity screen = taskManagementNotices();
        waitFor(() -> texts(screen).contains("违规ID：30002"));
        ViolationListFragment violations = (ViolationListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.violation_container);
        ((EditText) violations.header_layout.findViewById(R.id.search_et)).setText("30001");
        violations.header_layout.findViewById(R.id.search_tv).performClick();
        waitFor(() -> !texts(screen).contains("违规ID：30002"));
        assertTrue(texts(screen).contains("违规ID：30001"));
        assertEquals("30001", backend.lastCall("user/violate/promulgate/page").param("keyword"));
    }
}
