/*
 * Click listener that opens the recharge flow with the stored url.
 */
package com.zx.core.code.v2.activity

import android.view.View

import app.helper.AppHelper

class VipLinkClickListener(private val url: String?, private val adapter: VipPagerAdapter, ex: View?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored; the activity comes from the adapter.
        AppHelper.openRecharge(adapter.activity.getActivity(), 4, url, true)
    }
}
