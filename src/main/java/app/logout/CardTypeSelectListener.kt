/*
 * Handles a card-type choice on the real-name screen. It stores the chosen entry, refreshes the ID
 * hints, and for entries that carry a code shows a tip dialog. The tip text is fetched once from
 * the server config and then cached on the activity.
 */
package app.logout

import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.zx.core.code.v2.activity.V2SeniorRealNameActivity
import app.feedback.presenter.SystemConfigPresenter
import app.main.view.TwoStringView

class CardTypeSelectListener(
    private val activity: V2SeniorRealNameActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        activity.selectedCardType = activity.cardTypes[position] as JSONObject
        activity.updateIdHints()
        // Entries with no code get no tip, while any non-null code shows it, even an empty one.
        val showARCardTip = activity.cardTypes[position].getString("code") != null
        if (!showARCardTip) {
            return
        }
        val showTipDialog = {
            activity.cachedValue?.also { str ->
                com.zx.core.code.dialog.InfoDialog(activity).apply {
                    title_tv?.text = "提示"
                    setContentGravity(Gravity.START)
                    // The uppercase XX placeholder in the cached text is replaced with earnMoney,
                    // or with ??? when that is missing.
                    content_tv?.text = str.replace("xx".toUpperCase(), App.e?.earnMoney ?: "???")
                    show()
                }
            }
        }
        // Tips text is loaded from the server config on first use
        if (activity.cachedValue.isNullOrEmpty()) {
            // The dialog opens only when the reply is for IdCardAuthConfig, and a failed load
            // shows nothing.
            SystemConfigPresenter(object : TwoStringView {
                override fun showPair(str0: String?, str1: String) {
                    if (str1 == "IdCardAuthConfig") {
                        str0?.also {
                            activity.cachedValue = JSON.parseObject(it).getString("unContinentalTips")
                        }
                        showTipDialog()
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                }
            }).loadSystemConfig("IdCardAuthConfig")
        } else {
            showTipDialog()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
