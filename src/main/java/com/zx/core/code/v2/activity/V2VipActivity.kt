/*
 * Builds the VIP membership screen: a header with avatar, level name and expiry date, plus a
 * tabbed pager. onInitData starts several async loads: the "MemberTab" config, enterprise info,
 * device info and a notice list. Each load stores its result in a field (enterprise, invalidTime
 * or vipPermits) and calls notifyDataSetChanged on the shared pagerAdapter. showArray stores the
 * level list, fills the header and attaches the pager. EventBus KeyValue messages refresh the
 * header or request enterprise info again, and the DetailView callbacks close the loading dialog
 * opened by release.
 */
package com.zx.core.code.v2.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sysaro.android.zxlib.view.CircleImageView
import com.qmuiteam.qmui.widget.QMUITabSegment
import com.yjhb.android.feibang.App
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.v2.entity.Enterprise
import app.oaid.ConfigManager
import app.helper.KeyValue
import app.task.model.NoticeType
import app.detail.DetailPresenter
import app.detail.DetailView
import app.feedback.presenter.EnterprisePresenter
import app.feedback.presenter.JsonListPresenter
import app.feedback.presenter.SystemConfigPresenter2
import app.main.view.EnterpriseView
import app.main.view.JsonArrayView
import app.base.net.ResultCallback
import app.net.core.AppUtils
import app.net.core.DateUtils
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class V2VipActivity : BaseActivity<DetailPresenter>(), JsonArrayView, DetailView {
    override fun createPresenter(): DetailPresenter {
        return DetailPresenter(this)
    }

    /**
     * Shows the loading dialog; onSuccess and onFailure both cancel it.
     */
    override fun release() {
        loadingDialog.show()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_v2_vip
    }

    var vipList: JSONArray? = null
    var invalidTime: Date? = null
    var enterprise: Enterprise? = null
    /**
     * Built lazily, so the presenter is first created when onInitData asks for the config.
     */
    val service by lazy { SystemConfigPresenter2(this) }
    /**
     * The callback stores the enterprise and tells the pager to redraw; a failed request is
     * ignored and the previous value stays.
     */
    val enterpriseService by lazy {
        EnterprisePresenter(object : EnterpriseView {
            override fun showEnterprise(info: Enterprise?) {
                enterprise = info
                pagerAdapter.notifyDataSetChanged()
            }

            override fun onFailure(pageIndex: Int, msg: String) {

            }
        })
    }

    /**
     * Runs on the main thread because the handlers touch views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMsg(msg: KeyValue) {
        if (msg.key == "USER_UPDATE_OK") {
            refreshVipInfo()
        }
        if (msg.key == "REQUEST_USER_UPDATE") {
            enterpriseService.requestBySubscribe()
        }
    }

    fun refreshVipInfo() {
        // Any exception, such as a missing view, is swallowed, so the header may be only partly
        // updated.
        try {
            App.e?.apply {
                Glide.with(this@V2VipActivity)
                    .load(avatar)
                    .apply(RequestOptions().placeholder(R.drawable.ic_head_image))
                    .into(findViewById<CircleImageView>(R.id.user_head_iv))

                // Show the name of the level matching the user's VIP level, else the default label
                vipList?.let {
                    // Takes the first entry whose content.vipLevel equals the user's level. If the
                    // last index is reached with no match, the default label is shown. For
                    // example, with levels [1,2] and a user at level 3, neither entry matches and
                    // index 1 sets the default. An empty list sets no label. fastjson's
                    // getIntValue gives 0 for a missing key, so such an entry matches a level-0
                    // user.
                    for (index in 0 until it.size) {
                        val content = it.getJSONObject(index)?.getJSONObject("content")
                        val vipLv = content?.getIntValue("vipLevel")
                        if (vipLv != null && vipLv == vipLevel) {
                            findViewById<TextView>(R.id.user_type_tv)?.let { tv ->
                                tv.text = content?.getString("name")
                            }
                            break
                        }
                        if (index == it.lastIndex) {
                            findViewById<TextView>(R.id.user_type_tv)?.let { tv ->
                                tv.text = "普通会员"
                            }
                        }
                    }
                }


                // Level 0 is treated as having no expiry; other levels show vipEndTime formatted
                // as a date.
                if (vipLevel == 0) {
                    findViewById<TextView>(R.id.expired_date_tv).text = "到期时间：无"
                } else {
                    findViewById<TextView>(R.id.expired_date_tv).text =
                        "到期时间：" + DateUtils.formatMillis(vipEndTime.time, "yyyy年MM月dd日")
                }

            }
        } catch (e: Exception) {
        }

    }

    override fun showObject(info: JSONObject?) {

    }

    /**
     * Holds the comma-split vipPermit string; for example, "a,b" becomes [a, b].
     */
    val vipPermits = arrayListOf<String>()

    override fun onInitData() {
        service.loadSystemConfig("MemberTab")

        enterpriseService.requestBySubscribe()
        // Calls the no-argument "getMultipleDeviceInfo" service. A null result is ignored;
        // otherwise invalidTime is stored and the pager is redrawn.
        ConfigManager.client.invokeService<JSONObject?>(
            "getMultipleDeviceInfo",
            arrayOf<Class<*>>(),
            arrayOf<Any>(),
            { result: JSONObject? ->
                result?.let {
                    invalidTime = it.getDate("invalidTime")
                    pagerAdapter.notifyDataSetChanged()
                }
            }
        )

        JsonListPresenter(object : ResultCallback<ArrayList<JSONObject>?> {
            override fun onSuccess(info: ArrayList<JSONObject>?) {
                @Suppress("UNCHECKED_CAST")
                (info as ArrayList<JSONObject>?)?.let {
                    // Only the last object in the list is read; an empty or null list changes
                    // nothing.
                    val jo = it.lastOrNull() ?: return@let
                    val vipPermit = jo.getString("vipPermit")
                    // A missing vipPermit keeps the previous permits instead of clearing them.
                    if (vipPermit != null) {
                        vipPermits.clear()
                        vipPermits.addAll(vipPermit.split(","))
                        pagerAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun release() {

            }

            override fun onFailure(pageIndex: Int, msg: String) {

            }

        }).requestBySubscribe(NoticeType.MULTIPLE_DEVICE_LOGIN)
    }


    override fun onInitUI() {
        findViewById<QMUITabSegment>(R.id.tabLayout)?.setDefaultNormalColor(resources.getColor(R.color.color_nav_text))
        findViewById<QMUITabSegment>(R.id.tabLayout)?.setDefaultSelectedColor(resources.getColor(R.color.white))
    }


    override fun showArray(list: JSONArray?) {
        vipList = list
        refreshVipInfo()
        // The adapter is attached only once the level list arrives, and the tab segment is then
        // bound to that pager.
        findViewById<ViewPager>(R.id.viewpager)?.adapter = pagerAdapter
        findViewById<QMUITabSegment>(R.id.tabLayout)
            ?.setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))


    }

    /**
     * One adapter instance, so notify calls made before showArray attaches it still reach the same
     * object.
     */
    val pagerAdapter: PagerAdapter = VipPagerAdapter(this)


    override fun onRegEvent() {
        findViewById<FrameLayout>(R.id.back)?.setOnClickListener {
            finish()
        }

    }

    override fun onSuccess(info: Any?) {
        loadingDialog.cancel()
        // Posting REQUEST_USER_UPDATE lets subscribers, including eventMsg here, request the
        // enterprise info again.
        EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
        AppUtils.showDoneToastBottom("开通成功！")
    }

    override fun onFailure(pageIndex: Int, msg: String) {
        loadingDialog.cancel()
        AppUtils.showInfoToastBottom(msg)
    }
}
