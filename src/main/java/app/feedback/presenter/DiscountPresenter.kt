package app.feedback.presenter

import app.main.view.JsonEchoView
import app.mvp.presenter.ServicePresenter

class DiscountPresenter(view: JsonEchoView) : ServicePresenter<JsonEchoView>(view) {
}
