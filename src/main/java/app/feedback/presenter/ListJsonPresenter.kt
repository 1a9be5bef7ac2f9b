package app.feedback.presenter

import app.main.view.ListJsonView
import app.mvp.presenter.ServicePresenter

class ListJsonPresenter(view: ListJsonView) : ServicePresenter<ListJsonView>(view)
