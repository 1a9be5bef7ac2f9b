package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.zx.core.code.activity.WithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.resource.ids.ViewIds;

/** Binding the Alipay payout account (V2BindAliPayActivity, from the withdrawal screen's 去绑定) with the payee's identity. */
public class V2BindAliPayActivityTest extends AppTestBase {
    /**
     * The registry holds this number under 张三. A check passes only with that name.
     */
    private static final String ID_NUMBER = "11010519491231002X";

    @Before
    public void identities() {
        // Type 0, the default choice: code null and country CHN.
        backend.state.idCardTypes.add(new JSONObject(true).fluentPut("name", "身份证").fluentPut("code", null).fluentPut("countryCode", "CHN"));
        backend.state.identities.put(ID_NUMBER, "张三");
    }

    private V2BindAliPayActivity fromTheWithdrawalScreen() throws Exception {
        WithdrawalActivity withdrawal = openRoute("intent://com.zx.core.code.activity.WithdrawalActivity?type=1");
        // The bind button is tapped only after the account lookup has returned and the loading
        // view is gone.
        waitFor(() -> backend.lastCall("user/bill/getUpdateWithdrawalAccount") != null && withdrawal.loading_view.getVisibility() == View.GONE);
        withdrawal.zfb_account_bind.performClick();
        V2BindAliPayActivity bind = startNext();
        // The ID types must be loaded before a submit.
        waitFor(() -> backend.lastCall("user/dict/idCard/type/listALl") != null);
        return bind;
    }

    private void submit(V2BindAliPayActivity bind, String name, String account) {
        submit(bind, name, ID_NUMBER, account);
    }

    private void submit(V2BindAliPayActivity bind, String name, String idNumber, String account) {
        ((EditText) bind.findViewById(ViewIds.et_name)).setText(name);
        ((EditText) bind.findViewById(ViewIds.et_idCard)).setText(idNumber);
        ((EditText) bind.findViewById(ViewIds.et_zfb)).setText(account);
        bind.findViewById(ViewIds.confirm_tv).performClick();
        // Runs what the click posted, so toasts and dialogs exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPayeeWithoutARealNameBindsAlipayAndTheIdentityWithIt() throws Exception {
        // No realName yet, so a passing bind also stores the name and number.
        JSONObject user = signIn("小王").fluentPut("earnMoney", "20.00");
        V2BindAliPayActivity bind = fromTheWithdrawalScreen();
        submit(bind, "张三", "13800001111");
        waitFor(() -> "支付宝账号绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800001111", user.getString("zfbAccount"));
        assertEquals("张三", user.getString("realName"));
        assertEquals(ID_NUMBER, user.getString("identityNum"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aFailedCheckCountsAndPastTheFreeChecksOneIsPaidFromTheEarnings() throws Exception {
        // Two failures so far: one more makes 3, and the check after that is the 4th, which is
        // charged.
        JSONObject user = signIn("小王").fluentPut("earnMoney", "20.00").fluentPut("authFailCount", 2);
        V2BindAliPayActivity bind = fromTheWithdrawalScreen();
        // 李四 does not match the registry. The failure count rises to 3 and nothing is bound.
        submit(bind, "李四", "13800001111");
        waitFor(() -> user.getIntValue("authFailCount") == 3 && !bind.loadingDialog.isShowing());
        assertNull(user.getString("zfbAccount"));

        // The name is right now, but the fee prompt comes first and nothing is bound until it is
        // confirmed.
        submit(bind, "张三", "13800001111");
        waitFor(() -> texts(bind).contains("您验证错误次数已大于等于3次，验证第4次起需收费1.00元/次，请保证账号的任务金额充足，正确填写相关信息后再进行验证。"));
        assertNull(user.getString("zfbAccount"));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.submit_tv).performClick();
        waitFor(() -> "13800001111".equals(user.getString("zfbAccount")));
        // 20.00 − 1.00 fee = 19.00.
        assertEquals("19.00", user.getString("earnMoney"));
    }

    @Test
    public void aPassportPayeeIsToldTheRuleAndBindsTheCountryChosen() throws Exception {
        // Type 1. With code 414 and no country of its own, choosing it asks for a country.
        backend.state.idCardTypes.add(new JSONObject(true).fluentPut("name", "护照").fluentPut("code", "414").fluentPut("countryCode", null));
        backend.state.countries.add(new JSONObject(true).fluentPut("countryName", "新加坡").fluentPut("countryCode", "SGP"));
        backend.state.identities.put("G12345678", "张三");
        // The screen replaces XX with the current earnings, 20.00.
        backend.state.setConfig("IdCardAuthConfig", new JSONObject().fluentPut("unContinentalTips", "非大陆证件请保证任务金额（当前XX元）足够支付验证费用"));
        JSONObject user = backend.state.addUser("小王").fluentPut("earnMoney", "20.00");
        signIn(user);
        V2BindAliPayActivity bind = fromTheWithdrawalScreen();
        Spinner types = bind.findViewById(ViewIds.card_type_spinner);
        // Picks position 1 (护照) through the listener, as a user's choice would.
        types.getOnItemSelectedListener().onItemSelected(types, null, 1, 1);
        Spinner countries = bind.findViewById(ViewIds.country_spinner);
        waitFor(() -> texts(bind).contains("非大陆证件请保证任务金额（当前20.00元）足够支付验证费用") && countries.getAdapter() != null);
        assertEquals("新加坡", countries.getAdapter().getItem(0));
        countries.getOnItemSelectedListener().onItemSelected(countries, null, 0, 0);
        submit(bind, "张三", "G12345678", "pay@example.com");
        waitFor(() -> "pay@example.com".equals(user.getString("zfbAccount")));
        // The bound account keeps the passport's code and the chosen country's code.
        assertEquals("414", user.getString("idCardTypeCode"));
        assertEquals("SGP", user.getString("countryCode"));
    }

    /** Choosing a passport loads the countries; when that fails the loading dialog closes and a message shows. */
    @Test
    public void whenTheCountriesCannotBeLoadedForAPassportTheLoadingDialogClosesWithAMessage() throws Exception {
        backend.state.idCardTypes.add(new JSONObject(true).fluentPut("name", "护照").fluentPut("code", "414").fluentPut("countryCode", null));
        signIn("小王");
        V2BindAliPayActivity bind = fromTheWithdrawalScreen();
        // Both types are loaded, so position 1 exists.
        waitFor(() -> bind.getCardTypes().size() == 2);
        backend.stop(); // the server cannot be reached: the country list fails
        // Any toast after this count comes from the failed country load.
        int toasts = ShadowToast.shownToastCount();
        Spinner types = bind.findViewById(ViewIds.card_type_spinner);
        types.getOnItemSelectedListener().onItemSelected(types, null, 1, 1);
        // The dialog shows as soon as the choice is made, before the request fails.
        assertTrue(bind.loadingDialog.isShowing());
        waitFor(() -> !bind.loadingDialog.isShowing());
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertTrue(bind.getCountries().isEmpty());
    }
}
