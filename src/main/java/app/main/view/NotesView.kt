/*
 * View contract for a non-null message, and for a nullable JSON item list with a boolean flag.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject
import java.util.ArrayList

interface NotesView : FailureCallback {
    fun showMessage(message: String)
    fun showItems(items: ArrayList<JSONObject>?, flag: Boolean)
}
