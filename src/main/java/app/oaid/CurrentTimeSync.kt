/*
 * Keeps a server-provided instant for display. syncServerTime asks V2ServiceApi for the current
 * time, stores the returned currentTime as epoch millis, and then runs the callback. With no
 * service the callback runs at once, and a failure goes to failureCallback without running it.
 * getCurrentTimeText formats the stored instant, or the device clock before any successful sync.
 */
package app.oaid

import app.base.net.FailureCallback
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.net.core.DateUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.v2.mvp.V2ServiceApi
import java.util.Date
import java.util.Timer

object CurrentTimeSync : ServicePresenter<FailureCallback>(EmptyCallback) {

    private val timer = Timer()
    private var overrideMillis: Long? = null
    var lastSyncMillis: Long = 0L

    fun syncServerTime(callback: () -> Unit) {
        val service = service as V2ServiceApi?
        if (service == null) {
            callback()
            return
        }
        val response = service.getCurrentTime()
        AppUtils.subscribeBitmapAsync(response, object : ResponseObserver<Any>() {
            override fun onFailure2(code: Int, message: String?) {
                failureCallback.onFailure(code, message)
            }

            // The callback needs a non-null body; if currentTime is missing the earlier instant is
            // kept but the callback still runs.
            override fun onSuccess2(any: Any?) {
                val info = any as JSONObject?
                if (info != null) {
                    val dt = info.getDate("currentTime")
                    if (dt != null) overrideMillis = dt.time
                    callback()
                }
            }
        })
    }

    fun getCurrentTimeText(): String {
        val base = overrideMillis ?: System.currentTimeMillis()
        return DateUtils.formatDateOrEmpty(Date(base))
    }
}
