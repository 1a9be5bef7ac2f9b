package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.MoneyHandlers;

import app.dialog.AddTipCountDialog;
import app.dialog.AddTipMoneyDialog;
import app.dialog.PayDialog;
import app.dialog.RefundTopDialog;
import app.resource.ids.ViewIds;

/** Managing my published tasks: the status tabs, stop, adding stock or reward, cancelling an unpaid task. */
public class ManageTaskActivityTest extends PublishTestBase {

    @Test
    public void stoppingAShownTaskMovesItToTheStoppedTab() throws Exception {
        JSONObject user = publisher("10.00");
        // The extra minute keeps 5 whole hours left while the test runs, which is what the stop
        // gives back.
        JSONObject task = ownTask(user, "关注公众号", "1.00").fluentPut("cancelHomeTime", // pinned for 5 more hours
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 5 * 3600_000L + 60_000)));
        backend.state.addNotice("2", "发布须知", "发布任务请如实填写步骤");
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        waitFor(() -> texts(manage).contains("发布任务请如实填写步骤")); // a new notice pops up first
        click(ShadowDialog.getLatestDialog(), "知道了");
        // The notice text stays on the page after its dialog closes, beside the task row.
        waitFor(() -> texts(manage).contains("关注公众号") && texts(manage).contains("发布任务请如实填写步骤"));
        // The first tab lists the tasks with state 1.
        assertEquals("1", backend.lastCall("task/publishList").param("state"));

        click(manage, "暂停");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RefundTopDialog && ShadowDialog.getLatestDialog().isShowing());
        // The limit is 3 a day and none are used yet, so all 3 remain.
        assertTrue(texts(manage).toString(), String.join("", texts(manage)).contains("每日最多可退3次，今日剩余3次"));
        ShadowDialog.getLatestDialog().findViewById(com.yjhb.android.feibang.R.id.submit).performClick();
        // The stopped task is stored with state 3, which the third tab lists.
        waitFor(() -> task.getIntValue("state") == 3);
        assertEquals(5, user.getIntValue("couponNum")); // the unused pin hours given back

        // Tab index 2 asks for state 3, where a stopped task offers 开启.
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

        // 100 places to start, plus the 10 added.
        waitFor(() -> task.getIntValue("maxStock") == 110);
        // This is what is left after paying: 20.00 − 11.00.
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("9.00"))); // 10 × 1.00 + 10% service fee
    }

    @Test
    public void raisingTheRewardOfAShownTaskIsPaidFromTheBalance() throws Exception {
        JSONObject user = publisher("60.00");
        // With 20 done, 80 of the 100 places are left, and a raise is charged on those alone.
        JSONObject task = ownTask(user, "关注公众号", "1.00").fluentPut("success", 20);
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        waitFor(() -> texts(manage).contains("关注公众号"));

        click(manage, "加价");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddTipMoneyDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog raise = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) raise.findViewById(ViewIds.input_et)).setText("3");
        raise.findViewById(ViewIds.confirm_tv).performClick();
        // The dialog stays open after the refusal, so the same input is typed into again.
        assertEquals("加价金额不能超过2元", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) raise.findViewById(ViewIds.input_et)).setText("0.5");
        idleFor(1000); // the confirm button takes one click a second
        // 80 × 0.50 = 40, plus 4 fee.
        assertTrue(texts(manage).contains("加价需付费金额：44元")); // 80 places left × 0.50 + 10% service fee
        raise.findViewById(ViewIds.confirm_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "确认支付");

        // 1.00 + 0.50.
        waitFor(() -> task.getBigDecimal("money").compareTo(new BigDecimal("1.50")) == 0);
        // 60.00 − 44.00.
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("16.00")));
    }

    /** The amounts to pay for more places and for a higher reward are exact to the cent (0.29 × 100 + fee is 31.90, not 31.89). */
    @Test
    public void theAmountsToPayForMorePlacesOrAHigherRewardKeepEveryCent() throws Exception {
        JSONObject user = publisher("60.00");
        ownTask(user, "关注公众号", "0.29");
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        waitFor(() -> texts(manage).contains("关注公众号"));

        click(manage, "加名额");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddTipCountDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog count = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) count.findViewById(ViewIds.input_et)).setText("100");
        // 29.00 + 2.90 = 31.90, shown without the trailing zero.
        assertTrue(texts(manage).toString(), texts(manage).contains("需付费金额：31.9元")); // 100 places × 0.29 + 10% service fee
        // Closing the dialog lets the list's 加价 be tapped next.
        count.dismiss();
        idleFor(1000); // the list's buttons take one click a second

        click(manage, "加价");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddTipMoneyDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(ViewIds.input_et)).setText("0.29");
        assertTrue(texts(manage).toString(), texts(manage).contains("加价需付费金额：31.9元")); // 100 places left × 0.29 + 10%
    }

    @Test
    public void cancellingAnUnpaidTasksOrderLeavesItToDeleteOrRepublish() throws Exception {
        // A balance of 0 keeps the order from being paid out of the balance.
        JSONObject user = publisher("0");
        JSONObject task = ownTask(user, "关注公众号", "1.00").fluentPut("state", 8);
        // Nothing comes from the balance and all 110 is left to the outside payment, so the order
        // stays unpaid.
        JSONObject order = MoneyHandlers.pay(backend.state, user, new JSONObject().fluentPut("balancePayMoney", 0)
                .fluentPut("tripartiteTradeType", "ALI_PAY"), "发布任务", new BigDecimal("110"), null);
        task.put("taskPayOrderVO", order);
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        manage.viewpager.setCurrentItem(0); // the route's index comes as a string, which getIntExtra passes over
        waitFor(() -> texts(manage).contains("取消订单"));

        click(manage, "取消订单");
        click(ShadowDialog.getLatestDialog(), "确定");
        // The cancelled order's state becomes 2, and the row swaps 取消订单 for 重新发布.
        waitFor(() -> order.getIntValue("state") == 2 && texts(manage).contains("重新发布") && !texts(manage).contains("取消订单"));
    }
}
