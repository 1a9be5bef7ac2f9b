/*
 * Loads paged task lists for a TaskFlagView, either the fast list or the home recommendations. On
 * each call, both methods read the task-filter flag and the hall device type from PrefUtils. They
 * pass these to the service with the page and interval and subscribe through
 * AppUtils.subscribeBitmapAsync. A successful list goes to the view with a flag that marks page 1.
 * A null list shows nothing, and failures go to view.onFailure.
 */
package app.feedback.presenter

import app.main.view.TaskFlagView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.zx.core.code.entity.TaskInfo
import app.helper.PrefUtils

class FastListPresenter(view: TaskFlagView?) : ServicePresenter<TaskFlagView?>(view) {
    fun loadFastList(currentPage: Int, interval: Int) {
        val service = service
        if (service != null) {
            // These are read fresh on every call, so a changed preference applies to the next load
            // without recreating the presenter.
            val isFiltered = PrefUtils.isTaskFiltered()
            val hallDeviceType = PrefUtils.getHallDeviceType()
            AppUtils.subscribeBitmapAsync(
                service.getFastList(currentPage, interval, isFiltered, hallDeviceType),
                object : ResponseObserver<Any?>() {
                    override fun onSuccess2(`object`: Any?) {
                        val list = `object` as MutableList<TaskInfo>?
                        list?.let {
                            // The second argument is true only for page 1; for example, loading
                            // page 3 passes false.
                            view?.showNextPage(it, currentPage == 1)
                        }
                    }

                    override fun onFailure2(code: Int, msg: String) {
                        view?.onFailure(code, msg)
                    }
                })
        }
    }

    fun loadHomeRecommendList(currentPage: Int, interval: Int) {
        val service = service
        if (service != null) {
            val isFiltered = PrefUtils.isTaskFiltered()
            val hallDeviceType = PrefUtils.getHallDeviceType()
            AppUtils.subscribeBitmapAsync(
                service.getHomeRecommendList(currentPage, interval, isFiltered, hallDeviceType),
                object : ResponseObserver<Any?>() {
                    override fun onSuccess2(`object`: Any?) {
                        val list = `object` as MutableList<TaskInfo>?
                        list?.let {
                            // Unlike loadFastList, results go to showFirstPage, which is still
                            // flagged true only when currentPage is 1.
                            view?.showFirstPage(it, currentPage == 1)
                        }
                    }

                    override fun onFailure2(code: Int, msg: String) {
                        view?.onFailure(code, msg)
                    }
                })
        }
    }
}
