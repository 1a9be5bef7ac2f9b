/*
 * Action that reports a true result to its PayResultCallback when invoked.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject

class PayResultTrueAction(
    private val owner: PayResultCallback,
    order: JSONObject
) : () -> Unit {

    override fun invoke() {
        owner.callback(true)
    }
}
