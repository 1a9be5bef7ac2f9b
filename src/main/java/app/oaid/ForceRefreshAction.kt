/*
 * Action that reports isForce, false, true to the holder's callback; RealNameClickListener passes
 * true as the middle flag instead.
 */
package app.oaid

import app.oaid.AuthChecker.CheckCallbackHolder
import com.alibaba.fastjson.JSONObject

class ForceRefreshAction(
    private val isForce: Boolean,
    private val holder: CheckCallbackHolder,
    config: JSONObject
) : () -> Unit {

    override fun invoke() {
        holder.callback(isForce, false, true)
    }
}
