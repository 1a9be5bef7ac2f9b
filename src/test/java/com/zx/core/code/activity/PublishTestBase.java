package com.zx.core.code.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.zx.core.code.entity.UserInfo;

import org.robolectric.Robolectric;

/**
 * The publishing area's screens that no code opens by class are reached the way the program reaches them: a route
 * ({@code intent://<class>?k=v}) that a page of the app opens through its JS bridge (CommonUtilsKt.openUri).
 */
public abstract class PublishTestBase extends AppTestBase {

    @org.junit.Before
    public void logToStdout() {
        // Sends the app's log output to the test output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** A signed-in publisher (senior real name done) with a balance. */
    protected JSONObject publisher(String balance) {
        JSONObject user = signIn("发布者").fluentPut("payMoney", balance).fluentPut("advancedAuthRealName", true);
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
        return user;
    }

    /** A shown task of the user's own. */
    protected JSONObject ownTask(JSONObject user, String name, String money) {
        // Reuses the first category if there is one, so every task of a test shares one category.
        JSONObject category = backend.state.categories.isEmpty() ? backend.state.addCategory("下载体验") : backend.state.categories.get(0);
        JSONObject task = backend.state.addTask(name, money, category.getIntValue("categoryId"));
        // The owner's id makes this the user's own task, which the task list shows.
        task.put("userId", user.getIntValue("id"));
        return task;
    }

    /** Opens {@code route} as a page of the app does (its script's toActivity) and starts the screen it names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openByRoute(String route) throws Exception {
        page().toActivity(route);
        String target = route.substring("intent://".length(), route.contains("?") ? route.indexOf('?') : route.length());
        return startLatest((Class<T>) Class.forName(target));
    }

    /** Waits for the app to start an activity of {@code type} and starts it; the ones started before it are passed over. */
    protected <T extends Activity> T startLatest(Class<T> type) throws InterruptedException {
        // A one-element array, because the lambda below cannot assign a local.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains every started intent. Non-matching ones are consumed too, and the last match
            // wins.
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (intent.getComponent().getClassName().equals(type.getName())) found[0] = intent;
            }
            return found[0] != null;
        });
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    @Override
    protected void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        try {
            super.waitFor(done);
        } catch (AssertionError e) {
            // On a timeout, the calls the backend received are printed before the failure is
            // rethrown.
            for (backend.Call call : backend.calls()) System.err.println("DEBUG call: " + call);
            throw e;
        }
    }

    protected static void click(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(activity));
        view.performClick();
    }

    /** Taps the list row (the RecyclerView's child) that shows {@code text}. */
    protected static void clickItem(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(activity));
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    protected static void click(android.app.Dialog dialog, String text) {
        View view = viewWithText(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("the dialog shows no " + text);
        view.performClick();
    }
}
