/*
 * Shows the blacklist and one user's row with a button that adds or removes that user. onInitUI
 * reads userId and binds the shared blacklist list to the adapter. onInitData asks the IM SDK for
 * the blacklist; showFriendList stores it and then requests the user's profile. showUserProfile
 * uses the stored list to pick the button's label and action. After any add or remove,
 * onBlacklistUpdated restarts the whole chain, so the list and button always come from a fresh
 * fetch.
 */
package com.zx.core.code.activity
import com.yjhb.android.feibang.R

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.SimpleRecyclerAdapter
import app.base.net.NetworkApi
import app.list.FriendListAdapter
import app.mvp.friend.BlacklistPresenter
import app.mvp.friend.FriendProfilesCallback
import app.mvp.friend.FriendView
import app.mvp.friend.UserProfileCallback
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.CircleImageView
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.sysaro.android.zxlib.view.EmptyView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo

class BlacklistActivity : BaseActivity<NetworkApi<*, *>>(), FriendView {

    private val adapter = FriendListAdapter(this@BlacklistActivity)
    /**
     * onInitUI hands this same instance to the adapter, so clearing and refilling it and then
     * calling notifyDataSetChanged updates the list in place.
     */
    private val blacklist: ArrayList<V2TIMUserFullInfo> = ArrayList<V2TIMUserFullInfo> ()
    /**
     * Comes from the "userId" intent extra. If it is null, the profile lookup is skipped and the
     * single-user row is never filled.
     */
    var userId: String ? = null

    override fun getContentLayoutId(): Int = R.layout.blacklist_activity

    override fun showLoading() = loadingDialog.show()

    /**
     * 黑名单刷新后，再查询当前用户的资料
     */
    override fun showFriendList(list: List<V2TIMUserFullInfo>) {
        blacklist.clear()
        blacklist.addAll(list)
        // The profile is queried only after the blacklist is stored, because showUserProfile
        // checks membership against it.
        userId?.let { V2TIMManager.getInstance().getUsersInfo(listOf(it), UserProfileCallback(presenter as BlacklistPresenter)) }
    }

    override fun showUserProfile(info: V2TIMUserFullInfo) {
        getViewById(ViewIds.item_blacklist)!!.visibility = View.VISIBLE
        Glide.with(this).load(info.faceUrl).error(R.mipmap.ic_launcher).into(getViewById(ViewIds.head_iv) as CircleImageView)
        (getViewById(ViewIds.name_tv) as TextView).text = if (info.nickName != null && info.nickName != "") info.nickName else info.userID
        // Linear scan by userID. For example, with a blacklist holding ids a and b and info.userID
        // b, the flag becomes true, so the button reads "移除" and carries a type 0 (remove)
        // listener.
        var isInBlackList = false
        for(ignoredUser in blacklist){
            if(ignoredUser.userID == info.userID) isInBlackList =true
        }
        if(isInBlackList){
            (getViewById(ViewIds.state_tv) as TextView).text = "移除"
            (getViewById(ViewIds.state_tv) as TextView).setOnClickListener(BlacklistActionListener(0, this@BlacklistActivity))
        }else{
            (getViewById(ViewIds.state_tv) as TextView).text = "加入"
            (getViewById(ViewIds.state_tv) as TextView).setOnClickListener(BlacklistActionListener(1, this@BlacklistActivity))
        }
        (getViewById(ViewIds.emptyView) as EmptyView).getEmptyTipsTv().setTextColor(Color.parseColor("#AAAAAA"))
        (getViewById(ViewIds.emptyView) as EmptyView)?.showTipsWithoutReload("黑名单空空如也哦~~")
        // The data was already replaced in showFriendList; the list is redrawn only now, once the
        // profile row is set.
        adapter.notifyDataSetChanged()
    }

    /**
     * 1 means the user was blacklisted and 2 means removed; any other value only closes the
     * dialog. Either way the data is reloaded so the button label matches the new state.
     */
    override fun onBlacklistUpdated(any: Int) {
        loadingDialog.cancel()
        when (any) {
            1 -> {
                AppUtils.showLightToastBottom("已拉黑")
            }
            2 -> {
                AppUtils.showLightToastBottom("已移除")
            }
        }
        onInitData()
    }

    override fun createPresenter(): NetworkApi<*, *> {
        // Other methods cast presenter to BlacklistPresenter, which depends on this factory.
        return BlacklistPresenter(this)
    }

    override fun onFailure(code: Int, message: String?) {
        AppUtils.showLightToastBottom(message)
        loadingDialog.cancel()
    }

    override fun onInitData() {
        (getViewById(ViewIds.emptyView) as EmptyView).showLoading()

        // Results reach showFriendList through FriendProfilesCallback wrapping the presenter.
        V2TIMManager.getFriendshipManager().getBlackList(FriendProfilesCallback(presenter as BlacklistPresenter))
    }

    override fun onInitUI() {
        userId = intent.getStringExtra("userId")

        (getViewById(ViewIds.emptyRecyclerView) as EmptyRecyclerView).setEmptyView(getViewById(ViewIds.emptyView) as EmptyView)
        (getViewById(ViewIds.emptyRecyclerView) as EmptyRecyclerView).setAdapter(adapter)


        // Shares the list field with the adapter rather than copying it.
        adapter.data = blacklist
    }

    override fun onRegEvent() {
        adapter.listener = object : SimpleRecyclerAdapter.ItemActionListener<V2TIMUserFullInfo>{
            override fun onItemClick(position: Int, data: V2TIMUserFullInfo?) {
                val userInfo = data as V2TIMUserFullInfo?
            }

            override fun onItemAction(v: View?, action: String?, position: Int, data: V2TIMUserFullInfo?) {
                val userInfo = data as V2TIMUserFullInfo?
                when (action) {
                    "state" -> {
                        // The "state" action on a row removes that row's user through the
                        // presenter.
                        userInfo?.userID?.let { (presenter as BlacklistPresenter).removeFromBlacklist(it) }
                    }
                }
            }
        }

        (getViewById(ViewIds.emptyView) as EmptyView).setOnReloadClickListener(object : EmptyView.OnReloadClickListener{
            override fun onReloadClick(v: EmptyView?) {
                // Reloads the full chain, the same as the first load.
                onInitData()
            }
        })

        (getViewById(ViewIds.back) as? FrameLayout)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun showLoadError(code: Int, message: String?) {
        // A failed load empties the shared list so the empty view's error tips are shown with no
        // stale rows.
        blacklist.clear()
        adapter.notifyDataSetChanged()
        (getViewById(ViewIds.emptyView) as EmptyView).showTips(message, true)
    }

    private var mViewCache: HashMap<Int, View>? = null

    /**
     * Looks up views lazily and caches them by id. A lookup that returns null is stored as null
     * and counts as a miss, so it is searched again on the next call.
     */
    fun getViewById(resId: Int): View? {
        if (mViewCache == null) {
            mViewCache = HashMap()
        }
        var contentView: View? = mViewCache!![resId]
        if (contentView == null) {
            contentView = findViewById(resId)
            mViewCache!![resId] = contentView
        }
        return contentView
    }

}
