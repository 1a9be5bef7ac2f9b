/*
 * View contract receiving a possibly null Discount, plus failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.v2.entity.Discount

interface DiscountView : FailureCallback {
    fun showDiscount(discount: Discount?)
}
