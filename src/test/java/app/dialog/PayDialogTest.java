package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.wxapi.WXPayEntryActivity;
import com.zx.core.code.activity.WebViewActivity;
import com.zx.core.code.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

import app.jsbridge.JsBridge;
import app.resource.ids.ViewIds;
import backend.MoneyHandlers;

/** Paying from a page: an unpaid order resumed (PayConfirmDialog, PayManager), and the pay dialog with the balance (PayDialog). */
public class PayDialogTest extends AppTestBase {

    private JSONObject user;
    private JsBridge page;

    private void signInWithBalance(String payMoney) {
        // The balance goes both on the server's user and, through saveUserInfo, into the app, so
        // the dialogs show the same amount; it is a two-decimal string, as the asserts compare.
        user = signIn("小李").fluentPut("payMoney", payMoney);
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
        page = page();
    }

    /** A purchase of 30 started in the app with 10 from the balance and the rest by a provider, left unpaid. */
    private JSONObject waitingOrder(String provider, AtomicBoolean delivered) {
        JSONObject entity = new JSONObject().fluentPut("payTarget", "BUY_TOP_PACKAGED").fluentPut("targetId", "7")
                .fluentPut("tripartiteTradeType", provider).fluentPut("balancePayMoney", 10);
        // The runnable runs only when the order is settled, so the flag tells whether the purchase
        // was delivered.
        return MoneyHandlers.pay(backend.state, user, entity, "购买置顶包24(小时)", new BigDecimal("30"), () -> delivered.set(true));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // The main looper is paused, so the click's posted work runs only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnpaidOrderResumedFromAPageIsPaidByWeChatAndTakesItsBalancePart() throws Exception {
        signInWithBalance("10.00");
        AtomicBoolean delivered = new AtomicBoolean();
        JSONObject order = waitingOrder("WECHAT_PAY", delivered);
        page.payOrder("BUY_TOP_PACKAGED", true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Activity web = dialog.getOwnerActivity();
        // Total 30, balance part 10, provider part 30 - 10 = 20, shown as it is in the dialog.
        for (String text : new String[]{"购买置顶包24(小时)", "30元", "10元", "微信", "20元"}) assertTrue(text, texts(web).contains(text));

        click(dialog, ViewIds.submit_tv);
        // The server marks the order paid before WeChat's answer arrives, so whatever the app
        // checks after that answer finds it settled.
        MoneyHandlers.notifyPaid(backend.state, order.getString("outTradeNo"));
        PayResp paid = new PayResp();
        // errCode 0 is WeChat's success answer.
        paid.errCode = 0;
        fromWeChat(WXPayEntryActivity.class, paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, order.getIntValue("state"));
        // The balance part is taken only on payment: 10.00 - 10 = 0.00.
        assertEquals("0.00", user.getString("payMoney"));
        assertTrue(delivered.get());
    }

    @Test
    public void anUnpaidOrderCancelledFromItsDialogIsDropped() throws Exception {
        signInWithBalance("10.00");
        AtomicBoolean delivered = new AtomicBoolean();
        JSONObject order = waitingOrder("ALI_PAY", delivered);
        page.payOrder("BUY_TOP_PACKAGED", true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
        // Cancel does not drop the order at once; it opens a second dialog that warns not to pay
        // it later in Alipay.
        click(ShadowDialog.getLatestDialog(), ViewIds.cancel_tv);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getOwnerActivity()).contains("取消订单后，本订单不再生效，请勿再到支付宝里支付本订单，请注意。"));
        click(confirm, ViewIds.submit_tv);
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelled is state 2; the balance stays 10.00 and nothing is delivered.
        assertEquals(2, order.getIntValue("state"));
        assertEquals("10.00", user.getString("payMoney"));
        assertFalse(delivered.get());
    }

    @Test
    public void thePayDialogTakesTheBalanceFirstAndAsksAProviderForTheRest() throws Exception {
        signInWithBalance("30.00");
        // The amount is 50 and the balance 30, so the dialog asks for 50 - 30 = 20.00 more.
        page.wakePayDialogV2("BUY_TOP_PACKAGED", "50", "TOP", "7", true, false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getOwnerActivity()).contains("还需支付20.00元，去付款"));
        assertTrue(String.join("", texts(dialog.getOwnerActivity())).contains("账户余额：30.00元"));
        click(dialog, ViewIds.submit_tv);
        WebView view = ((WebViewActivity) page.activity).webController.getWebCreator().getWebView();
        String script = shadowOf(view).getLastEvaluatedJavascript();
        // The dialog's answer reaches the page as evaluated script; its JSON argument is the
        // second quoted string.
        assertTrue(script, script.startsWith("javascript:onAndroidMsg('JS_MSG_PAY_DIALOG_CALLBACK'"));
        // Adding 3 skips the "','" separator, and the JSON ends before the last "')".
        JSONObject entity = JSONObject.parseObject(script.substring(script.indexOf("','") + 3, script.lastIndexOf("')")));
        assertEquals(new BigDecimal("30.00"), entity.getBigDecimal("balancePayMoney"));
        // No provider was picked, so the entity carries ALI_PAY.
        assertEquals("ALI_PAY", entity.getString("tripartiteTradeType"));
        assertEquals("TOP", entity.getString("payTarget"));
    }
}
