package app.feedback.presenter

import app.main.view.ErrorMessageView
import app.mvp.presenter.ServicePresenter

class ViolationPresenterHolder(view: ErrorMessageView) : ServicePresenter<ErrorMessageView>(view) {

}
