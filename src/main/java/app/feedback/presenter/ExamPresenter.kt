package app.feedback.presenter

import app.main.view.ExamView
import app.mvp.presenter.ServicePresenter

class ExamPresenter(view: ExamView) : ServicePresenter<ExamView>(view) {}
