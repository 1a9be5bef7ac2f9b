/*
 * Handles a tap on a VIP benefit. Only users whose vipLevel is 3 go on. Those without an
 * identityNum see the activity's shared commonDialog asking them to verify their identity; the
 * nested listener then dismisses it and, for button 2, starts V2BindRealNameActivity. Verified
 * users open the enterprise-apply H5 page, and every other level gets a short message instead.
 */
package com.zx.core.code.v2.activity

import android.app.Dialog
import android.view.View

import com.yjhb.android.feibang.App

import app.helper.AppHelper
import app.base.BaseDialog
import app.net.core.AppUtils

class VipPermitClickHandler(
    private val adapter: VipPagerAdapter,
    private val ex: View?
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // A null App.e compares unequal to 3, so it falls to the else branch.
        if (App.e?.vipLevel == 3) {
            App.e?.identityNum.let {
                // A null identityNum counts as missing, the same as an empty one.
                if (it.isNullOrEmpty()) {
                    adapter.activity.commonDialog?.apply {
                        message = "您还没有完成个人实名，请先完成个人实名哦"
                        buildMessageView()
                    }
                    adapter.activity.commonDialog?.setCancelText("取消")
                    adapter.activity.commonDialog?.setSubmitText("去实名")
                    // The dialog belongs to the activity, so its text and listener are set again
                    // on each tap.
                    adapter.activity.commonDialog.setOnClickListener(
                        RealNameDialogListener(
                            this
                        )
                    )
                    adapter.activity.commonDialog?.show()
                    // Returning here keeps the apply page from opening until identity is verified.
                    return
                }
            }
            AppHelper.openH5Page( adapter.activity.getActivity(), "pages/vip/vipEnterpriseApply", null)
        } else {
            AppUtils.showMessage("年度会员才有该权益哦~")
        }
    }

    class RealNameDialogListener(private val handler:VipPermitClickHandler) : BaseDialog.DialogClickListener {
        override fun onClick(dialog: Dialog, which: Int) {
            handler.adapter.activity.commonDialog.dismiss()
            // Any which other than 2 only dismisses the dialog.
            when (which) {
                2 -> {
                    AppUtils.startActivityOfClass(
                        handler.adapter.activity,
                        V2BindRealNameActivity::class.java
                    )
                }
            }
        }
    }
}
