/*
 * Presenter with no methods of its own; ListCallback2 delivers results to its view.
 */
package app.feedback.presenter

import app.main.view.FlaggedListView
import app.mvp.presenter.ServicePresenter

class ExamineListPresenter(view: FlaggedListView) : ServicePresenter<FlaggedListView>(view)
