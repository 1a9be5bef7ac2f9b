/*
 * Looks up the pending unpaid order for a set of VIP package types and either hands it to the
 * caller or shows a PayConfirmDialog whose cancel action sends cancelPayOrder. A loading dialog
 * opens with each request and closes in every InstallParamListener callback; failures show an
 * InfoDialog with the server message.
 */
package app.oaid

import android.app.Activity
import app.dialog.PayConfirmDialog
import app.feedback.presenter.InviteCallback
import app.feedback.presenter.InviteLoadCallback
import app.feedback.presenter.InvitePresenter
import app.main.view.InstallParamListener
import app.model.enums.VipPackageType
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.dialog.InfoDialog

class OrderPayPresenter(private val activity: Activity) : InstallParamListener {
    private val loadingDialog = AppUtils.createLoadingDialog(activity)
    private val payApi = InvitePresenter(this)
    private var onComplete: (JSONObject?) -> Boolean = NoCancelCheck //是否直接处理
    private var orderDialog: PayConfirmDialog? = null
    /**
     * Read when the next confirmation dialog is created, so a change after it is shown does not
     * affect that dialog.
     */
    @JvmField
    var cancelable = true
    override fun onFailure(code: Int, message: String) {
        loadingDialog.cancel()
        val dialog = InfoDialog(activity)
        dialog.title_tv?.setText("提示")
        dialog.setContent(message)
        dialog.show()
    }

    override fun onNoParams() {
        loadingDialog.cancel()
        AppUtils.showInfoToastBottom("订单已取消")
    }

    override fun onParamsReceived(info: JSONObject?) {
        loadingDialog.cancel()
        // Closes any earlier confirmation so at most one is on screen.
        if (orderDialog != null) {
            if (orderDialog!!.isShowing) orderDialog!!.dismiss()
        }
        // onComplete sees every result, null included; returning true means the caller has dealt
        // with the order, so no dialog appears.
        if (!onComplete.invoke(info) && info != null) {

            orderDialog = PayConfirmDialog(activity, info) {
                //取消订单
                loadingDialog.show()
                val id: Int = info.getIntValue("id")
                payApi.service?.apply {
                    val observable = cancelPayOrder(id)
                    val observer = InviteCallback(payApi, id)
                    AppUtils.subscribeBitmapAsync(observable, observer)
                }
            }
            orderDialog!!.setCancelable(cancelable)
            orderDialog!!.show()
        }
    }

    fun loadWaitPayList(
        types: Array<VipPackageType>,
        onComp: (JSONObject?) -> Boolean
    ) {
        loadingDialog.show()
        onComplete = onComp
        payApi.service?.apply {
            // Expects at least one type: every entry gets a leading comma and deleteCharAt(0)
            // drops the first, so [A, B] builds ",A,B" then "A,B".
            var str: StringBuilder = StringBuilder("")
            for (s in types) {
                str.append(",")
                str.append(s)
            }
            str.deleteCharAt(0)
            val observable = getWaitPayList(str.toString(), 1, 1)
            val observer = InviteLoadCallback(payApi, types)
            AppUtils.subscribeBitmapAsync(observable, observer)
        }
    }
}
