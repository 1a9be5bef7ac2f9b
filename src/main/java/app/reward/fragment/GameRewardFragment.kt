/*
 * Shows the previous period's game reward ranking as a list, with a period label and three column
 * headings. createPresenter supplies a RankPresenter. initViews attaches the empty view and
 * adapter to the recycler and starts a system-config request keyed "OldGameReward". initData then
 * asks for rank type 3. Results arrive through showRank, showObject and onFailure, which write
 * into views found through getCachedView. rewardItems is the list handed to the adapter; showRank
 * refills it before notifying the adapter.
 */
package app.reward.fragment

import com.yjhb.android.feibang.R
import android.view.View
import android.widget.TextView
import app.base.BaseFragment
import app.base.net.NetworkApi
import app.feed.adapter.GameRewardAdapter2
import app.feedback.presenter.RankPresenter
import app.feedback.presenter.SystemConfigPresenter2
import app.main.view.JsonArrayView
import app.main.view.RankView
import app.resource.ids.ViewIds.colMoney_tv
import app.resource.ids.ViewIds.colRank_tv
import app.resource.ids.ViewIds.colReward_tv
import app.resource.ids.ViewIds.emptyRecyclerView
import app.resource.ids.ViewIds.emptyView
import app.resource.ids.ViewIds.num_tv
import app.net.core.AppUtils
import app.widget.dialog.LoadingDialog2
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.sysaro.android.zxlib.view.EmptyView
import com.zx.core.code.v2.entity.GameRewardItem
import com.zx.core.code.v2.entity.LastRank

class GameRewardFragment : BaseFragment<NetworkApi<*, *>>(), RankView<GameRewardItem>, JsonArrayView {

    /**
     * Maps a view id to its view. It stays null until the first getCachedView call, is filled
     * lazily and is emptied in onDestroyView.
     */
    private var viewCache : HashMap<Int, View>? = null

    private var adapter : GameRewardAdapter2? = null
    /**
     * Is the only list the adapter is given. It is changed only by showRank.
     */
    private val rewardItems = ArrayList<GameRewardItem>()
    private val statistics by  lazy { SystemConfigPresenter2(this) }

    private var loader : LoadingDialog2? = null // 加载提示框属性

    override fun onEmpty() {
        (getCachedView(emptyView) as EmptyView?)?.showLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_reward_0155
    }

    override fun initListeners() {
    }

    /**
     * The cast holds because createPresenter returns a RankPresenter. The item class passed
     * matches this fragment's RankView type argument.
     */
    override fun initData() {
        (presenter as RankPresenter<GameRewardItem>).loadRank(3, GameRewardItem::class.java)
    }

    override fun initViews() {
        (getCachedView(emptyView) as EmptyView?)?.showLoading()
        (getCachedView(emptyRecyclerView) as EmptyRecyclerView?)?.setEmptyView(getCachedView(emptyView) as EmptyView?)
        activity?.let {
            // Without an attached activity, adapter stays null: the recycler gets no adapter and
            // showRank's notify is skipped.
            adapter = GameRewardAdapter2(it).apply {
                data = rewardItems
            }
        }
        (getCachedView(emptyRecyclerView) as EmptyRecyclerView?)?.adapter = adapter
        loader = AppUtils.createLoadingDialog(context)
        // Being lazy, statistics is first created here, bound to this fragment.
        statistics.loadSystemConfig("OldGameReward")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed view hierarchy. If the view is recreated,
        // getCachedView then searches the new hierarchy instead of handing back old views.
        viewCache?.clear()
    }

    /**
     * errCode is ignored. Only the message reaches the empty view.
     */
    override fun onFailure(errCode: Int, errMsg: String?) {
        (getCachedView(emptyView) as EmptyView?)?.showTips(errMsg, true)
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return RankPresenter<GameRewardItem>(this)
    }

    /**
     * A null object leaves the headings as they are. fastjson's getString yields null for a
     * missing key, which blanks that heading.
     */
    override fun showObject(json: JSONObject?) {
        if (json == null) return
        getCachedView(colRank_tv)?.let { it as TextView }?.text = json.getString("colRank")
        getCachedView(colMoney_tv)?.let { it as TextView }?.text = json.getString("colMoney")
        getCachedView(colReward_tv)?.let { it as TextView }?.text = json.getString("colReward")
    }

    /**
     * Replaces rather than appends. If a second result carries 4 items, exactly those 4 remain in
     * rewardItems.
     */
    override fun showRank(rank: LastRank<GameRewardItem>) {
        rewardItems.clear()
        rank.rankAgent?.let {
            rewardItems.addAll(it)
            adapter?.notifyDataSetChanged()
        }
        // 设置期数
        getCachedView(num_tv)?.let {
            (it as TextView).text = rank.period
        }
        // 设置空数据提示
        getCachedView(emptyView)?.let {
            (it as EmptyView).showTipsWithoutReload("暂无上期数据")
        }
    }

    override fun showArray(list: JSONArray?) {

    }

    /**
     * Returns the view with viewId from the fragment's root view. Before the root view exists it
     * returns null and caches nothing. An id absent from the layout returns null, and the lookup
     * is repeated on every later call, because only a non-null cached value counts as a hit.
     * Example: the first num_tv call runs findViewById and stores the result; the second returns
     * the stored view without searching.
     */
    fun getCachedView(viewId : Int) : View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        // The !! cannot fail here, because the map was created just above when it was null.
        val cacheValue = viewCache!![viewId]
        return if (cacheValue != null) {
            cacheValue
        } else {
            val v = view
            if (v == null) {
                null
            } else {
                val findValue = v.findViewById<View>(viewId)
                viewCache!![viewId] = findValue
                findValue
            }
        }
    }
}
