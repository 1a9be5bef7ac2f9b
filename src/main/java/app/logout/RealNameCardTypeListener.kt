/*
 * Reacts to a card type chosen on the bind-real-name page. It records the type and refreshes the
 * form fields, then, for types with a code, shows a tip dialog. The tip is cached in
 * activity.lastInput. When that is empty, the IdCardAuthConfig config is loaded and its
 * unContinentalTips value is stored before the dialog is shown.
 */
package app.logout

import android.view.View
import android.widget.AdapterView
import com.yjhb.android.feibang.App
import com.zx.core.code.v2.activity.V2BindRealNameActivity

/**
 * 绑定实名页：类型切换监听器。
 */
class RealNameCardTypeListener(
    private val activity: V2BindRealNameActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Set before updateFormFields so the form is built for the new selection.
        activity.selectedCardType = activity.cardTypes[position]
        activity.updateFormFields()

        // A type without a code ends handling here, with no tip.
        activity.cardTypes[position].getString("code") ?: return

        // Does nothing when lastInput is still null, for example when the config had no
        // unContinentalTips.
        val tipAction = {
            val tips = activity.lastInput
            if (tips != null) {
                com.zx.core.code.dialog.InfoDialog(activity).apply {
                    title_tv?.text = "提示"
                    setContentGravity(android.view.Gravity.START)
                    // Each "XX" is replaced with the user's earnMoney, or "???" when that is
                    // unavailable.
                    content_tv?.text = tips.replace("xx".uppercase(), App.userInfo?.earnMoney ?: "???")
                    show()
                }
            }
            Unit
        }

        // An empty cache triggers a config request, and an ignored failure leaves it empty so the
        // next selection retries.
        if (activity.lastInput.isNullOrEmpty()) {
            app.feedback.presenter.SystemConfigPresenter(object : app.main.view.TwoStringView {
                override fun showPair(data: String?, type: String) {
                    when (type) {
                        "IdCardAuthConfig" -> {
                            if (data != null) {
                                val jsonObject = com.alibaba.fastjson.JSON.parseObject(data)
                                activity.lastInput = jsonObject.getString("unContinentalTips")
                            }
                            // Runs whether or not data arrived, so it decides alone whether a
                            // dialog appears.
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
