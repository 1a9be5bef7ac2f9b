package com.yjhb.android.feibang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.resource.ids.ViewIds;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The start command, not a test (surefire runs it only when named: mvn -B -q test -Dtest=StartProgram
 * -Dsurefire.failIfNoSpecifiedTests=false): starts the backend stand-in with a category, a few tasks and a start ad,
 * boots the App from the manifest, starts the launcher activity and goes through the start flow (the consent dialog,
 * accepting it, the start ad and its count-down, the main screen), printing the activity on top and the texts it shows.
 */
public class StartProgram extends AppTestBase {
    /** OkHttp's request log (java.util.logging) left out of what the command prints */
    private static final Logger HTTP_LOG = Logger.getLogger("okhttp3.OkHttpClient");

    @Test
    public void start() throws Exception {
        // OkHttp's log is silenced so the command prints only the steps and the screens' texts.
        HTTP_LOG.setLevel(Level.OFF);
        JSONObject category = backend.state.addCategory("下载体验");
        // The tasks hang on the category by its categoryId. Prices are two-decimal strings.
        backend.state.addTask("注册领取新人奖励", "3.50", category.getIntValue("categoryId"));
        backend.state.addTask("关注公众号", "0.80", category.getIntValue("categoryId"));
        backend.state.addTask("试玩小游戏十分钟", "5.00", category.getIntValue("categoryId"));
        // An empty route: tapping this ad has nowhere to go, so the flow goes on to the main
        // screen.
        backend.state.setStartAd(backend.baseUrl() + "ad/start.png", 3, "");
        System.out.println("backend stand-in: " + backend.baseUrl());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher activity the command prints why and ends without failing.
        if (launch == null) {
            System.out.println("the manifest names no launcher activity");
            return;
        }
        // The launcher class comes from the manifest. asSubclass throws a ClassCastException if it
        // is not an Activity.
        Activity top = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        idleFor(1000); // the consent dialog comes after one second
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        show("launch", top);

        Dialog consent = ShadowDialog.getLatestDialog();
        TextView accept = consent.findViewById(ViewIds.pass_btn);
        System.out.println("-> tap \"" + accept.getText() + "\"");
        accept.performClick();
        idleFor(1000); // the start ad comes one second after accepting
        waitFor(() -> backend.lastCall("user/startAd") != null);
        show("start ad", top);
        // Four one-second steps of the looper, so the start ad's count-down runs out and the next
        // screen is started.
        for (int second = 0; second < 4; second++) idleFor(1000);

        // startNext answers null when nothing was started, and then the run stops at the ad.
        Activity next = startNext();
        if (next != null) {
            top = next;
            waitFor(() -> backend.lastCall("task/v2/homeList") != null);
            show("main screen", top);
        }
    }

    private static void show(String step, Activity top) {
        System.out.println("== " + step + ": " + top.getClass().getName());
        // Newlines are flattened so each text prints on one line.
        for (String text : texts(top)) System.out.println("   " + text.replace("\n", " "));
    }
}
