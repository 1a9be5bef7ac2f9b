/*
 * Builds per-user share links from the remote config loaded by ConfigManager and hands them to
 * callbacks, while logging share actions through a BehaviorPresenter. Each share entry point
 * requests a link, triggers fetchShareInfo and records a behavior code. The BehaviorView callbacks
 * are empty, so presenter results are dropped. Results arrive only when loadShareUrl calls back,
 * and nothing is delivered when the needed URL is empty.
 */
package app.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;

import app.behavior.BehaviorPresenter;
import app.behavior.BehaviorView;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.oaid.ConfigManager;
import app.util.TextHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ShareHelper2 implements BehaviorView {
    public static ShareHelper2 instance;

    /**
     * Creates the shared instance lazily on first call, with no locking.
     */
    public static ShareHelper2 getInstance() {
        if (instance == null)
            instance = new ShareHelper2();
        return instance;
    }

    public BehaviorPresenter shareManager = new BehaviorPresenter(this);

    public void shareToSession(Activity ctx) {
        fetchShareUrl(2, new QrCodeGenerateCallback(ctx));
        fetchShareInfo(null);
        shareManager.addUserBehavior(2);
    }

    public void shareToTimeline(Activity ctx) {
        fetchShareUrl(2, new QrCodeGenerateCallback(ctx));
        fetchShareInfo(null);
        shareManager.addUserBehavior(1);
    }

    /**
     * Type 1 reads "url2" and any other type reads "codeUrl"; the chosen base gets "/?code=" and
     * the current user's id, so base "s" and id 42 give "s/?code=42". An empty base shows a toast
     * instead of calling back.
     */
    public void fetchShareUrl(int type, ResultCallback<String> callback) {
        ConfigManager.instance.loadShareUrl(new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(JSONObject jsonObject) {
                final String shareUrl = jsonObject.getString("codeUrl");
                final String shareTimeline = jsonObject.getString("url2");
                if (type == 1) {
                    if (TextUtils.isEmpty(shareTimeline)) {
                        AppUtils.showInfoToastBottom("分享链接获取失败，请检查网络QAQ~");
                    } else {
                        callback.onResult(TextHelper.builderConcat(shareTimeline, "/?code=").append(App.user.getId()).toString());
                    }
                } else {
                    if (TextUtils.isEmpty(shareUrl)) {
                        AppUtils.showInfoToastBottom("分享链接获取失败，请检查网络QAQ~");
                    } else {
                        callback.onResult(TextHelper.builderConcat(shareUrl, "/?code=").append(App.user.getId()).toString());
                    }
                }
                return null;
            }
        });
    }

    public final void fetchShareInfo(ResultCallback<Boolean> callback) {
        // The "urlTitle" text and the caller's callback go to SaveStringCallback, which later
        // receives the type 1 link from a second config load.
        ConfigManager.instance.loadShareUrl(new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(JSONObject jsonObject) {
                //0. 获取分享内容
                final String msg = jsonObject.getString("urlTitle");
                //1. 获取分享链接
                fetchShareUrl(1, new SaveStringCallback(msg, callback));
                return null;
            }
        });
    }

    public void shareToPlatform(Activity activity) {
        fetchShareUrl(2, new PlatformShareCallback(activity));
        fetchShareInfo(null);
        shareManager.addUserBehavior(3);
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(int code, String error) {

    }

    @Override
    public void release() {

    }
}
