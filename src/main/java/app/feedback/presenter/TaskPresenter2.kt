package app.feedback.presenter

import app.main.view.JsonItemView
import app.mvp.presenter.ServicePresenter

class TaskPresenter2(view: JsonItemView) : ServicePresenter<JsonItemView>(view)
