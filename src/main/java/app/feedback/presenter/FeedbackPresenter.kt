package app.feedback.presenter

import app.main.view.UserInfoActionView
import app.mvp.presenter.ServicePresenter

class FeedbackPresenter(view: UserInfoActionView?) : ServicePresenter<UserInfoActionView?>(view)
