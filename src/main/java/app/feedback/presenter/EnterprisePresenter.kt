package app.feedback.presenter

import app.main.view.EnterpriseView
import app.mvp.presenter.ServicePresenter

class EnterprisePresenter(view: EnterpriseView) : ServicePresenter<EnterpriseView>(view)
