/*
 * Loads ranking data for a paged view and converts JSON responses into caller-supplied classes: D
 * for ranking entries, U for the user's own rank info. Each method casts the service to
 * ServiceApi, skips the request if it is null, and subscribes an inline ResponseObserver through
 * AppUtils.subscribeBitmapAsync. The two list loaders show loading first and report failures as
 * status 1. The stage reward and user rank calls start with onEmpty and report failures as status
 * 2.
 */
package app.feedback.presenter

import app.main.view.PagedDataView
import app.mvp.ViewPresenter
import app.net.core.AppUtils
import app.net.core.DateUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.mvp.ServiceApi

class RankPresenter2<D, U>(view: PagedDataView<D, U>) : ViewPresenter<PagedDataView<D, U>>(view) {
    /**
     * Fetches the rank list for todayState, with a second argument of 1, then shows its period,
     * entries and date range.
     */
    fun loadRankList(todayState: Int, rankAgentClass: Class<D>) {
        view?.showLoading()
        val serviceApi: ServiceApi? = service as ServiceApi?
        serviceApi?.let {
            AppUtils.subscribeBitmapAsync(it.getNewRankList(todayState, 1), object : ResponseObserver<Any>() {
                override fun onFailure2(state: Int, message: String) {
                    view?.showStatus(1, state, message)
                }

                override fun onSuccess2(data: Any?) {
                    // Expects a rankAgent array; JSON.toJavaObject converts each element into D
                    // using the supplied class.
                    val json: JSONObject = data as JSONObject
                    val rankAgentArray = json.getJSONArray("rankAgent").toJavaList(JSONObject::class.java)
                    val rankAgents: MutableList<D> = mutableListOf()
                    for (agent in rankAgentArray) {
                        rankAgents.add(JSON.toJavaObject(agent, rankAgentClass))
                    }
                    view?.showGroups(json.getString("period"), rankAgents)
                    // Both startTime and endTime are formatted with the yyyy.MM.dd pattern and
                    // passed together to showPair.
                    view?.showPair(DateUtils.formatWithPattern("yyyy.MM.dd", json.getDate("startTime")),
                            DateUtils.formatWithPattern("yyyy.MM.dd", json.getDate("endTime")))
                }
            })
        }
    }

    /**
     * Follows the same flow as loadRankList but calls getNewRank instead of getNewRankList; the
     * response is parsed the same way.
     */
    fun loadAgentRank(todayState: Int, rankAgentClass: Class<D>) {
        view?.showLoading()
        val serviceApi: ServiceApi? = service as ServiceApi?
        serviceApi?.let {
            AppUtils.subscribeBitmapAsync(it.getNewRank(todayState, 1), object : ResponseObserver<Any>() {
                override fun onFailure2(state: Int, message: String) {
                    view?.showStatus(1, state, message)
                }

                override fun onSuccess2(data: Any?) {
                    val json: JSONObject = data as JSONObject
                    val rankAgentArray = json.getJSONArray("rankAgent").toJavaList(JSONObject::class.java)
                    val rankAgents: MutableList<D> = mutableListOf()
                    for (agent in rankAgentArray) {
                        rankAgents.add(JSON.toJavaObject(agent, rankAgentClass))
                    }
                    view?.showGroups(json.getString("period"), rankAgents)
                    view?.showPair(DateUtils.formatWithPattern("yyyy.MM.dd", json.getDate("startTime")),
                            DateUtils.formatWithPattern("yyyy.MM.dd", json.getDate("endTime")))
                }
            })
        }
    }

    /** Receives a fission stage's reward (the loading dialog shows meanwhile), then the view reloads the user's info. */
    fun getStageReward(stageNum: Int) {
        // Requests the reward for stageNum; on success only hideLoading is called, and the payload
        // is ignored.
        view?.onEmpty()
        (service as ServiceApi?)?.let {
            AppUtils.subscribeBitmapAsync(it.getStageReward(stageNum), object : ResponseObserver<Any>() {
                override fun onFailure2(state: Int, message: String) {
                    view?.showStatus(2, state, message)
                }

                override fun onSuccess2(data: Any?) {
                    view?.hideLoading()
                }
            })
        }
    }

    /**
     * Fetches the user's own rank info for isToday and converts the whole response object into U.
     */
    fun loadUserRankInfo(isToday: Int, rankClass: Class<U>) {
        // Starts with onEmpty rather than showLoading, the same as getStageReward.
        view?.onEmpty()
        val serviceApi: ServiceApi? = service as ServiceApi?
        serviceApi?.let {
            AppUtils.subscribeBitmapAsync(it.getV2UserRankInfo(isToday), object : ResponseObserver<Any>() {
                override fun onFailure2(state: Int, message: String) {
                    view?.showStatus(2, state, message)
                }

                override fun onSuccess2(data: Any?) {
                    // The payload is cast straight to JSONObject, so it must be non-null JSON.
                    view?.showData(JSON.toJavaObject(data as JSONObject, rankClass))
                }
            })
        }
    }
}
