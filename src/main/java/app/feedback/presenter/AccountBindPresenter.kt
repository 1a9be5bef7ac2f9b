/*
 * A ServicePresenter typed to TaskInstallListener that adds no members of its own.
 */
package app.feedback.presenter

import app.main.view.TaskInstallListener
import app.mvp.presenter.ServicePresenter

class AccountBindPresenter(view: TaskInstallListener?) : ServicePresenter<TaskInstallListener>(view) {

}
