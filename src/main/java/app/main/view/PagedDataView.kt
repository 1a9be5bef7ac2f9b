/*
 * Generic view contract in which U is the type given to showData and D is the element type of the
 * mutable group list sent with a nullable licenseId. It also covers status counts, empty states, a
 * string pair and loading.
 */
package app.main.view

import app.base.net.FailureCallback

interface PagedDataView<D, U> : FailureCallback {
    fun showEmpty()
    fun hideLoading()
    fun showStatus(total: Int, page: Int, message: String?)
    fun showLoading()
    fun onEmpty()
    fun showData(data: U)
    fun showPair(first: String?, second: String?)
    fun showGroups(licenseId: String?, groups: MutableList<D>)
}
