package app.feedback.presenter

import app.main.view.JsonDataView
import app.mvp.presenter.ServicePresenter

class ProfilePresenter(view: JsonDataView) : ServicePresenter<JsonDataView>(view)
