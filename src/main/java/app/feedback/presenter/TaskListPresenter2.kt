/*
 * A ServicePresenter bound to a TaskListView that adds no behaviour of its own.
 */
package app.feedback.presenter

import app.main.view.TaskListView
import app.mvp.presenter.ServicePresenter

class TaskListPresenter2(view: TaskListView) : ServicePresenter<TaskListView>(view) {}
