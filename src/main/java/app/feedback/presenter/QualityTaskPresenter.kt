/*
 * Requests one page of quality tasks, filtered by money range, optional category and device, and
 * passes the outcome to the attached TaskInfoListView. It does nothing when no service is present.
 * On success the result is cast to a TaskInfo list and sent with a first-page flag. On failure the
 * error code and message go to the view's onFailure.
 */
package app.feedback.presenter

import app.main.view.TaskInfoListView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.zx.core.code.entity.TaskInfo

class QualityTaskPresenter(view: TaskInfoListView) : ServicePresenter<TaskInfoListView>(view) {

    /**
     * current is the page number, and size is the number of items per page.
     */
    fun loadQualityTasks(
        minMoney: String,
        maxMoney: String,
        categoryId: Int?,
        device: Int,
        current: Int,
        size: Int
    ) {
        service?.let { service ->
            AppUtils.subscribeBitmapAsync(
                service.getQualityTaskList(
                    minMoney,
                    maxMoney,
                    categoryId,
                    device,
                    current,
                    size
                ), object : ResponseObserver<Any>() {
                    public override fun onFailure2(
                        errorCode: Int,
                        errorMessage: String
                    ) {
                        // The view may be gone when the response arrives, and the null check then
                        // drops the callback.
                        view?.let { v ->
                            (v as TaskInfoListView).onFailure(
                                errorCode,
                                errorMessage
                            )
                        }
                    }

                    public override fun onSuccess2(result: Any) {
                        // The flag is true only for page one: current = 1 sends true, and current
                        // = 2 sends false.
                        view?.let { view ->
                            (view as TaskInfoListView).showTasks(
                                result as List<TaskInfo>,
                                current == 1
                            )
                        }
                    }
                })
        }
    }
}
