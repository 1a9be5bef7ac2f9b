/*
 * Holds one MessageListPresenter whose JsonView turns an availability response into a blocking
 * InfoDialog on the current activity. isNoticeShowing keeps dialogs from stacking and is cleared
 * by DismissReset when the dialog closes. isFetching is cleared on every response, success or
 * failure.
 */
package app.oaid

import android.view.Gravity
import app.feedback.presenter.MessageListPresenter
import app.main.view.JsonView
import app.net.core.AppUtils
import app.net.core.LogUtils
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.dialog.InfoDialog

/**
 * Shows a single notice dialog at a time while the server reports "available" as false.
 */
object ReserveNotice {
    @JvmField val reserveRequest: MessageListPresenter =
        MessageListPresenter(object : JsonView {

            override fun showObject(info: JSONObject?) {
                isFetching = false
                try {
                    // A null info throws and is logged by the catch; a missing available key reads
                    // as false, so it also shows the notice.
                    if (!info!!.getBooleanValue("available")) {
                        if (!isNoticeShowing) {
                            val dialog = InfoDialog(AppUtils.getCurrentActivity())
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.setContentGravity(Gravity.LEFT or Gravity.START)
                            dialog.setTitle(info.getString("title"))
                            dialog.setContent(info.getString("content"))
                            // Neither back nor an outside touch closes it, so only an explicit
                            // dismiss ends it and resets the flag.
                            dialog.setCancelable(false)
                            dialog.setOnDismissListener(DismissReset)
                            dialog.show()
                            isNoticeShowing = true
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.logThrowable("Reserve", e)
                }
            }

            override fun onFailure(code: Int, message: String) {
                isFetching = false
            }
        })

    var isNoticeShowing: Boolean = false
    @JvmField var isFetching: Boolean = false

}
