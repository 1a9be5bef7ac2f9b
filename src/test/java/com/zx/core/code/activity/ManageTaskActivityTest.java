package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RefundTopDialog;

/** Managing my published tasks: the status tabs, stop. */
public class ManageTaskActivityTest extends PublishTestBase {

    @Test
    public void stoppingAShownTaskMovesItToTheStoppedTab() throws Exception {
        JSONObject user = publisher("10.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        waitFor(() -> texts(manage).contains("关注公众号"));
        assertEquals("1", backend.lastCall("task/publishList").param("state"));

        click(manage, "暂停");
        assertTrue(ShadowDialog.getLatestDialog() instanceof RefundTopDialog);
        ShadowDialog.getLatestDialog().findViewById(com.yjhb.android.feibang.R.id.submit).performClick();
        waitFor(() -> task.getIntValue("state") == 3);

        manage.viewpager.setCurrentItem(2);
        waitFor(() -> backend.calls("task/publishList").stream().anyMatch(call -> "3".equals(call.param("state")))
                && texts(manage).contains("开启"));
    }
}
