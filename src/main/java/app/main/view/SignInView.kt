/*
 * View contract for record lists, an empty state, retry and sign success. SignInCallback calls
 * showEmpty on success.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface SignInView : FailureCallback {
    fun showEmpty()
    fun onRetry()
    fun showRecords(records: List<JSONObject>)
    fun onSignSuccess()
}
