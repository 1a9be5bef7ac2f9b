package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedActivity;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedPreActivity;
import com.obvavo.sdk.android.alive.ui.dialog.MyAlertDialog;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.SettingInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Changing the real name (ModifyRealNameActivity, from the profile's 修改): the fee's config, then a liveness check. */
public class ModifyRealNameActivityTest extends AppTestBase {
    /**
     * The new identity; it differs from the account's current identityNum, so a change shows in
     * me.
     */
    private static final String ID = "110105199003071239";

    private JSONObject me;

    private SettingInfoActivity profile;

    private ModifyRealNameActivity open(String earnMoney) throws Exception {
        return open(earnMoney, false);
    }

    /** withMain: the main screen runs behind, reloading the user when asked (REQUEST_USER_UPDATE). */
    private ModifyRealNameActivity open(String earnMoney, boolean withMain) throws Exception {
        // The identity register names 张三 for ID; the passing test remaps it to 李四 before
        // confirming.
        backend.state.identities.put(ID, "张三");
        me = backend.state.addUser("小明").fluentPut("realName", "张三").fluentPut("identityNum", "110105199003071247")
                .fluentPut("earnMoney", earnMoney);
        signIn(me);
        // Without the main screen, nothing reloads the user after the change, and the profile and
        // App.userInfo would not follow.
        if (withMain) Robolectric.buildActivity(MainActivity.class).setup();
        profile = openRoute("intent://com.zx.core.code.activity.SettingInfoActivity");
        // The real-name row is shown only once the profile has the user.
        waitFor(() -> profile.findViewById(R.id.real_rl).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.real_modify_tv).performClick();
        ModifyRealNameActivity modify = startNext();
        // The content appears once the fee config has loaded.
        waitFor(() -> modify.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        return modify;
    }

    @Test
    public void theProfilesLinkOpensItAndTheChangeGoesToTheLivenessCheck() throws Exception {
        ModifyRealNameActivity modify = open("8.00");
        // The tips name the 5.00 fee; the 8.00 balance covers it.
        assertEquals("修改实名需人脸认证，并从赚取余额扣除5.00元手续费", ((TextView) modify.findViewById(R.id.tips_tv)).getText().toString());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) modify.findViewById(R.id.et_name)).setText("张三");
        ((EditText) modify.findViewById(R.id.et_idCard)).setText(ID);
        modify.findViewById(R.id.confirm_btn).performClick();
        // The id card check and the BINDING token request both come before the liveness screen
        // starts.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ID, backend.lastCall("user/checkIdCard").param("idCard"));
        assertEquals("BINDING", backend.lastCall("user/v2/getAdvancedAuthRealNameToken").param("authRealTokenType"));
        AliveDetectedPreActivity liveness = startNext();

        // Backing out of the pre-check cancels the change with 已取消。.
        liveness.findViewById(R.id.jm_alive_ui_id_title_btn_back).performClick();
        waitFor(() -> "已取消。".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aBalanceBelowTheFeeDisablesTheChange() throws Exception {
        // 4.99 is one cent short of the 5.00 fee, which disables confirm.
        ModifyRealNameActivity modify = open("4.99");
        Button confirm = modify.findViewById(R.id.confirm_btn);
        assertFalse(confirm.isEnabled());
        assertEquals("账户余额不足，无法修改", confirm.getText().toString());
        assertTrue(backend.lastCall("user/getUpDateAuthConfigAndCheck") != null);
    }

    @Test
    public void aFaceThatIsNotALivePersonFailsTheCheckAndTheNameStays() throws Exception {
        // Installed before opening, so the liveness screen finds the front camera and the encoder.
        LivenessCamera.install();
        ModifyRealNameActivity modify = open("8.00");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) modify.findViewById(R.id.et_name)).setText("张三");
        ((EditText) modify.findViewById(R.id.et_idCard)).setText(ID);
        modify.findViewById(R.id.confirm_btn).performClick();
        AliveDetectedActivity liveness = startLivenessCheck();
        // live false makes the check fail on this face.
        LivenessCamera.show(liveness, backend.state.faceAuths.getJSONObject(liveness.authToken), false);

        // A frame is fed on every poll, since the check decides only from preview frames.
        waitFor(() -> {
            LivenessCamera.frame();
            return ShadowDialog.getLatestDialog() instanceof MyAlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        assertTrue(texts(liveness).contains("活体检测未通过，请重试"));
        Dialog failed = ShadowDialog.getLatestDialog();
        ArrayList<View> quit = new ArrayList<>();
        failed.getWindow().getDecorView().findViewsWithText(quit, "退出", View.FIND_VIEWS_WITH_TEXT);
        quit.get(0).performClick();
        waitFor(() -> "认证失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(liveness.isFinishing());
        // A failed check leaves the face auth unpassed and the old identityNum in place.
        assertFalse(backend.state.faceAuths.getJSONObject(liveness.authToken).getBooleanValue("passed"));
        assertEquals("110105199003071247", me.getString("identityNum"));
    }

    @Test
    public void aPassedLivenessCheckChangesTheNameAndTakesTheFee() throws Exception {
        LivenessCamera.install();
        ModifyRealNameActivity modify = open("8.00", true);
        // The register now names 李四 for ID, matching the name typed below.
        backend.state.identities.put(ID, "李四");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) modify.findViewById(R.id.et_name)).setText("李四");
        ((EditText) modify.findViewById(R.id.et_idCard)).setText(ID);
        modify.findViewById(R.id.confirm_btn).performClick();
        AliveDetectedActivity liveness = startLivenessCheck();
        LivenessCamera.show(liveness, backend.state.faceAuths.getJSONObject(liveness.authToken), true);

        // Frames keep coming until the change screen closes after the passed check.
        waitFor(() -> {
            LivenessCamera.frame();
            return modify.isFinishing();
        });
        assertEquals("认证成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "我的提现收款人：李四".equals(profile.real_tv.getText().toString()));
        assertEquals(ID, me.getString("identityNum"));
        // 8.00 minus the 5.00 fee leaves 3.00, on the server and in the app's user info.
        assertEquals("3.00", me.getString("earnMoney"));
        assertEquals("3.00", App.userInfo.getEarnMoney());
    }
}
