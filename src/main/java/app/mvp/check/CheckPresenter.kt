/*
 * Presenter for a CheckView that adds nothing to ViewPresenter; CheckResultCallback reads its
 * view.
 */
package app.mvp.check

import app.mvp.ViewPresenter

class CheckPresenter(view: CheckView) : ViewPresenter<CheckView>(view)
