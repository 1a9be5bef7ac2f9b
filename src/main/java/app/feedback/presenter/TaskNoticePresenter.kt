/*
 * Presenter without methods; FeedbackPleaCallback and PromptCallback reach its view through it.
 */
package app.feedback.presenter

import app.main.view.TaskNoticeView
import app.mvp.presenter.ServicePresenter

class TaskNoticePresenter(view: TaskNoticeView) : ServicePresenter<TaskNoticeView>(view)
