package app.feedback.presenter

import app.main.view.ExamView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils

class ExamPresenter(view: ExamView) : ServicePresenter<ExamView>(view) {
    /** The quality-task ("精品任务") entry's config: enable, qualityTaskSearchMoneys, tips. */
    fun loadExam() {
        service?.let { AppUtils.subscribeBitmapAsync(it.getQualityConfig(), MessageCallback(this)) }
    }
}
