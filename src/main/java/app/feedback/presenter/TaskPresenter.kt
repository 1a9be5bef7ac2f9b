/*
 * ViewPresenter for a TaskView; TaskCallback, ItemListCallback and CompletionCallback report to
 * it.
 */
package app.feedback.presenter

import app.main.view.TaskView
import app.mvp.ViewPresenter

class TaskPresenter(view: TaskView) : ViewPresenter<TaskView>(view) {
}
