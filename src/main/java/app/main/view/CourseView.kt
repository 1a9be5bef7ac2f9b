/*
 * View contract showing one JSON object or a nullable list of them.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface CourseView : FailureCallback {
    fun showObject(course: JSONObject?)
    fun showList(list: List<JSONObject>?)
}
