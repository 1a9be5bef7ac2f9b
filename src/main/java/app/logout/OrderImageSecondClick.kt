/*
 * Click handler for an order-details image that opens the image preview over the given list,
 * starting at index 1.
 */
package app.logout

import android.view.View
import android.widget.ImageView
import com.zx.core.code.v2.activity.OrderDetailsActivity

/**
 * 订单详情页图片点击：打开图片预览，下标为 1。
 */
class OrderImageSecondClick(
    private val activity: OrderDetailsActivity,
    private val imgs: List<String>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The clicked view must be an ImageView or the cast throws; imgs needs at least two
        // entries for index 1 to exist.
        OrderDetailsActivity.openImagePreview(activity, view as ImageView, imgs, 1)
    }
}
