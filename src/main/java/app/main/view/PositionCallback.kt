/*
 * ResultCallback for a nullable JSON object that also receives an integer position.
 */
package app.main.view

import app.base.net.ResultCallback
import com.alibaba.fastjson.JSONObject

interface PositionCallback : ResultCallback<JSONObject?> {
    fun showPosition(position: Int)
}
