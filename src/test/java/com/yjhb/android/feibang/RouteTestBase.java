package com.yjhb.android.feibang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zx.core.code.activity.StartActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.helper.KeyValue;
import app.resource.ids.ViewIds;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * For screens no code opens: the server route the app follows (the start ad's startAdRouterUrl, opened by
 * CommonUtilsKt.openUri), and another user's requests to the stand-in.
 */
public abstract class RouteTestBase extends AppTestBase {

    /** Launches the app with a start ad routing to {@code uri}, accepts the consent and taps the ad; the screen it opens. */
    @SuppressWarnings("unchecked")
    protected <T extends android.app.Activity> T openByStartAd(String uri) throws Exception {
        // The same start-ad setup as the launch flow, with uri as the route the ad opens.
        backend.state.setStartAd(backend.baseUrl() + "ad/start.png", 3, uri);
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        idleFor(1000);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && backend.lastCall("user/startAd") != null);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.pass_btn).performClick();
        idleFor(1000);
        start.getCachedView(ViewIds.ad_iv).performClick();
        String target = uri.substring("intent://".length()).split("\\?")[0];
        Intent intent;
        // The loop drops every started intent until the target class. If the target never started,
        // the queue runs empty and getComponent() on null throws a NullPointerException.
        do {
            intent = shadowOf(app).getNextStartedActivity(); // the main screen comes first
        } while (!intent.getComponent().getClassName().equals(target));
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(target), intent).setup().get();
    }

    /** The image picker's answer: one screenshot picked (the app's IMAGE_SELECTED_SUCCESS event); the looper runs once for ButterKnife's next click. */
    protected void pickScreenshot() throws Exception {
        // Three bytes give the file a path and a size. Nothing here makes them an image.
        File shot = new File(app.getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setPath(shot.getPath());
        picked.setMimeType("image/png");
        // The event carries a mutable ArrayList of the one picked item, not the immutable
        // singleton list itself.
        EventBus.getDefault().post(new KeyValue("IMAGE_SELECTED_SUCCESS", new ArrayList<>(Collections.singletonList(picked))));
        idleFor(10);
    }

    /** In an appeal dialog (explain_et, submit_tv): writes the text, picks a screenshot and submits. */
    protected void fillAndSubmit(android.app.Dialog dialog, String text) throws Exception {
        ((android.widget.EditText) dialog.findViewById(R.id.explain_et)).setText(text);
        pickScreenshot();
        dialog.findViewById(R.id.submit_tv).performClick();
    }

    /** A request to the stand-in as {@code user} (another phone); answers the response's body. */
    protected String call(JSONObject user, String method, String path, JSONObject body) throws Exception {
        // The uuid header makes the request count as that user's, as the signed-in app's requests
        // do.
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path).header("uuid", user.getString("uuid"));
        // GET gets no body, because OkHttp refuses one for GET. Other methods send the JSON body,
        // or "{}" when body is null.
        request.method(method, method.equals("GET") ? null : RequestBody.create(MediaType.get("application/json"), body == null ? "{}" : body.toJSONString()));
        // A fresh client shares nothing with the app's. Reading the body as a string also closes
        // the response.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
