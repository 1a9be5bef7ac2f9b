/*
 * Builds a home screen with one row per supported game, a quality-task search entry (jxxs) and two
 * invite entries. Two presenters feed it. ExamPresenter calls showExam, which keeps the search
 * config and toggles jxxs, and GameListPresenter calls showGames, which rebuilds the game rows.
 * Both of these finish the pull-to-refresh. At start, initViews calls fetchGames, and its callback
 * calls refreshData to show the loading view and start both loads. Recommended labels blink
 * through Rx interval subscriptions kept in blinkDisposables, which are cleared whenever the rows
 * are rebuilt and when the view is destroyed.
 */
package app.game.ui

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseFragment
import app.base.net.NetworkApi
import app.feedback.presenter.ExamPresenter
import app.game.GameListPresenter
import app.game.GameListView
import app.helper.AdLauncher
import app.helper.AppHelper
import app.helper.ShareHelper
import app.helper.XianwanAdManager
import app.image.openInviteFriend
import app.main.view.ExamView
import app.net.callback.ResultCallback
import app.net.core.AppUtils
import app.net.core.AppUtils.onClick
import app.oaid.OaidFallback
import app.oaid.OaidManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyView
import com.yjhb.android.feibang.R
import com.zx.core.code.entity.Game
import com.zx.core.code.v2.activity.FineTaskActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_home2.*
import unnamed.GameCallbacks

class HomeFragment2 : BaseFragment<NetworkApi<*, *>>(), ExamView, GameListView {
    /**
     * Read by fetchGames and GameClickListener. While it is false, game clicks go through
     * fetchGames; while it is true, they call the game tools directly.
     */
    var loading = false
    /**
     * createPresenter returns null, so these two lazily built presenters do all the loading and
     * are created on first use.
     */
    private val presenter3 by lazy {
        ExamPresenter(this)
    }
    private val helper by lazy {
        GameListPresenter(this)
    }

    /**
     * Only games whose ids match these types get a row. XiangWan is not listed, so a XiangWan game
     * from the server is skipped.
     */
    private val games = arrayOf(GameType.XW, GameType.DY, GameType.WoWan)

    /**
     * Holds the last non-null exam config, which is read when jxxs is clicked to pass the search
     * amounts and tips.
     */
    private var searchConfig: JSONObject? = null

    private val blinkDisposables = CompositeDisposable()

    override fun initData() {
    }

    override fun onFailure(
        errorCode: Int,
        errorMessage: String?
    ) {
        // Code -6 shows a tip with no reload button. Any other code shows a failure tip with
        // reload enabled, and the listener set in initListeners then calls refreshData.
        if (-6 == errorCode) {
            emptyView?.showTipsWithoutReload("暂无内容")
        } else {
            emptyView?.showTips("加载失败！", true)
        }
    }

    override fun showExam(config: JSONObject?) {
        // A null config hides jxxs but keeps the previous searchConfig.
        if (config != null) {
            searchConfig = config
            jxxs?.let {
                jxxs.visibility = if (config.getBooleanValue("enable")) View.VISIBLE else View.GONE
            }
        } else {
            jxxs?.let {
                jxxs.visibility = View.GONE
            }
        }
        refreshLayout?.finishRefresh()
    }

    override fun showGames(list: List<Game>?) {
        // Clearing first disposes the blink timers of the rows about to be removed, so repeated
        // loads do not pile up intervals.
        blinkDisposables.clear()
        container_layout?.removeAllViews()
        list?.forEach { game: Game ->
            val find = games.firstOrNull { type -> type.gameId == game.gameId }
            if (find != null) {
                // Inflated without a parent, then added below with explicit LayoutParams.
                val item = layoutInflater.inflate(R.layout.item_game, null, false)
                item.findViewById<TextView>(R.id.name_tv).text = game.gameName
                AppHelper.loadImage(game.icon, item.findViewById(R.id.game_icon))
                item.findViewById<TextView>(R.id.depict_tv).text = game.depict
                val recommendTv = item.findViewById<TextView>(R.id.game_recommend_tv)
                if (game.isRecommend) {
                    recommendTv.visibility = View.VISIBLE
                    // The interval emits at once and then every 3 seconds, delivered on the main
                    // thread so BlinkConsumer can touch the view.
                    blinkDisposables.add(
                        Observable.interval(0L, 3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(BlinkConsumer(recommendTv))
                    )
                } else {
                    recommendTv.visibility = View.GONE
                }
                // The listener type index maps 0 to XW, 1 to DY and 2 to WoWan, matching the
                // branches in GameClickListener.
                when (game.gameId) {
                    GameType.XW.gameId -> {
                        item.setOnClickListener(GameClickListener(0, this))
                    }
                    GameType.DY.gameId -> {
                        item.setOnClickListener(GameClickListener(1, this))
                    }
                    GameType.WoWan.gameId -> {
                        item.setOnClickListener(GameClickListener(2, this))
                    }
                }
                // Each row is 80 dp tall with 10 dp above and below. If getDp1Px() returns 3, that
                // gives a height of 240 px and margins of 30 px.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AppUtils.getDp1Px() * 80
                )
                params.topMargin = AppUtils.getDp1Px() * 10
                params.bottomMargin = AppUtils.getDp1Px() * 10
                container_layout?.addView(item, params)
            }
        }
        // The content is hidden even when the list was empty or no row matched.
        emptyView?.hideContent()
        refreshLayout?.finishRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home2
    }

