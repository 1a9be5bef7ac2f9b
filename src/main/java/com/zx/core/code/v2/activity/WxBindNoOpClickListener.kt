/*
 * Shared singleton click listener that, for any clicked view, calls AppUtils.sendWechatAuth.
 */
package com.zx.core.code.v2.activity

import android.view.View

import app.net.core.AppUtils

object WxBindNoOpClickListener: View.OnClickListener
{
    override fun onClick(view: View?)
    {
        AppUtils.sendWechatAuth()
    }
}
