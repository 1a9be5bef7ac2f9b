package app.feedback.presenter

import app.main.view.TaskNoticeView
import app.main.view.UserInfoActionView
import app.mvp.presenter.ServicePresenter
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class FeedbackPresenter(view: UserInfoActionView?) : ServicePresenter<UserInfoActionView?>(view) {
    /** Where the failed-audit appeal's exchange goes (the manage list's TaskFailFragment). */
    var noticeView: TaskNoticeView? = null

    /**
     * View stays null on this path, so results reach only noticeView.
     */
    constructor(noticeView: TaskNoticeView?) : this(null as UserInfoActionView?) {
        this.noticeView = noticeView
    }

    /** The exchange on a failed-audit appeal (a page: records, current, pages); none left asks for the task again. */
    fun getListByFeedbackId(feedbackId: String?) {
        service?.getListByFeedbackId(feedbackId)?.subscribeBitmapAsync(object : ResponseObserver<JSONObject?>() {
            override fun onSuccess2(data: JSONObject?) {
                // A null body or a missing records array counts as empty.
                val records = data?.getJSONArray("records")?.toJavaList(JSONObject::class.java)
                // More pages remain while current is below pages: 2 of 3 gives true, 3 of 3 false.
                // data is non-null once records is non-empty.
                if (records.isNullOrEmpty()) noticeView?.onEmpty()
                else noticeView?.showNotices(records, data!!.getIntValue("current") < data.getIntValue("pages"))
            }

            override fun onFailure2(code: Int, message: String) {
                noticeView?.onFailure(code, message)
            }
        })
    }

    /** Marks the replies on the task's appeal as read. */
    fun clearRedDot(taskId: String?) {
        // Both outcomes are ignored, so a failed clear goes unreported.
        service?.feedbackClearRedDot(taskId)?.subscribeBitmapAsync(object : ResponseObserver<Any?>() {
            override fun onSuccess2(data: Any?) {}

            override fun onFailure2(code: Int, message: String) {}
        })
    }
}
