/*
 * View contract for a nullable message and a nullable ArrayList of JSON items.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject
import java.util.ArrayList

interface SimpleListView : FailureCallback {
    fun showMessage(message: String?)
    fun showItems(result: ArrayList<JSONObject>?)
}
