package com.yjhb.android.feibang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zx.core.code.entity.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.helper.PrefUtils;
import app.net.core.AppUtils;
import app.oaid.ApiConfig;
import app.oaid.DomainConfig;
import backend.BackendServer;
import backend.BackendState;

/**
 * Shared test setup. Each test gets a fresh backend stand-in on a free loopback port ({@link #backend}: seed
 * {@code backend.state}, read {@code backend.calls(path)}), with the app's hosts (PrefUtils host, reserve host and H5 host)
 * pointed at it; the app's shared preferences, signed-in user and activity stack are emptied and ApiConfig's host is
 * the code's default again. Every test of a JVM gets the same port: the app's long-lived clients (ConfigManager,
 * CategoryRepository, FileUploader...) keep the host they were made with, as in the app. The main looper is PAUSED: {@link #waitFor} idles it while the app's background (Rx io)
 * requests run, {@link #idleFor} moves its clock on (postDelayed, count-downs), {@link #startNext} starts the activity
 * the app last asked for, {@link #texts} lists what a screen or the dialog on top shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTestBase {
    /**
     * Read once, when the class loads, before any test changes it; each test puts it back.
     */
    private static final String DEFAULT_HOST = ApiConfig.INSTANCE.getBaseUrl();
    /**
     * Static, so the port of the first test is asked for again by every later one; before the
     * first test it is 0.
     */
    private static int port;
    protected Application app;
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // listFiles gives null when the directory does not exist yet, e.g. before any preference
        // was written.
        File[] prefs = new File(app.getDataDir(), "shared_prefs").listFiles();
        for (File file : prefs == null ? new File[0] : prefs) {
            // The file name without ".xml" is the preferences name; commit clears synchronously,
            // so the app never reads an earlier test's values.
            app.getSharedPreferences(file.getName().replace(".xml", ""), 0).edit().clear().commit();
        }
        App.saveUserInfo(null);
        // a fresh EventBus: the screens of earlier tests (never destroyed) stay subscribed to the default one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // EventBus.getDefault builds a new default bus when this field is null.
        bus.set(null, null);
        // and the IM logged out, as at a start (an earlier test's IM login would spare the app its own)
        java.lang.reflect.Field imUser = com.tencent.qcloud.tim.uikit.TUIKit.class.getDeclaredField("loginUser");
        imUser.setAccessible(true);
        imUser.set(null, null);
        // The stack is null until the app first makes it.
        if (AppUtils.activityStack != null) AppUtils.activityStack.clear();
        // Restored before the server starts, so a host an earlier test set does not leak into this
        // one.
        ApiConfig.INSTANCE.setBaseUrl(DEFAULT_HOST);
        backend = BackendServer.start(new BackendState(), port);
        port = backend.port();
        PrefUtils.setHost(backend.baseUrl());
        PrefUtils.setReserveHost(backend.baseUrl());
        PrefUtils.setH5Host(backend.baseUrl() + "h5/");
        DomainConfig.communityDomain = backend.baseUrl().replaceAll("^http://|/$", ""); // uploads are read back from there
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs a new user of the stand-in in, as AppHelper.onLoginSuccess leaves it (App holds it, requests carry its uuid). */
    protected JSONObject signIn(String nickName) {
        JSONObject user = backend.state.addUser(nickName);
        signIn(user);
        return user;
    }

    /** Signs this user of the stand-in in (with the fields a test gave it). */
    protected static void signIn(JSONObject user) {
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
    }

    /** Starts an activity of the app's wxapi package with WeChat's answer, in the intent WeChat sends (its checksum and token). */
    protected <T extends Activity> T fromWeChat(Class<T> entryActivity, BaseResp resp) {
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + AppUtils.WECHAT_APP_ID;
        Intent intent = new Intent(app, entryActivity).putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // setup() runs create, start and resume, so the entry activity handles the intent before
        // it is returned.
        return Robolectric.buildActivity(entryActivity, intent).setup().get();
    }

    /** Idles the main looper until {@code done} holds (10 s at most). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is 30 s, after which the wait fails with an AssertionError.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // idle() runs only what is due now; answers posted later from the io threads are
            // picked up on a later turn, and the sleep gives those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    protected void idleFor(long millis) {
        // Moves the paused looper's clock on and runs every delayed post that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts (created, resumed) the activity the app last started, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext() throws ClassNotFoundException {
        // getNextStartedActivity consumes the intent, so each call moves on to the next one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) return null;
        // The intent must name its component; the class is loaded by that name.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to open the liveness check's intro (AliveDetectedPreActivity), starts the check there and hands back its screen. */
    protected com.obvavo.sdk.android.alive.ui.activity.AliveDetectedActivity startLivenessCheck() throws Exception {
        // peek leaves the intent in place, so the startNext below starts that same activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        startNext().findViewById(R.id.jm_alive_ui_id_alive_result_pre_btn_start_detected).performClick();
        // This second startNext opens the activity the intro's button started.
        return startNext();
    }

    /** The texts shown by the latest dialog if it is showing, else by the activity. */
    protected static List<String> texts(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that is dismissed does not count; the activity's texts are read then.
        return texts(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
    }

    /** The texts shown under {@code root} (a popup's content, a row). */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The first shown view under {@code root} whose text is {@code text}. */
    protected static View viewWithText(View root, String text) {
        // A hidden view hides its whole subtree; the search goes depth first, so the first match
        // in child order wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a web page of the app (WebViewActivity, as AppHelper.openWebView asks) and hands back what its script calls: the JS bridge. */
    protected app.jsbridge.JsBridge page() {
        com.zx.core.code.activity.WebViewActivity web = Robolectric.buildActivity(com.zx.core.code.activity.WebViewActivity.class,
                new Intent(app, com.zx.core.code.activity.WebViewActivity.class)
                .putExtra("url", backend.baseUrl() + "pages/index").putExtra("title", "")).setup().get();
        // The bridge is the object the page registers under the name "android".
        return (app.jsbridge.JsBridge) shadowOf(web.webController.getWebCreator().getWebView()).getJavascriptInterface("android");
    }

    /** Follows a server route (intent://<class>?k=v) as a page of the app does (JsBridge.toActivity); returns the screen it opens. */
    protected <T extends Activity> T openRoute(String route) throws ClassNotFoundException {
        // The bridge only starts the activity; startNext builds it.
        page().toActivity(route);
        return startNext();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, and a view that is not VISIBLE hides its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
