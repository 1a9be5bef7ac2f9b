/*
 * A ServicePresenter bound to a TaskSimpleView that adds no members of its own.
 */
package app.feedback.presenter

import app.main.view.TaskSimpleView
import app.mvp.presenter.ServicePresenter

class TaskSimplePresenter(view: TaskSimpleView) : ServicePresenter<TaskSimpleView>(view) {}
