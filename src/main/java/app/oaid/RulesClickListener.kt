/*
 * Text-click handler that opens the pages/rules/earnest-money-rules H5 page from the publish
 * checker owner's activity, whatever text or index was clicked.
 */
package app.oaid

import app.helper.AppHelper
import app.net.core.OnTextClickListener
import app.oaid.AuthChecker.PublishChecker.PublishCheckCallback
import com.alibaba.fastjson.JSONObject

class RulesClickListener(
    private val owner: PublishCheckCallback,
    config: JSONObject
) : OnTextClickListener {

    override fun onTextClick(text: String?, which: Int) {
        AppHelper.openH5Page(owner.checker.owner.activity, "pages/rules/earnest-money-rules", null)
    }
}
