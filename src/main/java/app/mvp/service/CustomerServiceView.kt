/*
 * Contract for customer service screens; onSuccess receives a string that may be null.
 */
package app.mvp.service

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface CustomerServiceView : FailureCallback {
    fun showLoading()
    fun onSuccess(url: String?)
    fun showServiceList(list: ArrayList<JSONObject>?)
}
