package app.oaid

import app.helper.AppHelper
import app.net.core.OnTextClickListener
import com.alibaba.fastjson.JSONObject

class RulesClickListener(
    private val owner: PublishCheckCallback,
    config: JSONObject
) : OnTextClickListener {

    override fun onTextClick(text: String?, which: Int) {
        AppHelper.openH5Page(owner.publisher.authChecker.activity, "pages/rules/earnest-money-rules", null)
    }
}
