/*
 * Shows a list of common questions and lets the user go on to a support chat. The question list
 * and the support context come from the launching intent: the "FAQ" JSON array, the id and type,
 * the working-hours flags and the work time. The questions are shown in an expandable list with
 * its first group opened. Tapping the contact button starts EditMsgActivity with that context and
 * then closes this screen. The tap is refused with a toast when the time is outside working hours
 * and off-hours contact is not permitted. The CustomerServiceView callbacks only show or cancel
 * the loading dialog and show failure messages.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.content.Intent
import app.base.net.NetworkApi
import app.net.core.showLightLongToastBottom
import app.net.core.showLightToastCenter
import app.net.core.throttleClick
import app.mvp.service.CustomerServiceView
import app.feed.adapter.FaqExpandableAdapter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_faq.*

class FAQActivity : BaseActivity<NetworkApi<*, *>>(), CustomerServiceView {

    //本地问题列表
    private val faqList: ArrayList<JSONObject> = arrayListOf()

    //问题适配器
    private lateinit var faqAdapter: FaqExpandableAdapter

    //传入的id
    private var itemId = 0

    //类型
    private var itemType = 0

    //是否在工作时间内
    private var inWorking = false

    //是否允许非工作时间咨询
    private var permitNoWork = false

    //工作时间
    private var workTime: String? = ""

    @SuppressLint("SetTextI18n")
    override fun onInitUI() {

        // Each element of the "FAQ" JSON array string becomes a JSONObject appended to faqList.
        faqList.addAll(JSON.parseArray(intent.getStringExtra("FAQ"),
            JSONObject::class.java))

        // Missing extras fall back to 0 or false, but workTime is left null when "workTime" is
        // absent.
        itemId = intent.getIntExtra("id", 0)
        itemType = intent.getIntExtra("type", 0)
        inWorking = intent.getBooleanExtra("inWorking", false)
        permitNoWork = intent.getBooleanExtra("isPermitNoWork", false)
        workTime = intent.getStringExtra("workTime")

        //声明本地常见问题列表适配器
        faqAdapter = FaqExpandableAdapter(this).apply {

            // The adapter is given faqList itself, so it reads the same list filled above.
            data = faqList
        }

        listview?.setAdapter(faqAdapter)
        listview?.expandGroup(0)
    }

    override fun onInitData() {

    }

    override fun onRegEvent() {

        //返回
        back?.throttleClick { finish() }

        //联系客服
        goto_chat_tv?.throttleClick {

            // The tap is blocked only when both flags are false; for example, inWorking=false with
            // permitNoWork=true still opens the chat.
            if (!inWorking && !permitNoWork) {
                showLightLongToastBottom("请在工作时间联系客服哦~")
                return@throttleClick
            }

            //客服页面
            startActivity(Intent(this, EditMsgActivity::class.java).apply {

                // The chat screen receives the same id, type, inWorking and workTime values this
                // screen was started with.
                putExtra("id", itemId)
                putExtra("type", itemType)
                putExtra("inWorking", inWorking)
                putExtra("workTime", workTime)
            })
            // Finishing here means returning from the chat does not come back to this screen.
            finish()
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {

        return null
    }

    override fun getContentLayoutId(): Int {

        return R.layout.activity_faq
    }

    // Both result callbacks cancel the loading dialog; a failure also shows its message in a
    // centered toast.
    override fun onSuccess(response: String?) {

        loadingDialog.cancel()
    }

    override fun onFailure(code: Int, message: String?) {

        loadingDialog?.cancel()
        showLightToastCenter(message)
    }

    override fun showLoading() {

        loadingDialog?.show()
    }

    override fun showServiceList(list: ArrayList<JSONObject>?) {

    }
}
