package com.yjhb.android.feibang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.StartActivity;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.fragment.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.resource.ids.ViewIds;

/** The rewards area's tests: a signed-in user of the stand-in, the home banner a user taps, the start ad's route. */
public abstract class RewardTestBase extends AppTestBase {

    /** Signs the user in as the app keeps a signed-in user (its uuid goes with every request). */
    protected static void signIn(JSONObject user) {
        // The JSON user becomes the app's UserInfo, so the stored user carries the same fields the
        // backend answers with. Nothing is sent to the backend here.
        App.saveUserInfo(JSON.toJavaObject(user, UserInfo.class));
    }

    /** Taps the home banner on show (the only one the stand-in serves). */
    protected static void tapBanner(HomeFragment home) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0. That RecyclerView's
        // child 0 is the page laid out first.
        RecyclerView pages = (RecyclerView) home.home_banner.getViewPager2().getChildAt(0);
        pages.getChildAt(0).performClick();
    }

    /** Waits until the screen (or the dialog on top) shows all these texts; a timeout names what it showed. */
    protected void waitForTexts(Activity activity, String... wanted) throws InterruptedException {
        try {
            waitFor(() -> texts(activity).containsAll(java.util.Arrays.asList(wanted)));
        } catch (AssertionError e) {
            // waitFor's own timeout error is replaced by one that lists the texts read again at
            // the moment of failure.
            throw new AssertionError("wanted " + java.util.Arrays.toString(wanted) + ", shown " + texts(activity));
        }
    }

    /** Waits until the app starts an activity, then starts it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T waitForNext() throws InterruptedException {
        // A one-element array, because the lambda can only write through an effectively final
        // holder.
        Activity[] next = new Activity[1];
        waitFor(() -> {
            try {
                // The wait ends on the first non-null start. A ClassNotFoundException fails the
                // test at once instead of waiting out the timeout.
                return (next[0] = startNext()) != null;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        return (T) next[0];
    }

    /**
     * A screen no code opens by class, reached the way the server routes to it: the start ad's route (intent://class?k=v),
     * opened when the user taps the ad after accepting the consent. Returns the routed screen, started.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openByStartAdRoute(String route) throws Exception {
        backend.state.setStartAd(backend.baseUrl() + "ad.png", 3, route);
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The consent dialog comes one second after launch, so the looper is run that far before
        // waiting.
        idleFor(1000);
        // Both the consent dialog and the startAd answer must be there before the consent is
        // accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && backend.lastCall("user/startAd") != null);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.pass_btn).performClick();
        idleFor(1000);
        start.getCachedView(ViewIds.ad_iv).performClick();
        // the tap opens the main screen and the route's screen over it
        Intent routed = shadowOf(app).getNextStartedActivity();
        Intent main = shadowOf(app).getNextStartedActivity();
        // A missing or other main screen fails with the intent, or null, as the message.
        if (main == null || !main.getComponent().getClassName().endsWith("MainActivity")) throw new AssertionError(main);
        // The class comes from the routed intent, so T is unchecked. A caller expecting another
        // type gets a ClassCastException.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(routed.getComponent().getClassName()), routed).setup().get();
    }
}
