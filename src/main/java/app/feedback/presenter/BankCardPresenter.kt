/*
 * A ServicePresenter typed to SubjectView that adds no members of its own.
 */
package app.feedback.presenter

import app.main.view.SubjectView
import app.mvp.presenter.ServicePresenter

class BankCardPresenter(view: SubjectView?) : ServicePresenter<SubjectView>(view) {

}
