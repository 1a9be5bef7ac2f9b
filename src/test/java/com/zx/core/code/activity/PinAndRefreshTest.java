package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.dialog.AA_MainPageToppingDialog;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.v2.activity.V2ToppingPackageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import app.dialog.PayConfirmDialog;
import app.dialog.PayDialog;
import backend.MoneyHandlers;

/** Pinning and refreshing my shown task from its row, and the packages that buy pin hours and refreshes. */
public class PinAndRefreshTest extends PublishTestBase {

    private JSONObject user;

    /**
     * Opens the task list by its route and waits until the task's name is listed, so clicks on its
     * row find it.
     */
    private ManageTaskActivity shownTasks(JSONObject task) throws Exception {
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity?index=1");
        waitFor(() -> texts(manage).contains(task.getString("name")));
        return manage;
    }

    /**
     * The change is saved to the app as well, so the app's stored user carries the new value.
     */
    private void holding(String field, int value) {
        user.put(field, value);
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
    }

    @Test
    public void pinningToTheHomePageUsesThePinHoursFirstThenTheBalance() throws Exception {
        user = publisher("20.00");
        holding("couponNum", 1);
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        backend.state.setConfig("TaskFlushRule", new JSONObject().fluentPut("rule", "置顶按小时计费"));
        ManageTaskActivity manage = shownTasks(task);

        click(manage, "置顶");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AA_MainPageToppingDialog && ShadowDialog.getLatestDialog().isShowing());
        AA_MainPageToppingDialog dialog = (AA_MainPageToppingDialog) ShadowDialog.getLatestDialog();
        dialog.input_et.setText("3");
        // 3 hours are asked and 1 pin hour is held, so only 2 hours are charged to the balance,
        // which comes to 10 yuan.
        assertTrue(dialog.consumeMoney_tv.getText().toString().contains("消费悬赏余额10元"));
        dialog.findViewById(R.id.confirm_tv).performClick();
        // The backend sets cancelHomeTime only once the pin has gone through.
        waitFor(() -> task.get("cancelHomeTime") != null);
        assertEquals(0, user.getIntValue("couponNum"));
        // Balance 20 - 10 = 10, and the single held pin hour is used up.
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("10")));
    }

    @Test
    public void refreshingWithNoRefreshesLeftLeadsToTheRefreshPackagesWhichTheBalanceBuys() throws Exception {
        user = publisher("20.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        // A refresh package: 10 refreshes for 3.00, paid from the balance below (20 - 3 = 17).
        backend.state.props.add(new JSONObject().fluentPut("id", "901").fluentPut("type", "FLUSH").fluentPut("num", 10).fluentPut("money", "3.00"));
        ManageTaskActivity manage = shownTasks(task);

        click(manage, "刷新");
        // With no refreshes left, confirming still calls the refresh endpoint and then opens the
        // refresh packages.
        click(ShadowDialog.getLatestDialog(), "确定刷新");
        RefreshPackageActivity packages = startLatest(RefreshPackageActivity.class);
        assertTrue(backend.lastCall("task/flush/" + task.getString("id")) != null);
        waitFor(() -> texts(packages).contains("10次"));
        click(packages, "立即购买");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "确认支付");
        waitFor(() -> user.getIntValue("payFlushCount") == 10);
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("17")));

        RefreshRecordActivity records = openRecords(packages);
        waitFor(() -> texts(records).contains("+10次"));

        // with the balance spent, a package waits for Alipay; left unpaid there, it is offered again, and paid it adds its refreshes
        user.put("payMoney", "0.00");
        // Kept so the wait below sees a new pay dialog, not the one shown for the first purchase.
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        click(packages, "立即购买");
        waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof PayDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        // The newest pay order stays in state 0 until it is paid.
        JSONObject order = backend.state.payOrders.get(backend.state.payOrders.size() - 1);
        assertEquals(0, order.getIntValue("state"));
        // 9000 is Alipay's result status for a paid order.
        com.alipay.sdk.app.PayTask.nextResult = new java.util.HashMap<>(java.util.Map.of("resultStatus", "9000", "result", "{\"msg\":\"Success\"}", "memo", ""));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        // The server is told of the payment; only then do the refreshes rise, 10 + 10 = 20.
        MoneyHandlers.notifyPaid(backend.state, order.getString("outTradeNo"));
        waitFor(() -> user.getIntValue("payFlushCount") == 20 && !ShadowDialog.getLatestDialog().isShowing());
    }

    private RefreshRecordActivity openRecords(RefreshPackageActivity packages) throws Exception {
        ((com.zx.core.code.view.TitleLayout) packages.findViewById(R.id.title_layout)).rightTv.performClick();
        return startLatest(RefreshRecordActivity.class);
    }

    @Test
    public void pinPackagesBoughtFromATaskRowAddPinHours() throws Exception {
        user = publisher("50.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        // A pin package of 24 hours for 30. The balance falls 50 - 30 = 20, so money is what is
        // charged.
        backend.state.props.add(new JSONObject().fluentPut("id", "902").fluentPut("type", "TOP").fluentPut("num", 24).fluentPut("money", "30")
                .fluentPut("originalPrice", 40).fluentPut("vipMaxDiscountMoney", 25));
        ManageTaskActivity manage = shownTasks(task);

        click(manage, "置顶包");
        V2ToppingPackageActivity packages = startLatest(V2ToppingPackageActivity.class);
        waitFor(() -> texts(packages).contains("购买"));
        click(packages, "购买");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "确认支付");
        // 0 held hours + 24 bought = 24.
        waitFor(() -> user.getIntValue("couponNum") == 24);
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("20")));

        packages.titleLayout.rightTv.performClick();
        ToppingRecordActivity records = startLatest(ToppingRecordActivity.class);
        waitFor(() -> texts(records).contains("+24小时"));
    }
}
