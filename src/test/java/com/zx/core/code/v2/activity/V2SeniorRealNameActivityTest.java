package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedActivity;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedPreActivity;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AccountNoticeDialog;
import app.net.core.AppUtils;

/** Senior real name (V2SeniorRealNameActivity, from the basic real name's link): a face check, then the name and number. */
public class V2SeniorRealNameActivityTest extends AppTestBase {
    /**
     * The backend maps this number to a name in open(); the name submitted with it must match that
     * name.
     */
    private static final String ID = "110105199003071239";
    /**
     * Alipay counts as installed when this package has a launchable activity.
     */
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    private JSONObject me;

    private V2SeniorRealNameActivity open(boolean alipayCertify) throws Exception {
        // Order matters: index 0 is the ID card, with no code, and index 1 is the passport, whose
        // code "414" ends up on the user.
        backend.state.idCardTypes.add(new JSONObject().fluentPut("name", "身份证").fluentPut("code", null).fluentPut("countryCode", "CHN"));
        backend.state.idCardTypes.add(new JSONObject().fluentPut("name", "护照").fluentPut("code", "414").fluentPut("countryCode", "SGP"));
        backend.state.identities.put(ID, "张三");
        backend.state.identities.put("P1234567", "李四");
        // The passport tests also turn the switch on and still reach the liveness check.
        backend.state.setConfig("AuthRealNameConfig", new JSONObject().fluentPut("aliPayCertifySwitch", alipayCertify));
        me = backend.state.addUser("小明");
        signIn(me);
        // Stored as already agreed, so that agreement is not asked for along the way.
        AppUtils.putSharedPreference(app, "SP_AGREE_BAN_SELL_ACCOUNT", true);
        V2BindRealNameActivity basic = Robolectric.buildActivity(V2BindRealNameActivity.class).setup().get();
        basic.findViewById(R.id.to_senior_tv).performClick();
        V2SeniorRealNameActivity senior = startNext();
        // Both card types must be loaded before a test can select one.
        waitFor(() -> ((Spinner) senior.findViewById(R.id.card_type_spinner)).getAdapter().getCount() == 2);
        return senior;
    }

