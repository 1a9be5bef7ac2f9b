/*
 * ServicePresenter subclass bound to a SubjectListView; ActionCallback and ListResponseCallback
 * report to it.
 */
package app.feedback.presenter

import app.main.view.SubjectListView
import app.mvp.presenter.ServicePresenter

class TaskListPresenter(view: SubjectListView) : ServicePresenter<SubjectListView>(view) {
}