    override fun initViews() {
        val callback: ResultCallback<Boolean> = object : ResultCallback<Boolean> {
            override fun onResult(result: Boolean?) {
                refreshData()
            }
        }
        // The callback ignores its result and always calls refreshData, so the first load starts
        // only when fetchGames invokes it. While loading is true, fetchGames does nothing and no
        // load starts.
        fetchGames(callback)
    }

    override fun initListeners() {
        jxxs?.let {
            it.onClick {
                if (AppHelper.checkLogin(context)) {
                    if (it == jxxs) {
                        val intent = Intent(activity, FineTaskActivity::class.java)
                        // Without a loaded config, the activity starts with no extras. Otherwise
                        // the amount array goes as a JSON string under "moneys", along with the
                        // tips.
                        if (searchConfig != null) {
                            intent.putExtra(
                                "moneys", JSON.toJSONString(
                                    searchConfig!!.getJSONArray(
                                        "qualityTaskSearchMoneys"
                                    )
                                )
                            )
                            intent.putExtra("tips", searchConfig!!.getString("tips"))
                        }
                        startActivity(intent)
                    }
                }
            }
        }
        emptyView?.let {
            it.setOnReloadClickListener(object : EmptyView.OnReloadClickListener {
                override fun onReloadClick(view: EmptyView) {
                    refreshData()
                }
            })
        }
        refreshLayout?.let {
            // pull-to-refresh reloads without showing the loading view
            it.setOnRefreshListener {
                presenter3.loadExam()
                helper.loadGames()
            }
        }
        invite_tv?.let {
            it.onClick {
                if (AppHelper.checkLogin(context)) {
                    openInviteFriend(activity)
                }
            }
        }
        yqzq?.let {
            it.onClick {
                if (AppHelper.checkLogin(context)) {
                    openInviteFriend(activity)
                }
            }
        }
    }

    /**
     * Listeners are set again each time the fragment becomes visible, and the pulse on jxxs and
     * yqzq starts. Hiding the fragment clears those animations.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            initListeners()
            jxxs?.let {
                AppUtils.startPulseAnimation(jxxs)
            }
            yqzq?.let {
                AppUtils.startPulseAnimation(yqzq)
            }
        } else {
            jxxs?.clearAnimation()
            yqzq?.clearAnimation()
        }
    }

    /**
     * type selects the game: 0 for XW, 1 for DY and 2 for WoWan. When fragment.loading is false, a
     * click only runs fetchGames with that game's callback. When it is true, the click calls the
     * matching singleton and throws RuntimeException if that singleton is null.
     */
    private class GameClickListener(
        private val type: Int,
        private val fragment: HomeFragment2
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (type) {
                0 -> {
                    if (!fragment.loading) {
                        val callback = GameCallbacks.xiaoWan
                        fragment.fetchGames(callback)
                    } else {
                        val tool = XianwanAdManager.instance
                            ?: throw RuntimeException("请初始化XWTool")
                        tool.showAd()
                    }
                }
                1 -> {
                    if (!fragment.loading) {
                        fragment.fetchGames(GameCallbacks.douYin)
                    } else {
                        val shareHelper = ShareHelper.instance
                            ?: throw RuntimeException("请初始化DYTool")
                        shareHelper.shareApp()
                    }
                }
                2 -> {
                    if (!fragment.loading) {
                        fragment.fetchGames(GameCallbacks.wowan)
                    } else {
                        val tool = AdLauncher.instance
                            ?: throw RuntimeException("请初始化WoWanTool")
                        tool.launch()
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Does nothing while loading is true. Otherwise it fetches the OAID and hands the callback
     * through DeviceIdPermissionHandler wrapped in OaidFallback.
     */
    fun fetchGames(callback: ResultCallback<Boolean>) {
        if (!loading) {
            OaidManager.fetchOaid(OaidFallback(DeviceIdPermissionHandler(this, callback)))
        }
    }

    /**
     * Disposing before super stops the interval timers from posting to rows of a destroyed view.
     */
    override fun onDestroyView() {
        blinkDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Repeats the visible branch of onUserVisibilityChanged: listeners are set again and the
     * pulses restart.
     */
    override fun onResume() {
        super.onResume()
        initListeners()
        jxxs?.let {
            AppUtils.startPulseAnimation(jxxs)
        }
        yqzq?.let {
            AppUtils.startPulseAnimation(yqzq)
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    /**
     * Shows the loading state before both loads. showGames later hides the content, or onFailure
     * replaces the view with a tip.
     */
    fun refreshData() {
        emptyView?.visibility = View.VISIBLE
        emptyView?.showLoading()
        presenter3.loadExam()
        helper.loadGames()
    }

    enum class GameType(val gameId: String) {
        XW("xw"), DY("dy"), XiangWan("xiangwan"), WoWan("wowan");

    }

    companion object {
        const val ZERO = 0
    }
}
