/*
 * Presenter for a paged list view that adds nothing to ServicePresenter.
 */
package app.feedback.presenter

import app.main.view.PagedListView
import app.mvp.presenter.ServicePresenter

class BaseListPresenter(view: PagedListView) : ServicePresenter<PagedListView>(view) {

}
