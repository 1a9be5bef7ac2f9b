package app.feedback.presenter

import app.main.view.DiscountView
import app.mvp.presenter.ServicePresenter

class DiscountPresenter(view: DiscountView) : ServicePresenter<DiscountView>(view)
