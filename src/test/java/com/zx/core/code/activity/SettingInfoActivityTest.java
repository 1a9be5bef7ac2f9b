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
import com.yalantis.ucrop.UCrop;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import app.dialog.PayTipsDialog;
import app.dialog.PayTipsDialog2;
import app.dialog2.ConfirmDialog;

/** My profile: the nickname (free once, then the paid prompt), the avatar, binding a phone and an inviter. */
public class SettingInfoActivityTest extends AppTestBase {

    private SettingInfoActivity openProfile() throws Exception {
        SettingInfoActivity profile = openRoute("intent://com.zx.core.code.activity.SettingInfoActivity");
        waitFor(() -> backend.lastCall("user/getUserInfoDetail") != null);
        return profile;
    }

    /** Hands what the screen started for a result back to it, as Android does when that screen ends. */
    private void answer(Activity caller, int resultCode, Intent data) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, resultCode, data);
    }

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

        profile.nickname_tv.performClick();
        PayTipsDialog tips = waitForDialog(PayTipsDialog.class);
        assertTrue(texts(profile).contains("我知道啦~"));
        tips.findViewById(R.id.ok_tv).performClick();
        Intent modify = shadowOf(profile).peekNextStartedActivityForResult().intent;
        assertEquals("昵称", modify.getStringExtra("target"));
        answer(profile, Activity.RESULT_OK, new Intent().putExtra("result", "新昵称"));
        waitFor(() -> "新昵称".equals(profile.nickname_tv.getText().toString()));
        assertEquals("新昵称", user.getString("nickName"));

        profile.nickname_tv.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != tips && ShadowDialog.getLatestDialog() instanceof PayTipsDialog);
        assertTrue(String.join(" ", texts(profile)).contains("支付1"));
    }

    @Test
    public void aPickedAvatarIsCroppedUploadedAndSaved() throws Exception {
        JSONObject user = signIn("有头像");
        SettingInfoActivity profile = openProfile();
        profile.findViewById(R.id.head_layout).performClick();
        waitForDialog(PayTipsDialog2.class).findViewById(R.id.ok_tv).performClick();
        waitFor(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        File picked = new File(app.getCacheDir(), "picked.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        answer(profile, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", list));
        answer(profile, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picked)));
        waitFor(() -> user.getString("avatar") != null && App.userInfo.getAvatar() != null);
        String name = user.getString("avatar").substring(user.getString("avatar").lastIndexOf('/') + 1);
        assertTrue(backend.state.files.keySet().stream().anyMatch(key -> key.endsWith(name)));
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        JSONObject user = signIn("没手机");
        user.remove("phone");
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
        SettingInfoActivity profile = openProfile();
        assertEquals("未绑定", profile.phone_tv.getText().toString());
        profile.findViewById(R.id.rl_phone).performClick();
        BindPhoneActivity bind = startNext();
        bind.et_tel.setText("13912340000");
        bind.getcode_tv.performClick();
        waitFor(() -> backend.state.smsCodes.containsKey("bindPhone:13912340000"));
        bind.et_code.setText(backend.state.smsCodes.get("bindPhone:13912340000"));
        bind.findViewById(R.id.confirm_tv).performClick();
        waitFor(bind::isFinishing);
        answer(profile, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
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
        waitForDialog(ConfirmDialog.class).negativeBtn.performClick();
        waitFor(my::isFinishing);
        assertEquals(inviter.getIntValue("id"), user.getIntValue("parentId"));
        waitFor(() -> inviter.getString("id").equals(profile.myInviterTv.getText().toString()));
    }
}
