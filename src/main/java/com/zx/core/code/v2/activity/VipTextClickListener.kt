/*
 * Opens one of three fixed VIP H5 pages when a text span is clicked; the clicked text and type are
 * ignored.
 */
package com.zx.core.code.v2.activity

import app.helper.AppHelper
import app.net.core.OnTextClickListener

// kind selects which H5 page is opened
class VipTextClickListener(
    private val kind: Int,
    private val adapter: VipPagerAdapter,
    private val ex: Any?
) : OnTextClickListener {
    override fun onTextClick(text: String?, type: Int) {
        when (kind) {
            0 -> {
                AppHelper.openH5Page(
                    adapter.activity.getActivity(),
                    "pages/vip/vipMoreDevice",
                    null
                )
            }
            1 -> {
                AppHelper.openH5Page(
                    adapter.activity.getActivity(),
                    "pages/vip/vipEnterpriseApply",
                    null
                )
            }
            2 -> {
                AppHelper.openH5Page(adapter.activity.getActivity(), "pages/vip/vipEnterprise", null)
            }
            else -> {
                // A kind outside 0 to 2 is accepted when the listener is built and fails only when
                // the text is clicked.
                throw NullPointerException()
            }
        }
    }
}
