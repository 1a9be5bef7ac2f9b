/*
 * A ServicePresenter typed to FileUploadView that adds no members of its own.
 */
package app.feedback.presenter

import app.main.view.FileUploadView
import app.mvp.presenter.ServicePresenter

class ChangePhonePresenter(view: FileUploadView?) : ServicePresenter<FileUploadView>(view) {

}
