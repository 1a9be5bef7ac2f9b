/*
 * Holds shared network settings: a mutable base URL and a listener that HostObserver calls with a
 * resolved host or null. It also holds a NetworkApi subclass that supplies the client, service
 * class and base URL for ReserveServiceApi.
 */
package app.oaid

import app.base.net.FailureCallback
import app.base.net.NetworkApi
import app.helper.PrefUtils
import app.mvp.presenter.ReserveServiceApi
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 *
 * 通用接口相关
 */
object ApiConfig {

    /**
     * Default listener that ignores its argument, so invoking urlListener before anything replaces
     * it has no effect.
     */
    object EmptyStringCallback : (String?) -> Unit{
        override fun invoke(p1: String?) {

        }

    }
    /**
     * Replaced by HostObserver whenever a resolved host starts with "http".
     */
    var baseUrl = "https://backend.example/"

    /**
     * 域名解析结果回调
     */
    var urlListener: (String?) -> Unit = EmptyStringCallback


    class ApiServiceFactory : NetworkApi<FailureCallback, ReserveServiceApi>(NoOpCallback) {

        override fun createOkHttpClient(): OkHttpClient {
            // Each phase times out after 2 seconds. Bodies are logged in full, system proxies are
            // bypassed and no HTTP cache is used.
            return OkHttpClient.Builder()
                .addInterceptor(
                    HttpLoggingInterceptor().setLevel(
                        HttpLoggingInterceptor.Level.BODY
                    )
                )
                .proxy(Proxy.NO_PROXY)
                .callTimeout(2, TimeUnit.SECONDS)
                .connectTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .cache(null)
                .build()
        }

        override fun getServiceClass(): Class<ReserveServiceApi> {
            return ReserveServiceApi::class.java
        }

        override fun getBaseUrl(): String {
            // Unlike the other requests, this one takes its host from PrefUtils.getReserveHost
            // rather than from baseUrl.
            return PrefUtils.getReserveHost("https://app.example")
        }
    }

    /**
     * Passed to the NetworkApi constructor so that failures are ignored.
     */
    object NoOpCallback : FailureCallback {
        override fun onFailure(code: Int, message: String) {
            // 不做任何操作
        }
    }
}
