/*
 * View contract receiving a nullable ArrayList of JSON objects through showItems.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject
import java.util.ArrayList

interface JsonListView : FailureCallback {
    fun showItems(items: ArrayList<JSONObject>?)
}
