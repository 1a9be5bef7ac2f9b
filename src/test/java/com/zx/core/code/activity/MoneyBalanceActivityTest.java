package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import app.dialog2.ConfirmDialog;
import backend.MoneyHandlers;

/** The balance screen (MoneyBalanceActivity, reached by a page's intent:// link): a balance with its bills, and moving the earnings into the reward balance. */
public class MoneyBalanceActivityTest extends AppTestBase {

    /**
     * Seeds 20 earned and 5 recharged, so moving the earnings leaves earnMoney at 0.00 and
     * payMoney at 5 + 20 = 25.00.
     */
    private JSONObject earner() {
        JSONObject user = signIn("小周");
        MoneyHandlers.credit(backend.state, user, 1, new BigDecimal("20"), 203, "悬赏赚取");
        MoneyHandlers.credit(backend.state, user, 2, new BigDecimal("5"), 202, "支付宝充值");
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
        return user;
    }

    private MoneyBalanceActivity open(String route) throws Exception {
        page().toActivity(route);
        MoneyBalanceActivity activity = startNext();
        // Returns only once the first bills have loaded; the text checks that follow would
        // otherwise race the request.
        waitFor(() -> { idleFor(20); return !activity.bills.isEmpty(); });
        return activity;
    }

    @Test
    public void earningsMovedIntoTheRewardBalanceLeaveABillOnEachSide() throws Exception {
        JSONObject user = earner();
        MoneyBalanceActivity activity = open("intent://com.zx.core.code.activity.MoneyBalanceActivity");
        assertTrue(texts(activity).contains("任务金额"));
        assertTrue(texts(activity).contains("20.00元"));
        assertTrue(texts(activity).contains("悬赏赚取"));
        assertTrue(texts(activity).contains("+20.00元"));

        activity.findViewById(R.id.earn_to_pay_tv).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button is the one that goes ahead with the transfer.
        confirm.negativeBtn.performClick();
        waitFor(() -> "转入成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", user.getString("earnMoney"));
        assertEquals("25.00", user.getString("payMoney"));
        // The move leaves a -20.00 bill on the earnings side.
        waitFor(() -> { idleFor(20); return texts(activity).contains("-20.00元"); });

        // type=2 opens the reward balance, where the same 20.00 shows as an incoming bill.
        MoneyBalanceActivity reward = open("intent://com.zx.core.code.activity.MoneyBalanceActivity?type=2");
        assertTrue(texts(reward).contains("悬赏余额"));
        assertTrue(texts(reward).contains("支付宝充值"));
        assertTrue(texts(reward).contains("+20.00元"));
    }

    @Test
    public void withNoEarningsNothingMoves() throws Exception {
        JSONObject user = signIn("小吴");
        MoneyHandlers.credit(backend.state, user, 2, new BigDecimal("5"), 202, "支付宝充值");
        // open() is not used here because it waits for a bill, and this user has earned nothing.
        page().toActivity("intent://com.zx.core.code.activity.MoneyBalanceActivity");
        MoneyBalanceActivity activity = startNext();
        activity.findViewById(R.id.earn_to_pay_tv).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        waitFor(() -> "任务金额为0，无需转入".equals(ShadowToast.getTextOfLatestToast()));
        // The refused transfer leaves the recharged 5 untouched.
        assertEquals("5.00", user.getString("payMoney"));
    }
}
