/*
 * Callback contract for install parameters: onParamsReceived carries the JSON object, onNoParams
 * signals none, and failures come through FailureCallback.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface InstallParamListener : FailureCallback {

    /**
     * 返回安装携带的参数
     *
     * @param params 安装参数原始对象
     */
    fun onParamsReceived(params: JSONObject?)

    /**
     * 不存在携带参数
     */
    fun onNoParams()
}
