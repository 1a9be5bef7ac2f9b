/*
 * Shows a staged friend-invite reward list and the user's reward summary, using a RankPresenter2
 * for type 4 and a SystemConfigPresenter2 for setup. initData requests the user info, and showData
 * stores it before requesting the rank list. As a result, showGroups can copy the stored progress
 * and stage into the adapter. Row actions either claim a stage reward or open the invite screen.
 */
package app.fission
import com.yjhb.android.feibang.R

import android.annotation.SuppressLint
import android.view.View
import app.base.BaseFragment
import app.base.SimpleRecyclerAdapter
import app.base.net.NetworkApi
import app.feed.adapter.FissionRewardAdapter
import app.feedback.presenter.RankPresenter2
import app.feedback.presenter.SystemConfigPresenter2
import app.image.openInviteFriend
import app.main.view.JsonArrayView
import app.main.view.PagedDataView
import app.net.core.AppUtils
import app.net.core.showInfoToastBottom
import app.widget.dialog.LoadingDialog2
import app.util.TextHelper
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.v2.entity.FissionRewardItem
import com.zx.core.code.v2.entity.UserFissionRewardInfo
import kotlinx.android.synthetic.main.activit_fission_reward.*

class FissionRewardFragment : BaseFragment<RankPresenter2<FissionRewardItem, UserFissionRewardInfo>>(), PagedDataView<FissionRewardItem, UserFissionRewardInfo>, JsonArrayView {

    // This is the list given to the adapter in initViews, and showGroups refills it in place
    // instead of replacing it.
    private val rewardItems: MutableList<FissionRewardItem> = mutableListOf()

    private var rewardAdapter: FissionRewardAdapter? = null

    // Holds the latest summary from showData, which showGroups reads for the adapter's progress
    // and stage; it stays null until the first showData.
    private  var userRewardInfo: UserFissionRewardInfo? = null

    private var loadingDialog: LoadingDialog2? = null


    //获取活动配置信息
    private val tracker: SystemConfigPresenter2 by lazy {
        SystemConfigPresenter2(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activit_fission_reward
    }

    // An empty result opens the blocking loading dialog rather than showing an empty state, and
    // onEmpty does the same.
    @SuppressLint("SetTextI18n")
    override fun showEmpty() {
        loadingDialog?.show()
    }

    override fun showLoading() {
        emptyView.showLoading()
    }

    override fun showGroups(title: String?, items: MutableList<FissionRewardItem>) {
        // The list is cleared first so that a repeated load replaces the rows instead of appending
        // to them.
        rewardItems.clear()
        items?.let {
            rewardItems.addAll(items)
        }
        // Progress and stage are pushed only when the stored info has them; otherwise the adapter
        // keeps its earlier values.
        userRewardInfo?.friendGetMoneyCount?.let { rewardAdapter?.progress = it }
        userRewardInfo?.currentStage?.let { rewardAdapter?.stage = it }
        rewardAdapter?.notifyDataSetChanged()
    }

    override fun showObject(data: JSONObject?) {
        // With null data the header texts stay as they were, and a missing key yields null text.
        if (data != null) {
            reward_title_tv?.text = data.getString("title")
            fission_num_title_tv?.text = data.getString("currentFriendStageReward")
            fission_money_title_tv?.text = data.getString("currentReward")
            banner_tv?.text = data.getString("banner")
            tableTile_tv?.text = data.getString("tableTile")
        }
    }

    override fun onEmpty() {
        loadingDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    override fun showData(data: UserFissionRewardInfo) {
        data as UserFissionRewardInfo
        userRewardInfo = data
        fission_money_tv.text = TextHelper.normalizeDecimal(data.currentReward).toString() + "￥"
        fission_num_tv.text = data.friendGetMoneyCount.toString() + "人"
        loadingDialog?.cancel()
        // The rank list is requested only after the user info has been stored, so showGroups sees
        // the current progress and stage.
        presenter.loadRankList(4,FissionRewardItem::class.java)
    }

    override fun onFailure(status: Int, msg: String?) {

    }

    override fun showStatus(status: Int, code: Int, msg: String?) {
        // Status 1 shows the message as a tip inside the empty view; any other status closes the
        // dialog and shows a toast.
        if (status != 1) {
            loadingDialog?.cancel()
            showInfoToastBottom(msg)
        } else {
            emptyView.showTips(msg, true)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showPair(starTime: String?, endStr: String?) {
        val activityTime = "活动时间：${starTime}-${endStr}"
        activity_time_tv.text = activityTime
    }

    override fun showArray(data: JSONArray?) {
    }

    override fun initListeners() {

        emptyView.setOnReloadClickListener {
            // Retry reloads only the rank list and reuses whatever user info was stored earlier.
            presenter.loadRankList(4,FissionRewardItem::class.java)
        }

        // The listener is attached only if initViews has already built the adapter; with a null
        // adapter, row actions do nothing.
        rewardAdapter?.listener = object : SimpleRecyclerAdapter.ItemActionListener<FissionRewardItem> {
            override fun onItemClick(position: Int, item: FissionRewardItem?) {
            }

            override fun onItemAction(view: View?, action: String?, position: Int, item: FissionRewardItem?) {
                if(action=="receive"){
                    item ?: return
                    presenter.getStageReward(item.stageNum)
                }else if(action=="todo"){
                    openInviteFriend(activity)
                }
            }
        }
        now_make_money_tv.setOnClickListener {
            openInviteFriend(activity)
        }

    }

    override fun initData() {
        presenter.loadUserRankInfo(4, UserFissionRewardInfo::class.java)
    }

    override fun initViews() {
        emptyView.showLoading()
        emptyRecyclerView.setEmptyView(emptyView)
        rewardAdapter = activity?.let { FissionRewardAdapter(it) }
        rewardAdapter?.setData(rewardItems)
        emptyRecyclerView.setAdapter(rewardAdapter)
        loadingDialog = AppUtils.createLoadingDialog(context)

        //读取活动配置信息
        tracker.loadSystemConfig("FriendStageReward")


    }

    override fun createPresenter(): RankPresenter2<FissionRewardItem, UserFissionRewardInfo> {
       return RankPresenter2(this)
    }

    // Besides closing the dialog, this re-requests the user info, which also reloads the rank list
    // by way of showData.
    override fun hideLoading() {
        loadingDialog?.cancel()
        //展示自己的排名信息
        presenter.loadUserRankInfo(4,UserFissionRewardInfo::class.java)
    }

}
