package app.feedback.presenter

import app.main.view.JsonStringView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils

class InfoViewPresenter(view: JsonStringView) : ServicePresenter<JsonStringView>(view) {

    /** The rule text of [type] (user/app/ruleText/{uid}), shown with [type] as its tag. */
    fun loadRuleTextWithType(type: String) {
        service?.let { AppUtils.subscribe(it.ruleText(type), DetailCallback(this, type)) }
    }
}
