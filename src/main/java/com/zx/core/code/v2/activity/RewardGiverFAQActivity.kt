/*
 * Shows a reward-giver FAQ for one task: the "FAQ" extra is parsed as a JSON array into faqList
 * and shown in an expandable list, and the serializable "task" extra supplies the header text and
 * the share target. It has no presenter and loads nothing from the network.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.entity.Task
import app.base.net.NetworkApi
import app.feed.adapter.FaqExpandableAdapter2
import app.helper.AppHelper
import app.net.core.AppUtils.throttleClick
import app.resource.ids.ViewIds

class RewardGiverFAQActivity : BaseActivity<NetworkApi<*, *>>() {
    private var viewCache: HashMap<Int, View?>? = null
    private val faqList =  arrayListOf<JSONObject>()
    override fun getContentLayoutId(): Int {
        return R.layout.activity_reward_giver_faq
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onInitData() {

    }
    private lateinit var rewardFaqAdapter: FaqExpandableAdapter2
    @SuppressLint("SetTextI18n")
    override fun onInitUI() {
        // Parsed entries are added to faqList rather than replacing it, and each element becomes
        // one group of the adapter.
        faqList.addAll( JSON.parseArray(intent.getStringExtra("FAQ"), JSONObject::class.java))
        task = intent.getSerializableExtra("task") as Task
        task?.also {
            (findViewCached(ViewIds.tips_tv) as TextView?)?.also { textView ->
                textView.text = "任务名称：${it.name}        任务编号：${it.id}"
            }
        }
        rewardFaqAdapter = FaqExpandableAdapter2(this)
        rewardFaqAdapter.data =  faqList
        (findViewCached(ViewIds.listview) as ExpandableListView?)?.also {
            it.setAdapter(rewardFaqAdapter)
        }
        // Every group is opened at start, so three FAQ entries expand groups 0, 1 and 2.
        for (index in 0 until faqList.size) {
            (findViewCached(ViewIds.listview) as ExpandableListView?)?.expandGroup(index)
        }
    }
    /**
     * Set in onInitUI and read by the chat button, so a click relies on onInitUI having run first.
     */
    var task: Task? = null
    override fun onRegEvent() {
        findViewCached(ViewIds.back)?.also { it.throttleClick {finish() } }
        findViewCached(ViewIds.goto_chat_tv)?.also { it.throttleClick {
            // The task owner's id is passed as a string, and the screen closes once sharing has
            // started.
            AppHelper.shareTask(activity,(""+task!!.userId),task, 2)
            finish()
        } }
    }

    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
