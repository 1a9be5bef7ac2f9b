/*
 * Reacts to a card type chosen on the change-WeChat-binding page. It stores the type and refreshes
 * the input hints, then shows a tip only when the type's code exists and is not "-1". The tip text
 * is cached in activity.pendingValue. If that is empty, the IdCardAuthConfig config is fetched
 * first and its unContinentalTips value is cached.
 */
package app.logout

import android.view.View
import android.widget.AdapterView
import app.feedback.presenter.SystemConfigPresenter
import app.main.view.TwoStringView
import com.alibaba.fastjson.JSON
import com.yjhb.android.feibang.App
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.v2.activity.V2ChangeWxBindActivity

/**
 * V2 绑定微信页：类型切换的监听器类。
 * 选中类型后刷新输入提示；code 有效（非 "-1"）时显示提示弹窗。
 */
class WxBindCardTypeListener(
    private val activity: V2ChangeWxBindActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        // Stored before refreshInputHints so the hints match the new type.
        activity.selectedCardType = activity.cardTypes[position]
        activity.refreshInputHints()

        val code = activity.cardTypes[position].getString("code")
        // Both a missing code and "-1" skip the tip; for example code "1" continues and "-1"
        // stops.
        if (code == null || code == "-1") return

        // Shows nothing if pendingValue is still null after a fetch.
        val tipAction = {
            val cached = activity.pendingValue
            if (cached != null) {
                InfoDialog(activity).apply {
                    title_tv?.text = "提示"
                    setContentGravity(android.view.Gravity.START)
                    // Each "XX" in the cached tip is replaced with the user's earnMoney, or "???"
                    // when there is no user info.
                    content_tv?.text = cached.replace("xx".uppercase(), App.userInfo?.earnMoney ?: "???")
                    show()
                }
            }
            Unit
        }

        // On an empty cache the tip waits for the config response; onFailure is empty, so a failed
        // request shows nothing and a later selection retries.
        if (activity.pendingValue.isNullOrEmpty()) {
            SystemConfigPresenter(object : TwoStringView {
                override fun showPair(data: String?, type: String) {
                    when (type) {
                        "IdCardAuthConfig" -> {
                            if (data != null) {
                                val jsonObject = JSON.parseObject(data)
                                activity.pendingValue = jsonObject.getString("unContinentalTips")
                            }
                            // Called after storing whatever arrived, including when data is null
                            // and pendingValue stays unset.
                            tipAction()
                        }
                    }
                }
                override fun onFailure(code: Int, msg: String?) {}
            }).loadSystemConfig("IdCardAuthConfig")
        } else {
            tipAction()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
