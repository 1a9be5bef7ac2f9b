/*
 * Base presenter that builds the Retrofit client for an API interface. It resolves the host,
 * configures Gson, timeouts, logging and proxy use, and installs ApiInterceptor. ApiInterceptor
 * calls back into dispatchServerCode for every successful reply, and that method turns certain
 * server codes into dialog tasks posted to the main thread. Subclasses add request headers through
 * addHeaders.
 */
package app.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.helper.PrefUtils;
import app.base.net.FailureCallback;
import app.base.net.NetworkApi;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.util.TextHelper;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BasePresenter<V extends FailureCallback, API> extends NetworkApi<V, API> {
    /**
     * Cached host; it stays null until getBaseUrl first reads it from preferences.
     */
    public String baseUrl = null;

    public BasePresenter(V view) {
        super(view);
    }

    @Override
    public String getBaseUrl() {
        // A null or empty value triggers a reload, so an empty stored host is read again on each
        // call.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = PrefUtils.getHost();
        }
        return baseUrl;
    }

    @Override
    public Converter.Factory createConverterFactory() {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")// create Gson instance
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // These four field names are left out when request bodies are serialized;
                        // deserialization still fills them.
                        return f.getName().equals("sId")
                                || f.getName().equals("otherProjectRemark")
                                || f.getName().equals("areaNames")
                                || f.getName().equals("dbId");
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                }).create();
        return GsonConverterFactory.create(gson);
    }

    @Override
    public Retrofit createRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Full body logging happens only when LogUtils is enabled; otherwise the logger does
        // nothing.
        loggingInterceptor.setLevel(LogUtils.enabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Sets 20-second limits on the whole call and on each connect, read and write, and retries
        // failed connections. The two network interceptors run in order, so the header logger sees
        // the headers that ApiInterceptor added.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .callTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(new ApiInterceptor(this))
                .addNetworkInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Headers headers = request.headers();
                        int size = headers.size();
                        for (int i = 0; i < size; i++) {
                            LogUtils.info("OkHttpHeader", TextHelper.stringToBuilder(headers.name(i)).append(": ").append(headers.value(i)).toString());
                        }
                        return chain.proceed(request);
                    }
                }).addInterceptor(loggingInterceptor);

        String baseUrl = getBaseUrl();
        // The two listed hosts use the system's proxy settings; any other host connects directly
        // through NO_PROXY.
        switch (baseUrl) {
            case "https://v5.taskhub.example/":
            case "https://pre.taskhub2.example/":
                break;
            default:
                builder.proxy(Proxy.NO_PROXY);
                break;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(createConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //添加rxjava适配器
                .baseUrl(getBaseUrl())
                .build();
        return retrofit;
    }

    /**
     * Interceptors run off the main thread, so dialogs are shown through the main handler.
     */
    public final void postToMain(Runnable runnable) {
        AppGlobal.getInstance().mainHandler.post(runnable);
    }

    /**
     * Maps server codes to dialogs. Codes 6000 and 6004 parse the data into a RouterDialogTask,
     * 6002 shows the message in a TipDialogTask, 6003 parses the data into a MessageDialogTask,
     * and other codes do nothing. Any exception, such as unparsable data, is logged here and not
     * thrown, so it does not reach the interceptor.
     */
    public void dispatchServerCode(int code, String message, String data) {
        try {
            AppUtils.getTopActivity();
            switch (code) {
                case 6000:// 显示一个对话框
                case 6004: {// 显示一个对话框，点击后跳转到应用内路由
                    JSONObject msg = JSON.parseObject(data);
                    postToMain(new RouterDialogTask(msg));
                }
                break;
                case 6002:
                    postToMain(new TipDialogTask(message));
                    break;
                case 6003: {
                    JSONObject msg = JSON.parseObject(data);
                    postToMain(new MessageDialogTask(msg));
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    /**
     * Hook for subclasses to add headers. ApiInterceptor calls it for every request, and by
     * default it adds none.
     */
    public void addHeaders(Request.Builder builder) {

    }
}
