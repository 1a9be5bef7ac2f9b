package com.zx.core.code.v2.activity.rule

import android.text.Html
import android.view.View
import android.widget.TextView
import app.base.net.NetworkApi
import app.feedback.presenter.SystemConfigPresenter2
import app.main.view.JsonArrayView
import app.net.core.showLightLongToastBottom
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity

/** A reward's rules: the "rule" text of the reward's system config. */
abstract class V2RuleActivity(private val configType: String, private val titleText: String) :
    BaseActivity<NetworkApi<*, *>>(), JsonArrayView {

    override fun getContentLayoutId(): Int = R.layout.activity_v2_rule

    override fun createPresenter(): NetworkApi<*, *> = SystemConfigPresenter2(this)

    override fun onInitUI() {
        findViewById<TextView>(R.id.title_tv).text = titleText
    }

    override fun onRegEvent() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
    }

    override fun onInitData() {
        (presenter as SystemConfigPresenter2).loadSystemConfig(configType)
    }

    override fun showObject(result: JSONObject?) {
        findViewById<TextView>(R.id.rule_tv).text = Html.fromHtml(result?.getString("rule") ?: "")
    }

    override fun showArray(result: JSONArray?) {}

    override fun onFailure(code: Int, msg: String?) {
        showLightLongToastBottom(msg)
    }
}
