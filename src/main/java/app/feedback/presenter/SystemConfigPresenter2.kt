/*
 * Fetches a system configuration by type and routes the result to a JsonArrayView according to its
 * JSON shape. An object is tagged with the requested type and shown, and an array is shown as it
 * is.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import app.main.view.JsonArrayView
import app.mvp.presenter.ServicePresenter
import app.net.core.LogUtils
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver

open class SystemConfigPresenter2(view: JsonArrayView) : ServicePresenter<JsonArrayView>(view) {

    fun loadSystemConfig(configType: String) {
        service?.apply {
            getSystemConfig(configType).subscribeBitmapAsync(object : ResponseObserver<Any>() {
                override fun onFailure2(code: Int, msg: String) {
                    LogUtils.error(LogUtils.tag, msg)
                    view?.onFailure(code, msg)
                }

                override fun onSuccess2(data: Any) {
                    val json = data as JSON
                    // Any JSON value that is neither an object nor an array goes to onFailure with
                    // code -6 and an empty message.
                    if (json is JSONObject) {
                        (json as JSONObject).apply {
                            // Stores the requested configType under the key SysConfigType, so the
                            // view can read which type this object answers.
                            put("SysConfigType", configType)
                            view?.showObject(this)
                        }
                    } else if (json is JSONArray) {
                        view?.showArray(json)
                    } else view?.onFailure(-6, "")
                }
            })
        }
    }
}
