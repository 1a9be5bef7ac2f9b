/*
 * ServicePresenter subclass bound to a CourseView, with no members of its own.
 */
package app.feedback.presenter

import app.main.view.CourseView
import app.mvp.presenter.ServicePresenter

class OrderPresenter2(view: CourseView) : ServicePresenter<CourseView>(view) {
}
