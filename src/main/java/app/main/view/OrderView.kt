package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal

interface OrderView : FailureCallback {
    fun showObject(order: JSONObject?)
    fun showOrder(
        totalAmount: BigDecimal?,
        payStatus: Int,
        orderId: List<JSONObject>?,
        optionId: String
    )

    fun showLoading()
}
