/*
 * Loads the user's promotion earnings once on start and shows three totals, each cut down to two
 * decimal places. OrderDetailCallback delivers the response to showObject, and failures come back
 * through onFailure; both close the loading dialog opened in onInitData.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.widget.FrameLayout
import android.widget.TextView
import app.base.net.NetworkApi
import app.feedback.presenter.OrderDetailCallback
import app.feedback.presenter.OrderDetailPresenter
import app.main.view.JsonNotifyView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity
import java.math.BigDecimal
import java.math.RoundingMode

class IncomeStatisticsActivity : BaseActivity<NetworkApi<*, *>>(), JsonNotifyView {

    override fun createPresenter(): NetworkApi<*, *> {
        return OrderDetailPresenter(this)
    }

    override fun onFailure(code: Int, info: String) {
        AppUtils.showLightLongToastBottom(info)
        loadingDialog?.cancel()
    }

    override fun onInitData() {
        loadingDialog?.show()
        val presenter = presenter as OrderDetailPresenter?
        presenter?.service?.getUserPromoteInfo()?.let {
            AppUtils.subscribeBitmapAsync(it, OrderDetailCallback(presenter))
        }
    }

    override fun onInitUI() {
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(ViewIds.back)?.let { backView ->
            AppUtils.setSafeClickListener(backView) {
                finish()
            }
        }
    }

    override fun showObject(jsonObject: JSONObject?) {
        loadingDialog?.cancel()
        // A null response only closes the dialog, leaving the three fields as the layout defines
        // them.
        if (jsonObject == null) return
        // A missing or null key gives a null BigDecimal, which formatMoney shows as "0.00".
        findViewById<TextView>(ViewIds.total_tv)?.text = formatMoney(jsonObject.getBigDecimal("totalEarnings"))
        findViewById<TextView>(ViewIds.task_tv)?.text = formatMoney(jsonObject.getBigDecimal("totalReward"))
        findViewById<TextView>(ViewIds.game_tv)?.text = formatMoney(jsonObject.getBigDecimal("totalGame"))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_income_statistics
    }

    /**
     * Truncates toward zero instead of rounding: 12.345 gives "12.34" and -1.239 gives "-1.23";
     * toPlainString keeps values such as 1E+3 as "1000.00" rather than exponent form.
     */
    fun formatMoney(value: BigDecimal?): String {
        return value?.setScale(2, RoundingMode.DOWN)?.toPlainString() ?: "0.00"
    }
}
