/*
 * View contract with separate calls for a nullable JSON list and for an additional nullable list.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface TaskPageView : FailureCallback {
    fun showMoreList(moreList: List<JSONObject>?)
    fun showList(list: List<JSONObject>?)
}
