/*
 * Ties a JsonListView to ServicePresenter and adds no members of its own.
 */
package app.feedback.presenter

import app.main.view.JsonListView
import app.mvp.presenter.ServicePresenter

class ReportPresenter(view: JsonListView?): ServicePresenter<JsonListView>(view) {
}
