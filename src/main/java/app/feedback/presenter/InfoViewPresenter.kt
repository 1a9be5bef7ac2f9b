package app.feedback.presenter

import app.main.view.JsonStringView
import app.mvp.presenter.ServicePresenter

class InfoViewPresenter(view: JsonStringView) : ServicePresenter<JsonStringView>(view)
