/*
 * Network interceptor, installed by BasePresenter, that stamps every request with user, device and
 * app-version headers and then inspects successful JSON replies. Each reply's code, message and
 * data fields go to the presenter's dispatchServerCode, which may queue a dialog. The body is then
 * rebuilt so that callers further along the chain can still read it.
 */
package app.mvp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sysaro.android.zxlib.base.BaseApplication;
import com.yjhb.android.feibang.App;

import app.net.core.DeviceInfo;
import app.net.core.LogUtils;
import app.request.RequestException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApiInterceptor implements Interceptor {
    public final BasePresenter api;

    public ApiInterceptor(BasePresenter basePresenter) {
        api = basePresenter;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        BasePresenter basePresenter = api;
        Objects.requireNonNull(basePresenter);
        Request.Builder builder = chain.request().newBuilder();
        // The uuid header is sent only when a user is set and the uuid is non-empty.
        if (App.user != null && !TextUtils.isEmpty(App.uuid)) {
            builder.addHeader("uuid", App.uuid);
            LogUtils.info("UUID", App.uuid);
        }
        // Falls back to an empty deviceInfo header if collecting the device info throws.
        String deviceInfoStr = "";
        try {
            deviceInfoStr = DeviceInfo.getDeviceInfo();
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }

        // Presenter-specific headers go in before the device and version headers.
        basePresenter.addHeaders(builder);
        Request.Builder headersBuilder = builder.addHeader("deviceInfo", deviceInfoStr).addHeader("device", "android");
        Context context = BaseApplication.appContext;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        Request request = headersBuilder.addHeader("version", packageInfo.versionName).build();
        Response proceed;
        try {
            proceed = chain.proceed(request);
        } catch (Exception e) {
            // Logs a wrapped exception naming the URL, then rethrows the original so the call
            // still fails normally.
            RequestException requestException = new RequestException("request:" + request.url().toString(), e);
            LogUtils.logThrowable(LogUtils.tag, requestException);
            throw e;
        }
        // Unsuccessful responses, and responses without a body, are returned untouched.
        if (proceed.isSuccessful()) {
            ResponseBody body = proceed.body();
            if (body != null) {
                // Reading the bytes consumes the body stream, which is why a new body is built
                // from the same bytes below.
                byte[] bytes = body.bytes();
                try {
                    JSONObject jsonobject = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
                    int code = jsonobject.getIntValue("code");
                    String data = jsonobject.getString("data");
                    String msg = jsonobject.getString("message");
                    // For example {"code":6002,"message":"m"} reaches dispatchServerCode(6002,
                    // "m", null).
                    basePresenter.dispatchServerCode(code, msg, data);
                } catch (Exception e) {
                    LogUtils.logThrowable(LogUtils.tag, e);
                } finally {
                    // This runs in finally, so the rebuilt body is returned even when the JSON
                    // parse or the dispatch fails.
                    proceed = proceed.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
                }
            }
        }
        return proceed;
    }
}
