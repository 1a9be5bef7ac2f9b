package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.yjhb.android.feibang.AppTestBase;
import com.zx.core.code.activity.rule.RulePunishmentActivity;
import com.zx.core.code.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.jsbridge.JsBridge;

/** In-app web pages: a home banner opens the stand-in's page in WebViewActivity, and the page's calls reach JsBridge. */
public class WebViewActivityTest extends AppTestBase {

    @Test
    public void bannerPageOpensAndItsBridgeRoutesAndPays() throws Exception {
        // The page lives on the backend's file store, so the banner link points at a URL the
        // WebView actually loads.
        String page = backend.baseUrl() + "files/h5/activity.html";
        backend.state.files.put("h5/activity.html", "<script>android.toActivity('intent://...')</script>".getBytes());
        backend.state.addBanner(0, "春节活动", backend.baseUrl() + "banner.png", 0, page);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        // Wait for both conditions: the banner list can be filled before its views get click
        // listeners.
        waitFor(() -> home.banners.size() == 1 && firstClickable(home.home_banner) != null);
        firstClickable(home.home_banner).performClick();

        // The banner tap opens WebViewActivity, and the page URL reaches it unchanged.
        WebViewActivity web = startNext();
        assertEquals(page, web.url);
        assertTrue(texts(web).contains("春节活动"));
        WebView webView = web.webController.getWebCreator().getWebView();
        // The shadow records the last URL loaded, which shows the activity loaded the banner's
        // page and not some other address.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // the page's script calls window.android
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("android");
        // Robolectric's WebView does not run JavaScript, so the script's call is made directly on
        // the registered interface.
        bridge.toActivity("intent://" + RulePunishmentActivity.class.getName() + "?from=h5");
        // The route is started through the application, so it is read from the app's shadow rather
        // than the activity's.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(RulePunishmentActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("h5", route.getStringExtra("from"));

        // The answer comes back asynchronously; wait for the toast before reading the evaluated
        // script.
        bridge.aliPay("app_id=2021&biz_content=%7B%22total_amount%22%3A%2210.00%22%7D");
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()));
        // the unpaid answer goes back to the page
        assertEquals("javascript:onAndroidMsg('JS_MSG_PAY_CANCEL','null')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    /**
     * Depth-first: a view that has a listener wins over its children. Returns null when no view in
     * the tree has one.
     */
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
