/*
 * Base holder for one Retrofit service. The constructor builds a Retrofit with an RxJava2 call
 * adapter, a Gson converter and an OkHttp client, then stores the generated service proxy in both
 * service and api. Subclasses supply getBaseUrl and getServiceClass, which run inside this
 * constructor, before subclass fields are initialized. release clears every reference, so service
 * and api are null afterwards.
 */
package app.base.net;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sysaro.android.zxlib.base.BaseApplication;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkApi<V extends FailureCallback, M> {

  public V view;
  public M service;
  /** 即 service：调用方以 presenter.api 取接口 */
  public M api;
  public Retrofit retrofit;

  public NetworkApi(V view) {
    this.view = view;
    // createRetrofit, and through it getBaseUrl, runs before getServiceClass, while the subclass
    // is still being constructed.
    this.retrofit = createRetrofit();
    Class<M> serviceClass = getServiceClass();
    //由Retrofit生成service实例
    this.service = retrofit.create(serviceClass);
    this.api = this.service;
  }

  /**
   * 子类实现生成对应的service class
   */
  public abstract Class<M> getServiceClass();

  /**
   * 子类在释放资源时执行的额外操作
   */
  public void onRelease() {
    // 默认什么也不做
  }

  /**
   * 释放资源 service还有retrofit
   */
  public void release() {
    // The hook runs first, while view and service are still set.
    onRelease();
    this.view = null;
    this.service = null;
    this.api = null;
    if (retrofit != null) retrofit = null;
  }

  /**
   * 创建Retrofit
   */
  public Retrofit createRetrofit() {
    Retrofit.Builder builder = new Retrofit.Builder()
        // 调用适配器工厂
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(createConverterFactory())
        .client(createOkHttpClient())
        .baseUrl(getBaseUrl());
    return builder.build();
  }

  /**
   * 子类实现生成对应的baseUrl
   */
  public abstract String getBaseUrl();

  public Converter.Factory createConverterFactory() {
    // Dates serialize as "yyyy-MM-dd HH:mm:ss"; both exclusion checks return false, so no field or
    // class is excluded.
    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
        .addSerializationExclusionStrategy(new ExclusionStrategy() {
          @Override public boolean shouldSkipField(FieldAttributes f) {
            return false;
          }

          @Override public boolean shouldSkipClass(Class<?> clazz) {
            return false;
          }
        })
        .create();
    return GsonConverterFactory.create(gson);
  }

  public OkHttpClient createOkHttpClient() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    // BODY level logs headers and full bodies of every request and response.
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    // NO_PROXY ignores system proxy settings; callTimeout caps the whole call at 60 seconds.
    return new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor)
        .proxy(Proxy.NO_PROXY)
        .callTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .cache(getSharedCache())
        .build();
  }

  private static Cache sharedCache;

  /**
   * Synchronized so concurrent first calls create a single Cache of 50 * 1024 * 1024 = 52,428,800
   * bytes in the app cache directory, shared by every client.
   */
  private static synchronized Cache getSharedCache() {
    if (sharedCache == null) {
      sharedCache = new Cache(BaseApplication.instance.getCacheDir(), 50 * 1024 * 1024);
    }
    return sharedCache;
  }
}
