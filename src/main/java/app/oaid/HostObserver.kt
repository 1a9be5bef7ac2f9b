/*
 * Handles the host lookup response. A JSON "host" that starts with "http" becomes
 * ApiConfig.baseUrl and is passed to urlListener. In every other case, including onError, the
 * listener receives null.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer：观察回调
 */
class HostObserver : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        //请求失败，回调空值
        ApiConfig.urlListener.invoke(null)
    }

    override fun onComplete() {
    }

    override fun onNext(response: Any) {
        val jsonObject = response as JSONObject
        try {
            val host = jsonObject.getString("host")
            if (host?.startsWith("http") == true) {
                ApiConfig.baseUrl = host
                //解析成功
                ApiConfig.urlListener.invoke(ApiConfig.baseUrl)
            } else {
                //解析失败
                ApiConfig.urlListener.invoke(null)
            }
        } catch (e: Exception) {
            ApiConfig.urlListener.invoke(null)
        }
    }
}
