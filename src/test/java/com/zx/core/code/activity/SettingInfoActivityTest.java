package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yalantis.ucrop.UCrop;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.wxapi.WXEntryActivity;
import com.zx.core.code.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.dialog.PayTipsDialog;
import app.dialog.PayTipsDialog2;
import app.dialog2.ConfirmDialog;

/** My profile: the nickname (free once, then the paid prompt), the avatar, binding a phone, WeChat and an inviter. */
public class SettingInfoActivityTest extends AppTestBase {

    /**
     * Waits for user/getUserInfoDetail so the profile fields are filled before a test reads them.
     */
    private SettingInfoActivity openProfile() throws Exception {
        SettingInfoActivity profile = openRoute("intent://com.zx.core.code.activity.SettingInfoActivity");
        waitFor(() -> backend.lastCall("user/getUserInfoDetail") != null);
        return profile;
    }

    /** Hands what the screen started for a result back to it, as Android does when that screen ends. */
    private void answer(Activity caller, int resultCode, Intent data) {
        // Takes the oldest intent started for a result off the queue. Calls must therefore follow
        // the order in which the screen started them.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, resultCode, data);
    }

    /**
     * Passes as soon as the latest dialog has the given type and is showing. A second dialog of a
     * type already on screen needs its own wait against the first one.
     */
    private <T extends android.app.Dialog> T waitForDialog(Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theNicknameChangesFreeOnceThenThePromptAsksToPay() throws Exception {
        JSONObject user = signIn("旧昵称");
        SettingInfoActivity profile = openProfile();
        assertEquals("旧昵称", profile.nickname_tv.getText().toString());
        assertEquals(user.getString("id"), profile.id_tv.getText().toString());

        // The first change is free: the tips dialog's OK goes straight to the edit screen.
        profile.nickname_tv.performClick();
        PayTipsDialog tips = waitForDialog(PayTipsDialog.class);
        assertTrue(texts(profile).contains("我知道啦~"));
        tips.findViewById(R.id.ok_tv).performClick();
        // Uses peek rather than get, so answer() can still take this intent off the queue.
        Intent modify = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals("昵称", modify.getStringExtra("target"));
        answer(profile, Activity.RESULT_OK, new Intent().putExtra("result", "新昵称"));
        waitFor(() -> "新昵称".equals(profile.nickname_tv.getText().toString()));
        assertEquals("新昵称", user.getString("nickName"));

        profile.nickname_tv.performClick();
        // Comparing with the first PayTipsDialog keeps this wait from passing on the earlier
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != tips && ShadowDialog.getLatestDialog() instanceof PayTipsDialog);
        assertTrue(String.join(" ", texts(profile)).contains("支付1"));
        // paying it with nothing in the task earnings: refused, the nickname stays
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // The edit screen still returns a name here; it is the backend that turns down the paid
        // update.
        answer(profile, Activity.RESULT_OK, new Intent().putExtra("result", "白改的昵称"));
        // Two calls are expected: the free update and the refused paid one. The idle lets the
        // refusal be handled before the checks below.
        waitFor(() -> backend.calls("user/updateBaseInfo").size() == 2);
        idleFor(200);
        assertEquals("新昵称", user.getString("nickName"));
        assertEquals("新昵称", profile.nickname_tv.getText().toString());
    }

