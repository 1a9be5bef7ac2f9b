/*
 * A ServicePresenter that requires a non-null StringResultListener view and adds no members.
 */
package app.feedback.presenter

import app.main.view.StringResultListener
import app.mvp.presenter.ServicePresenter

class ViolationPresenter(view: StringResultListener) : ServicePresenter<StringResultListener>(view) {

}
