/*
 * Reacts to a card type chosen in the modify-real-name spinner. It stores the chosen type and
 * rebuilds the card fields, then shows a tip only for types that have a code. The tip text is kept
 * in activity.extraText. When it is empty, the IdCardAuthConfig system config is loaded once and
 * its unContinentalTips value is cached there for later selections.
 */
package app.logout

import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import app.feedback.presenter.SystemConfigPresenter
import app.main.view.TwoStringView
import com.alibaba.fastjson.JSON
import com.yjhb.android.feibang.App
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.v2.activity.ModifyRealNameActivity

/**
 * 修改实名页：证件类型切换监听器。
 */
class ModifyRealNameItemListener(private val activity: ModifyRealNameActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The selection is stored before setupCardFields runs, so the rebuilt fields can read the
        // new type.
        activity.currentCardType = activity.cardTypes[position]
        activity.setupCardFields()

        // 选中的证件类型有 code 时显示提示；提示文案为空时先查询 IdCardAuthConfig
        activity.cardTypes[position].getString("code") ?: return
        // Shows the tip only when text is cached; a null value after a fetch produces no dialog.
        val tipAction = {
            val cached = activity.extraText
            if (cached != null) {
                InfoDialog(activity).apply {
                    title_tv?.text = "提示"
                    setContentGravity(Gravity.START)
                    // Each "XX" in the tip becomes the user's earnMoney, or "???" when there is no
                    // user info or earnMoney.
                    content_tv?.text = cached.replace("xx".uppercase(), App.userInfo?.earnMoney ?: "???")
                    show()
                }
            }
            Unit
        }
        // If the fetch fails, onFailure does nothing, so no tip appears and the next selection
        // fetches again.
        if (activity.extraText.isNullOrEmpty()) {
            SystemConfigPresenter(object : TwoStringView {
                override fun showPair(data: String?, type: String) {
                    when (type) {
                        "IdCardAuthConfig" -> {
                            if (data != null) {
                                val jsonObject = JSON.parseObject(data)
                                activity.extraText = jsonObject.getString("unContinentalTips")
                            }
                            // Called even when data is null, in which case extraText stays null
                            // and nothing is shown.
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