    @Test
    public void aPickedAvatarIsCroppedUploadedAndSaved() throws Exception {
        JSONObject user = signIn("有头像");
        SettingInfoActivity profile = openProfile();
        profile.findViewById(R.id.head_layout).performClick();
        waitForDialog(PayTipsDialog2.class).findViewById(R.id.ok_tv).performClick();
        waitFor(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        File picked = new File(app.getCacheDir(), "picked.png");
        // Writes a real 8x8 PNG, so the picked file decodes as an image anywhere the flow reads
        // it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // Two results in order: first the picker's list under "extra_result_media", then the crop
        // output URI.
        answer(profile, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", list));
        answer(profile, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picked)));
        waitFor(() -> user.getString("avatar") != null && App.userInfo.getAvatar() != null);
        // The saved avatar URL ends in the uploaded file's name, which ties the avatar to a stored
        // upload.
        String name = user.getString("avatar").substring(user.getString("avatar").lastIndexOf('/') + 1);
        assertTrue(backend.state.files.keySet().stream().anyMatch(key -> key.endsWith(name)));
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        JSONObject user = signIn("没手机");
        // The phone is removed from both the backend user and App's copy, so the profile shows it
        // as unbound.
        user.remove("phone");
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
        SettingInfoActivity profile = openProfile();
        assertEquals("未绑定", profile.phone_tv.getText().toString());
        profile.findViewById(R.id.rl_phone).performClick();
        BindPhoneActivity bind = startNext();
        // This number belongs to another account. The code request is refused with a toast, and
        // the button stays usable.
        bind.et_tel.setText(backend.state.addUser("别人").getString("phone"));
        bind.getcode_tv.performClick();
        waitFor(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bind.getcode_tv.isEnabled());
        bind.et_tel.setText("13912340000");
        idleFor(1000);
        bind.getcode_tv.performClick();
        // The backend keys sent codes as "bindPhone:" followed by the number.
        waitFor(() -> backend.state.smsCodes.containsKey("bindPhone:13912340000"));
        bind.et_code.setText(backend.state.smsCodes.get("bindPhone:13912340000"));
        bind.findViewById(R.id.confirm_tv).performClick();
        waitFor(bind::isFinishing);
        // BindPhoneActivity's result is handed to the profile by hand, as Android would when it
        // ends.
        answer(profile, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The profile hides the middle four digits: 13912340000 is shown as 139****0000.
        waitFor(() -> "139****0000".equals(profile.phone_tv.getText().toString()));
        assertEquals("13912340000", user.getString("phone"));
    }

    @Test
    public void anInviterIsBoundByItsIdAfterTheConfirmation() throws Exception {
        JSONObject inviter = backend.state.addUser("邀请人");
        JSONObject user = signIn("新人");
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingInfoActivity profile = openProfile();
        assertEquals("未绑定", profile.myInviterTv.getText().toString());
        profile.myInviter.performClick();
        MyInviterActivity my = startNext();
        ((EditText) my.findViewById(R.id.inviter_et)).setText(inviter.getString("id"));
        my.findViewById(R.id.confirm_tv).performClick();
        // In this confirmation, negativeBtn is the button that goes ahead with binding.
        waitForDialog(ConfirmDialog.class).negativeBtn.performClick();
        waitFor(my::isFinishing);
        // The backend stores the bound inviter's id as the user's parentId.
        assertEquals(inviter.getIntValue("id"), user.getIntValue("parentId"));
        waitFor(() -> inviter.getString("id").equals(profile.myInviterTv.getText().toString()));
    }

    /** WeChat's answer to the app's authorization request, delivered to WXEntryActivity as WeChat does. */
    private void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is WeChat's success code, so the app goes on to use the code.
        resp.errCode = 0;
        resp.code = code;
        // WXEntryActivity must finish once it has passed the answer on.
        assertTrue(fromWeChat(WXEntryActivity.class, resp).isFinishing());
    }

    @Test
    public void weChatIsBoundThenChangedButNotToOneAnotherAccountHolds() throws Exception {
        JSONObject other = backend.state.addUser("别人");
        other.put("wxOpenId", "openid-other");
        // a banned account's WeChat is not moved (an active one's may be, after a face check: WxBindActivityTest)
        other.put("banned", new JSONObject().fluentPut("time", "2024-05-01 10:00:00").fluentPut("reason", "恶意刷单").fluentPut("until", "2099-01-01 00:00:00"));
        JSONObject user = signIn("绑微信");
        backend.state.setConfig("UserInfoConfig", new JSONObject().fluentPut("updateWeChatTips", "每月可免费换绑一次"));
        // The backend resolves an auth code to the openid mapped here.
        backend.state.weChatCodes.put("code-1", "openid-mine");
        SettingInfoActivity profile = openProfile();
        assertEquals("未绑定", profile.wx_bind_tv.getText().toString());
        profile.findViewById(R.id.wx_bind_layout).performClick();
        weChatAnswers("code-1");
        waitFor(() -> "已绑定".equals(profile.wx_bind_tv.getText().toString()));
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("openid-mine", user.getString("wxOpenId"));

        // a bound WeChat may be changed, but not to one that another account holds
        waitFor(() -> profile.wx_change_tv.getVisibility() == android.view.View.VISIBLE);
        profile.wx_change_tv.performClick();
        ConfirmDialog confirm = waitForDialog(ConfirmDialog.class);
        assertTrue(texts(profile).contains("每月可免费换绑一次"));
        confirm.negativeBtn.performClick();
        // This code resolves to the banned account's openid, so the change must be refused.
        backend.state.weChatCodes.put("code-2", "openid-other");
        weChatAnswers("code-2");
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing()
                && texts(profile).contains("此微信已绑定其他账号，请使用其他微信绑定"));
        assertTrue(texts(profile).contains("该微信已被绑定"));
        assertEquals("openid-mine", user.getString("wxOpenId"));
        // Dismissed so the next dialog waits do not see this one.
        ShadowDialog.getLatestDialog().dismiss();

        idleFor(1000);
        profile.wx_change_tv.performClick();
        waitForDialog(ConfirmDialog.class).negativeBtn.performClick();
        backend.state.weChatCodes.put("code-3", "openid-new");
        weChatAnswers("code-3");
        // A successful change also reloads user/getUserInfo before the toast shows.
        waitFor(() -> "openid-new".equals(user.getString("wxOpenId")) && backend.lastCall("user/getUserInfo") != null
                && "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
