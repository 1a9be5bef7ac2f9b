/*
 * Loads a ranking and converts it into a typed LastRank for a RankView. The caller passes the
 * element class because D is erased at runtime, and fastjson needs a concrete Class to map each
 * entry. The response object supplies a period string and a rankAgent array, and each element of
 * that array becomes one D.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.mvp.ServiceApi
import com.zx.core.code.v2.entity.LastRank
import app.main.view.RankView
import app.mvp.ServicePresenter
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver

class RankPresenter<D>(view: RankView<D>) : ServicePresenter<RankView<D>>(view) {

    fun loadRank(id: Int, clazz: Class<D>) {
        // onEmpty is called before the request is sent, even when service is null.
        view?.onEmpty()
        (service as ServiceApi?)?.apply {
            getNewRank(id, 2)
                .subscribeBitmapAsync(object : ResponseObserver<Any>() {
                    override fun onSuccess2(data: Any) {
                        val json = data as JSONObject
                        val rank = LastRank<D>().also {
                            val rankList: JSONArray = json.getJSONArray("rankAgent")
                            val list = ArrayList<D>()
                            it.period = json.getString("period")
                            // Each array element is read as a JSONObject and then mapped to clazz.
                            // For example, a rankAgent array with three entries gives a list of
                            // three D.
                            rankList.toJavaList(JSONObject::class.java).forEach { item ->
                                list.add(JSON.toJavaObject(item, clazz))
                            }
                            it.rankAgent = list
                        }
                        view?.showRank(rank)
                    }

                    override fun onFailure2(code: Int, msg: String) {
                        this@RankPresenter.view?.onFailure(code, msg)
                    }
                })
        }
    }
}
