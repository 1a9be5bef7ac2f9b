/*
 * Attaches a plain FailureCallback view to the V2 service presenter and adds nothing else.
 */
package app.feedback.presenter

import app.base.net.FailureCallback
import app.mvp.presenter.ServicePresenter

class ViewPresenter(view: FailureCallback) : ServicePresenter<FailureCallback>(view) {

}