    private static void submit(V2SeniorRealNameActivity activity, String name, String number) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_idCard)).setText(number);
        activity.findViewById(R.id.confirm_btn).performClick();
    }

    /** The device has Alipay (a launchable app of that package). */
    private void installAlipay() throws Exception {
        // The activity class need not exist; the package manager only has to resolve a
        // MAIN/LAUNCHER entry for the package.
        ComponentName launcher = new ComponentName(ALIPAY, ALIPAY + ".AlipayLogin");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** Alipay's certification: the app opens Alipay with the register URL; Alipay answers through the app's sbz:// link. */
    private String certifyInAlipay(V2SeniorRealNameActivity senior) throws Exception {
        // The notice repeats the submitted name, which is why the expected text includes it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AccountNoticeDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(senior).contains("请确保：\n1.使用当前手机。\n2.支付宝已登录您本人（张三）的实名账号。"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp"));
        assertTrue(alipay.getDataString().endsWith("&startMultApp=YES&appClearTop=false&thirdPartSchema=sbz://"));
        assertEquals("ALI_PAY_CERTIFY", backend.lastCall("user/v2/getAdvancedAuthRealNameToken").param("faceAuthType"));
        // outRegisterNo is the token under which the backend keeps the face check in faceAuths.
        return Uri.parse(alipay.getDataString()).getQueryParameter("outRegisterNo");
    }

    private void answerFromAlipay(String verifyResult) {
        // msg is URL-encoded, as a deep link would carry it.
        Intent answer = new Intent(Intent.ACTION_VIEW, Uri.parse("sbz://certify?verifyResult=" + verifyResult + "&msg=%E8%AE%A4%E8%AF%81%E5%A4%B1%E8%B4%A5"));
        assertEquals(AuthResultActivity.class.getName(), app.getPackageManager().resolveActivity(answer, 0).activityInfo.name);
        Robolectric.buildActivity(AuthResultActivity.class, answer).setup();
    }

    @Test
    public void alipaysCertificationThroughItsDeepLinkMakesTheUserSeniorRealNamed() throws Exception {
        installAlipay();
        V2SeniorRealNameActivity senior = open(true);
        submit(senior, "张三", ID);
        String token = certifyInAlipay(senior);

        // The backend's verdict is set before the answer arrives, because the app confirms it
        // through getCertifyInfo and does not rely on the link's verifyResult alone.
        backend.state.faceAuths.getJSONObject(token).put("passed", true);
        answerFromAlipay("SUCCESS");
        waitFor(() -> "认证成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(token, backend.lastCall("user/alipay/certify/getCertifyInfo").param("id"));
        assertTrue(me.getBooleanValue("advancedAuthRealName"));
        assertEquals("张三", me.getString("realName"));
        // After success, the senior real-name screen is started again.
        assertEquals(V2SeniorRealNameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCertificationAlipayDidNotPassOrRefusedLeavesTheUserAsHeWas() throws Exception {
        installAlipay();
        V2SeniorRealNameActivity senior = open(true);
        submit(senior, "张三", ID);
        certifyInAlipay(senior);
        // Alipay reports SUCCESS but the backend never marked the check passed, so the app refuses
        // it.
        answerFromAlipay("SUCCESS");
        waitFor(() -> "支付宝认证未通过".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(V2SeniorRealNameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        idleFor(1000);
        submit(senior, "张三", ID);
        certifyInAlipay(senior);
        answerFromAlipay("FAIL");
        waitFor(() -> "认证失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(me.getBooleanValue("advancedAuthRealName"));
    }

    @Test
    public void anotherDocumentGoesToTheLivenessCheckWhichTheUserMayLeave() throws Exception {
        V2SeniorRealNameActivity senior = open(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((Spinner) senior.findViewById(R.id.card_type_spinner)).setSelection(1);
        // Lets the spinner's selection reach the screen before submitting.
        idleFor(100);
        submit(senior, "李四", "P1234567");
        waitFor(() -> backend.lastCall("user/v2/getAdvancedAuthRealNameToken") != null);
        assertEquals("YOUR_APP_KEY", backend.lastCall("user/v2/getAdvancedAuthRealNameToken").param("appKey"));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        AliveDetectedPreActivity liveness = startNext();
        assertEquals("活体检测", ((TextView) liveness.findViewById(R.id.jm_alive_ui_id_title_tv_title)).getText().toString());

        // Leaving the liveness screen cancels the check without changing the user.
        liveness.findViewById(R.id.jm_alive_ui_id_title_btn_back).performClick();
        waitFor(() -> "已取消。".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(me.getBooleanValue("advancedAuthRealName"));
    }

    @Test
    public void aPassportHoldersLivenessCheckPassesAndMakesHimSeniorRealNamed() throws Exception {
        LivenessCamera.install();
        V2SeniorRealNameActivity senior = open(true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((Spinner) senior.findViewById(R.id.card_type_spinner)).setSelection(1);
        idleFor(100);
        submit(senior, "李四", "P1234567");
        AliveDetectedActivity liveness = startLivenessCheck();
        LivenessCamera.show(liveness, backend.state.faceAuths.getJSONObject(liveness.authToken), true);

        // Each loop feeds one frame until the backend marks the user senior real-named.
        waitFor(() -> {
            LivenessCamera.frame();
            return me.getBooleanValue("advancedAuthRealName");
        });
        assertTrue(liveness.isFinishing());
        assertEquals("李四", me.getString("realName"));
        assertEquals("414", me.getString("idCardTypeCode"));
        // The recorded video is uploaded, and the upload is not empty.
        assertTrue(backend.lastCall("alive/liveDetect").param("video").length() > 0);
    }
}
