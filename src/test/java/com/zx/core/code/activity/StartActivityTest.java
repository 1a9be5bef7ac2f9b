package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.yjhb.android.feibang.AppTestBase;
import com.zx.core.code.v2.activity.BasisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.AgreementDialogTwo;
import app.helper.PrefUtils;
import app.resource.ids.ViewIds;

/** The start flow from the launcher: consent, host, start data, start ad, main screen; and guest mode. */
public class StartActivityTest extends AppTestBase {

    /**
     * Seeds one category and task, so guest mode has an item to list. The activity starts from the
     * launcher intent.
     */
    private StartActivity launch() throws InterruptedException {
        JSONObject category = backend.state.addCategory("下载体验");
        backend.state.addTask("关注公众号", "0.80", category.getIntValue("categoryId"));
        StartActivity activity = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        idleFor(1000);
        // The start ad is requested while the consent dialog is up, before any answer.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && backend.lastCall("user/startAd") != null);
        return activity;
    }

    /**
     * Asserts the latest dialog is showing, so a tap never lands on a dismissed dialog.
     */
    private static void tap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    @Test
    public void acceptingTheConsentShowsTheStartAdThenTheMainScreen() throws Exception {
        backend.state.setStartAd(backend.baseUrl() + "ad/start.png", 2, "");
        StartActivity activity = launch();
        // Host, categories, home list and game config are all fetched before consent is given.
        for (String path : new String[]{"reserve_service/ServerHost.json", "task/category/listAll", "task/v2/homeList",
                "user/getSystemConfig/ShowGame"}) {
            assertNotNull(path, backend.lastCall(path));
        }
        tap(ViewIds.pass_btn);
        // Consent is stored, so a later launch does not ask again.
        assertTrue(!PrefUtils.isPrivacyDialogNeeded());
        idleFor(1000);
        assertEquals(View.VISIBLE, activity.getCachedView(ViewIds.ad_layout).getVisibility());
        idleFor(1000);
        assertTrue(((TextView) activity.getCachedView(ViewIds.ad_time_iv)).getText().toString().startsWith("跳过("));
        // Nothing is started while the ad is on screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        idleFor(2000);
        // Once the ad's time is over, the main screen opens and the start screen finishes.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnimatedStartAdImageIsShown() throws Exception {
        // a GIF start ad is decoded by Glide to an animated drawable, not a bitmap one: the start screen shows it all the same
        backend.state.files.put("start.gif", java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw=="));
        // The ad points at the GIF bytes served under files/start.gif.
        backend.state.setStartAd(backend.baseUrl() + "files/start.gif", 2, "");
        StartActivity activity = launch();
        tap(ViewIds.pass_btn);
        idleFor(1000);
        ImageView ad = (ImageView) activity.getCachedView(ViewIds.ad_iv);
        waitFor(() -> ad.getDrawable() instanceof GifDrawable);
        assertEquals(View.VISIBLE, activity.getCachedView(ViewIds.ad_layout).getVisibility());
    }

    @Test
    public void withoutAStartAdAcceptingOpensTheMainScreenAtOnce() throws Exception {
        StartActivity activity = launch();
        tap(ViewIds.pass_btn);
        idleFor(1000);
        // With no start ad set, the ad layout stays hidden and the main screen follows at once.
        assertEquals(View.GONE, activity.getCachedView(ViewIds.ad_layout).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningTwiceOpensGuestModeWhoseSwitchBringsTheConsentBack() throws Exception {
        StartActivity activity = launch();
        tap(ViewIds.refuse_tv);
        // tap() asserts a showing dialog, so the second refusal lands on a dialog still shown
        // after the first.
        tap(ViewIds.refuse_tv);
        BasisActivity guest = startNext();
        assertTrue(activity.isFinishing());
        // Guest mode lists the seeded task without anyone signed in.
        waitFor(() -> texts(guest).contains("关注公众号"));

        guest.findViewById(com.yjhb.android.feibang.R.id.switch_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialogTwo);
        tap(ViewIds.pass_btn);
        // Accepting from guest mode starts the start flow again.
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guest.isFinishing());
    }
}
