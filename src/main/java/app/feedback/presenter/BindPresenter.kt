package app.feedback.presenter

import app.main.view.ListDetailView
import app.mvp.presenter.ServicePresenter

class BindPresenter(view: ListDetailView) : ServicePresenter<ListDetailView>(view) {


}
