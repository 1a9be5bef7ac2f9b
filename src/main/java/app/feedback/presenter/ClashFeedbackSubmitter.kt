/*
 * Takes the list of uploaded image URLs that an earlier step hands over as its result. It packs
 * them with the task id, the clash tasks and the remark into one JSON body and posts it through
 * the ClashPresenter's service, and ClashSubmitCallback handles the reply.
 */
package app.feedback.presenter

import app.net.callback.ResultCallback
import app.net.core.subscribeBitmapAsync
import com.alibaba.fastjson.JSONObject

class ClashFeedbackSubmitter<T>(val presenter: ClashPresenter, private val taskId: String, private val clashTasks: List<JSONObject>, private val remark:String) : ResultCallback<T> {
    override fun onResult(result: T) {
        // The result must be an ArrayList<String>, so any other type fails at this cast.
        val imageList = result as ArrayList<String>
        // Nothing is sent when the presenter has no service.
        val service = presenter.service?: return
        val json = JSONObject().apply {
            put("taskId",taskId)
            put("clashTasks", clashTasks)
            // The images go under the key imgs, while the violation submitters use imagesList.
            put("remark", remark)
            put("imgs", imageList)
        }
        service.taskClashFeedback(json).subscribeBitmapAsync(ClashSubmitCallback(this, imageList))
    }
}
