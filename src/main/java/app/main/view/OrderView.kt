/*
 * View contract for a JSON order object, a summary of total amount as BigDecimal, total count,
 * reward list and nullable user name, and a loading indicator.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal

interface OrderView : FailureCallback {
    fun showObject(order: JSONObject?)
    fun showOrder(
        totalAmount: BigDecimal,
        totalCount: Int,
        rewards: List<JSONObject>?,
        userName: String?
    )

    fun showLoading()
}
