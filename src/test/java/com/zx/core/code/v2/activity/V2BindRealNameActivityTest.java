package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CommonDialog;
import app.widget.dialog.LoadingDialog2;

/** Basic real name (V2BindRealNameActivity): name and document number, checked by the stand-in's identity registry. */
public class V2BindRealNameActivityTest extends AppTestBase {
    /**
     * The registry holds this number under 张三.
     */
    private static final String ID = "110105199003071239";

    private JSONObject me;

    /**
     * Two types (身份证 at 0, 护照 at 1), one country and the registry entry, for a new signed-in user.
     * Returns once the type spinner holds both.
     */
    private V2BindRealNameActivity open() throws Exception {
        backend.state.idCardTypes.add(new JSONObject().fluentPut("name", "身份证").fluentPut("code", null).fluentPut("countryCode", "CHN"));
        backend.state.idCardTypes.add(new JSONObject().fluentPut("name", "护照").fluentPut("code", "414").fluentPut("countryCode", null));
        backend.state.countries.add(new JSONObject().fluentPut("countryName", "新加坡").fluentPut("countryCode", "SGP"));
        backend.state.identities.put(ID, "张三");
        me = backend.state.addUser("小明");
        signIn(me);
        V2BindRealNameActivity activity = Robolectric.buildActivity(V2BindRealNameActivity.class).setup().get();
        waitFor(() -> ((Spinner) activity.findViewById(R.id.card_type_spinner)).getAdapter().getCount() == 2);
        return activity;
    }

    /**
     * No looper idle here. A refusal by the screen's own check is read from the toast right after
     * the click.
     */
    private void submit(V2BindRealNameActivity activity, String name, String number) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_idCard)).setText(number);
        activity.findViewById(R.id.confirm_tv).performClick();
    }

    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
    }

    @Test
    public void theVipEnterprisePromptOpensItAndARefusedNumberStaysOnScreenWhileAValidOneBindsTheName() throws Exception {
        // A level-3 membership tab. Together with the user's level 3 and an end time far ahead, it
        // makes vip_tips5 show.
        backend.state.setConfig("MemberTab", new JSONArray().fluentAdd(new JSONObject().fluentPut("tab", "年度会员")
                .fluentPut("content", new JSONObject().fluentPut("vipLevel", 3).fluentPut("name", "年度会员").fluentPut("rule", "年度会员权益").fluentPut("price", "365"))));
        // This test seeds only 身份证, since it does not use open().
        backend.state.idCardTypes.add(new JSONObject().fluentPut("name", "身份证").fluentPut("code", null).fluentPut("countryCode", "CHN"));
        backend.state.identities.put(ID, "张三");
        me = backend.state.addUser("小明").fluentPut("vipLevel", 3).fluentPut("vipEndTime", "2099-01-01 00:00:00");
        signIn(me);
        V2VipActivity vip = Robolectric.buildActivity(V2VipActivity.class).setup().get();
        waitFor(() -> vip.findViewById(R.id.vip_tips5) != null && vip.findViewById(R.id.vip_tips5).getVisibility() == View.VISIBLE);
        vip.findViewById(R.id.vip_tips5).performClick();
        // The user has no real name yet. Confirming this prompt opens the real-name screen.
        assertTrue(texts(vip).contains("您还没有完成个人实名，请先完成个人实名哦"));
        confirmDialog();
        V2BindRealNameActivity activity = startNext();
        waitFor(() -> backend.lastCall("user/dict/idCard/type/listALl") != null);

        // One character off the registry's number is refused on the screen, with no checkIdCard
        // request.
        submit(activity, "张三", "110105199003071238");
        assertEquals("身份证号有误，请查正后再输入！", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCall("user/checkIdCard"));

        submit(activity, "张三", ID);
        waitFor(activity::isFinishing);
        assertEquals("实名信息绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", me.getString("realName"));
        assertEquals(ID, me.getString("identityNum"));
        // A check within the free ones is not paid.
        assertEquals("false", backend.lastCall("user/updateIdentityInfo").param("payAuthNum"));
    }

    @Test
    public void aNameTheRegistryDoesNotHoldIsRefusedAndCountsAsAFailedCheck() throws Exception {
        V2BindRealNameActivity activity = open();
        submit(activity, "李四", ID);
        waitFor(() -> "姓名与证件号码不一致，请核对后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(me.getString("realName"));
        // The refused check is counted, and no name is stored.
        assertEquals(1, me.getIntValue("authFailCount"));
    }

    @Test
    public void onceTheFreeChecksAreUsedUpTheFeeIsAskedBeforeAPaidCheck() throws Exception {
        V2BindRealNameActivity activity = open();
        // Three failures already, so this is the 4th check, charged 1.00 from 5.00.
        me.fluentPut("authFailCount", 3).put("earnMoney", "5.00");
        submit(activity, "张三", ID);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(activity).toString().contains("验证第4次起需收费1.00元/次"));
        // Nothing is updated before the fee is agreed.
        assertNull(backend.lastCall("user/updateIdentityInfo"));
        confirmDialog();
        waitFor(activity::isFinishing);
        assertEquals("true", backend.lastCall("user/updateIdentityInfo").param("payAuthNum"));
        assertEquals("4.00", me.getString("earnMoney")); // the fee, from the task earnings
    }

    @Test
    public void aNumberBoundToAnotherAccountIsNotBound() throws Exception {
        V2BindRealNameActivity activity = open();
        // Another account already holds this number.
        backend.state.addUser("老王").fluentPut("identityNum", ID);
        submit(activity, "张三", ID);
        waitFor(() -> texts(activity).contains("认证失败"));
        assertTrue(texts(activity).contains("该身份信息已被其他账号绑定，若您确认继续绑定此身份信息，之前的账号将自动解绑，是否继续绑定？"));
        // The rebind question stops the flow before the check's config is asked for.
        assertNull(backend.lastCall("user/getAuthIdCardConfig"));
    }

    @Test
    public void aPassportAsksForTheCountryAndIsCheckedByItsOwnRule() throws Exception {
        V2BindRealNameActivity activity = open();
        Spinner types = activity.findViewById(R.id.card_type_spinner);
        types.getOnItemSelectedListener().onItemSelected(types, null, 1, 1);
        waitFor(() -> activity.findViewById(R.id.country_layout).getVisibility() == View.VISIBLE
                && ((Spinner) activity.findViewById(R.id.country_spinner)).getAdapter() != null);
        assertEquals("新加坡", ((Spinner) activity.findViewById(R.id.country_spinner)).getAdapter().getItem(0));
        // A passport number has its own rule and message. "X1234" is refused on the screen, and
        // "G12345678" goes on to checkIdCard.
        submit(activity, "张三", "X1234");
        assertEquals("证件号码有误，请查正后再输入！", ShadowToast.getTextOfLatestToast());
        submit(activity, "张三", "G12345678");
        waitFor(() -> backend.lastCall("user/checkIdCard") != null);
    }

    /** The check of the document number fails: its loading dialog closes and the error shows in a dialog. */
    @Test
    public void whenTheNumberCannotBeCheckedTheLoadingDialogClosesAndTheErrorShows() throws Exception {
        V2BindRealNameActivity activity = open();
        backend.stop(); // the server cannot be reached: the number's check fails
        submit(activity, "张三", ID);
        // The error comes in a CommonDialog, and the screen stays open.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog2 && d.isShowing()));
        assertFalse(activity.isFinishing());
    }
}
