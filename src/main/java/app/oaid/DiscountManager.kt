/*
 * Fetches discount info through DiscountPresenter and caches the latest successful result in
 * discount. loadDiscount installs the caller's listener, then the anonymous DiscountView reports
 * back. On success it caches the data and calls the listener with it. On failure it calls the
 * listener with null and leaves the cache as it was.
 */
package app.oaid

import app.feedback.presenter.DiscountCallback
import app.feedback.presenter.DiscountPresenter
import app.main.view.DiscountView
import app.net.core.AppUtils
import com.zx.core.code.v2.entity.Discount

/**
 * 优惠信息管理器
 * 异步拉取优惠信息并缓存结果
 */
object DiscountManager {
    
    var discount: Discount? = null
    /**
     * Only one listener is kept, so a second loadDiscount before the first answers replaces it and
     * the earlier caller never hears back.
     */
    var callback: (Discount?) -> Unit = DefaultDiscountCallback

    object DefaultDiscountCallback : (Discount?) -> Unit {
        override fun invoke(p1: Discount?) {
        }
    }

    val api: DiscountPresenter<DiscountView> = DiscountPresenter(object : DiscountView {
        override fun showDiscount(data: Discount?) {
            discount = data
            callback.invoke(discount)
        }

        override fun onFailure(code: Int, msg: String?) {
            callback.invoke(null)
        }
    })

    /**
     * 异步拉取优惠信息
     * 结果保存到缓存中
     */
    fun loadDiscount(listener: (Discount?) -> Unit) {
        callback = listener
        // If the presenter has no service, no request is made and the listener is not called at
        // all.
        api.service?.let { api ->
            AppUtils.subscribeBitmapAsync(api.getDiscount(), DiscountCallback(this.api))
        }
    }
}
