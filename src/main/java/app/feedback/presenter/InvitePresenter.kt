package app.feedback.presenter

import app.main.view.InstallParamListener
import app.mvp.presenter.ServicePresenter

/**
 * Ties an InstallParamListener view to ServicePresenter and adds no behaviour.
 */
class InvitePresenter(view: InstallParamListener?) : ServicePresenter<InstallParamListener>(view) {

}
