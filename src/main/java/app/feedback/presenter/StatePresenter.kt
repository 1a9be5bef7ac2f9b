/*
 * Ties a FileView to ServicePresenter and adds no requests of its own.
 */
package app.feedback.presenter

import app.main.view.FileView
import app.mvp.presenter.ServicePresenter

class StatePresenter(view: FileView?) : ServicePresenter<FileView?>(view)
