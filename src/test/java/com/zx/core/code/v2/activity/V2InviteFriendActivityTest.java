package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.RewardTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.fragment.AA_InvitationFragment;
import com.zx.core.code.fragment.AA_PostersFragment;
import com.zx.core.code.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import android.graphics.Bitmap;

/** Invite friends: the home banner "赚" opens the invite page; red packets for invited friends, the share link, the QR code and posters. */
public class V2InviteFriendActivityTest extends RewardTestBase {

    @Test
    public void theInvitePageOpensRedPacketsSharesTheLinkAndMakesPosters() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // posters are saved to the device's storage
        JSONObject me = backend.state.addUser("小明");
        // This second user's parentId is my id, which makes her my invited friend and gives the
        // one red packet the panel offers.
        backend.state.addUser("小红").put("parentId", me.getIntValue("id"));
        // The page title's 6元 matches these three rewards added together: 1 + 2 + 3.
        backend.state.setConfig("UserRewardConfig", new JSONObject().fluentPut("userFreshParentReward", "1")
                .fluentPut("withdrawParentRewardOne", "2").fluentPut("withdrawParentRewardTwo", "3").fluentPut("specialBigRewardMaxMoney", "8"));
        // The copied text is urlTitle, then url2, then "/?code=" and my id, as the clipboard check
        // below expects.
        backend.state.setConfig("ShareUrl", new JSONObject().fluentPut("codeUrl", backend.baseUrl() + "code")
                .fluentPut("url2", backend.baseUrl() + "share").fluentPut("urlTitle", "一起来赚钱："));
        backend.state.setConfig("RedEnvelope", new JSONObject().fluentPut("specialBigRewardMaxMoney", "8"));
        // A real 200×300 PNG, so the poster page can decode it into a bitmap; the backend serves
        // it under files/.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.state.files.put("poster1.png", png.toByteArray());
        backend.state.setConfig("PosterUrl", new JSONObject().fluentPut("urls", new JSONArray().fluentAdd(backend.baseUrl() + "files/poster1.png")));
        backend.state.addBanner(0, "邀请好友", backend.baseUrl() + "banner.png", 1, "赚");
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        // The banner must be loaded before it can be tapped.
        waitFor(() -> home.banners != null && home.banners.size() == 1);

        tapBanner(home);
        V2InviteFriendActivity invite = waitForNext();
        // the first visit opens the red packet panel: one invited friend, one red packet
        waitFor(() -> texts(invite).contains("拆红包") && texts(invite).contains("1"));
        AA_InvitationFragment page = (AA_InvitationFragment) invite.getSupportFragmentManager().findFragmentById(R.id.fl_body);
        assertEquals("邀请好友得6元现金奖励", page.invite_title_tv.getText().toString());
        assertEquals("我的邀请码是：" + me.getString("id"), page.invite_code_tv.getText().toString());

        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.btn_layout).performClick();
        // The panel stays open; the opened packet shows as a newer dialog, which is how this wait
        // knows the opening finished.
        waitFor(() -> backend.state.inviteRedPackets.size() == 1 && ShadowDialog.getLatestDialog() != panel);
        BigDecimal opened = backend.state.inviteRedPackets.get(0).getBigDecimal("money");
        // earnMoney is credited with exactly the opened amount, compared at two decimals (0.5
        // becomes "0.50"); setScale(2) throws if the amount has more than two decimals.
        assertEquals(opened.setScale(2).toPlainString(), me.getString("earnMoney"));
        ShadowDialog.getLatestDialog().dismiss();
        // a friend gives one red packet only
        panel.findViewById(R.id.btn_layout).performClick();
        waitFor(() -> "暂无可拆的红包，快去邀请好友吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.state.inviteRedPackets.size());
        panel.dismiss();

        // copy the share link: the share title and link with my code, and the share is counted
        page.rootView.findViewById(R.id.shareLink).performClick();
        // The counted share is the last effect of the click, so the clipboard is read only after
        // it.
        waitFor(() -> backend.lastCall("user/addBehavior") != null);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("一起来赚钱：" + backend.baseUrl() + "share/?code=" + me.getString("id"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("4", backend.lastCall("user/addBehavior").param("shareType"));

        // the QR code, then more posters with it, saved to the gallery
        page.rootView.findViewById(R.id.QRCode_iv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(invite).contains("更多海报"));
        ShadowDialog.getLatestDialog().findViewById(R.id.more_poster_tv).performClick();
        waitFor(() -> invite.getSupportFragmentManager().findFragmentById(R.id.fl_body) instanceof AA_PostersFragment);
        AA_PostersFragment posters = (AA_PostersFragment) invite.getSupportFragmentManager().findFragmentById(R.id.fl_body);
        waitFor(() -> posters.recyclerView.getAdapter() != null && posters.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(1, posters.posterBitmaps.size());
        posters.rootView.findViewById(R.id.save_tv).performClick();
        // The toast is "已保存:" followed by the file's path; substring(4) removes those four
        // characters.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存:"));
        assertTrue(new java.io.File(ShadowToast.getTextOfLatestToast().substring(4)).length() > 0);

        // a poster that cannot be written (a file now stands where its folder was) is reported as not saved
        java.io.File saved = new java.io.File(ShadowToast.getTextOfLatestToast().substring(4));
        java.io.File folder = saved.getParentFile();
        // The folder can be deleted only once it is empty, so the poster goes first; && stops at
        // the first step that fails.
        assertTrue(saved.delete() && folder.delete() && folder.createNewFile());
        posters.rootView.findViewById(R.id.save_tv).performClick();
        waitFor(() -> "保存失败！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
