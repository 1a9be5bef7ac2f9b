package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AddTipCountDialog;
import app.dialog.PayDialog;
import app.dialog.RefundTopDialog;
import app.resource.ids.ViewIds;

/** Managing my published tasks: the status tabs, stop, adding stock. */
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

    @Test
    public void addingStockToAShownTaskIsPaidFromTheBalance() throws Exception {
        JSONObject user = publisher("20.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        waitFor(() -> texts(manage).contains("关注公众号"));

        click(manage, "加名额");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddTipCountDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog count = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) count.findViewById(ViewIds.input_et)).setText("10");
        count.findViewById(ViewIds.confirm_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "确认支付");

        waitFor(() -> task.getIntValue("maxStock") == 110);
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("9.00"))); // 10 × 1.00 + 10% service fee
    }
}
