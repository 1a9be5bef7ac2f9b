/*
 * Binds a ResultCallback of JSONObject lists as the view. Its single request does nothing when the
 * inherited service is null and otherwise subscribes through AppUtils.subscribeBitmapAsync.
 */
package app.feedback.presenter

import app.base.net.ResultCallback
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.task.model.NoticeType
import com.alibaba.fastjson.JSONObject
import java.util.ArrayList

class JsonListPresenter(switchView: ResultCallback<ArrayList<JSONObject>?>?) : ServicePresenter<ResultCallback<ArrayList<JSONObject>?>?>(switchView) {
    /** 拉取该类型的道具（套餐）列表，结果交给 ArrayCallback */
    fun requestBySubscribe(noticeType: NoticeType) {
        service?.let { AppUtils.subscribeBitmapAsync(it.getProps(noticeType), ArrayCallback(this, noticeType)) }
    }
}
