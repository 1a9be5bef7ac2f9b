/*
 * Binds a WeChat account to the current user. A WeChat auth result arriving through onMsg is sent
 * to InfoPresenter, and the server's answer comes back to showInfo. A "SUCCESS" status posts a
 * user-refresh event and closes the screen, while "ALREADY_BINDING" opens a CommonDialog whose
 * text and button depend on userBindingWeChatTodo. loadingDialog is created in onInitUI, shown
 * when the bind request goes out, and cancelled at the end of every showInfo or onFailure call.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zx.core.code.activity.BaseActivity

import app.base.net.NetworkApi
import app.dialog.CommonDialog
import app.helper.KeyValue
import app.info.InfoPresenter
import app.info.InfoView
import app.logout.ChangeWxBindClickListener
import app.logout.MainNavigateClickListener
import app.logout.NoOpDialogListener
import app.net.core.AppUtils
import app.widget.dialog.LoadingDialog

import kotlinx.android.synthetic.main.activity_wx_bind.login_wx_ll
import kotlinx.android.synthetic.main.dialog_common.title_tv
import org.greenrobot.eventbus.EventBus

/**
 * 绑定微信
 */
class WxBindActivity: BaseActivity<NetworkApi<*, *>>(), InfoView
{
    override fun onInitUI()
    {
        setStatusBarLightMode(true)
        loadingDialog = LoadingDialog(this)
    }

    override fun onInitData()
    {

    }

    override fun onRegEvent()
    {
        login_wx_ll?.setOnClickListener(WxBindNoOpClickListener)
    }

    override fun getContentLayoutId(): Int = R.layout.activity_wx_bind

    override fun createPresenter(): NetworkApi<*, *> = InfoPresenter(this)

    override fun onMsg(data: KeyValue?)
    {
        super.onMsg(data)
        data?.let {
            // === compares references, so this branch runs only when the key is the same String
            // instance as this literal, not merely an equal string.
            if("USER_WX_RESULT" === it.key)
            {
                val resp = it.value
                // A value that is neither null nor a SendAuth.Resp is ignored; a null value passes
                // this check but then does nothing.
                if(resp == null || resp is SendAuth.Resp)
                {
                    resp?.let {
                        it as SendAuth.Resp
                        // errCode 0 is the WeChat SDK success code. Only in that case is the
                        // authorization code sent to the server for binding.
                        if(0 == it.errCode)
                        {
                            loadingDialog?.show()
                            (this.presenter as InfoPresenter?)?.let { it1 ->
                                it1.loadInfoBindingWechat(it.code)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 9000 closes this screen, whatever resultCode is.
        if(9000 == requestCode)
        {
            finish()
        }
    }

    override fun showInfo(jsonObject: JSONObject?)
    {
        if(jsonObject != null)
        {
            // A missing status or one not listed below shows nothing, but the loading dialog is
            // still cancelled at the end.
            when(jsonObject.getString("userBindingWeChatStatus"))
            {
                "SUCCESS" ->
                {
                    AppUtils.showDarkToastCenter("绑定成功！")
                    notifyBindSuccess()
                    finish()
                }
                "ALREADY_BINDING" ->
                {
                    when(jsonObject.getString("userBindingWeChatTodo"))
                    {
                        "DO_TASK" ->
                        {
                            // Builds the explanation from two counts; for example, maxFetchNum 5
                            // and fetchBalanceNum 3 give 您有5次, 目前还剩3次 and 需要5次内. fastjson's
                            // getIntValue yields 0 for a missing key.
                            val todo = StringBuilder("此微信已被其他账号绑定【您有")
                                .append(jsonObject.getIntValue("maxFetchNum"))
                                .append("次报名任务的机会（目前还剩")
                                .append(jsonObject.getIntValue("fetchBalanceNum"))
                                .append("次）")
                                .append("，需要").append(jsonObject.getIntValue("maxFetchNum"))
                                .append("次内报名任务完成悬赏金额共计大于1元，才可解绑老账号微信，此账号进行重新绑定】")
                                .toString()
                            // Grays the opening phrase, then colors the remaining count and 大于1元.
                            // The count phrase is rebuilt from the same fetchBalanceNum so it
                            // matches the text above exactly, for example （目前还剩3次）.
                            val message = AppUtils.applyForegroundColorToKeywords(todo, Color.parseColor("#8A8A8A"), "此微信已被其他账号绑定")
                                .let {
                                    AppUtils.applyForegroundColorToKeywords(it, Color.parseColor("#FF416A"),
                                            StringBuilder("（目前还剩")
                                                .append(jsonObject.getIntValue("fetchBalanceNum"))
                                                .append("次）").toString(), "大于1元")
                                }
                            val dialog = CommonDialog(getActivity())
                            dialog.textSize = 16F
                            dialog.buildMessageView()
                            // title_tv is looked up on the dialog's own view through the
                            // dialog_common synthetic import.
                            dialog.title_tv?.text = "该微信已被绑定"
                            dialog.message = message
                            dialog.buildMessageView()
                            dialog.setCancelText("")
                            dialog.setSubmitText("去做任务赚钱")
                            dialog.setOnClickListener(MainNavigateClickListener(this))
                            dialog.show()
                        }
                        "CONTINUE_BINDING" ->
                        {
                            AppUtils.applyForegroundColorToKeywords("此微信已被其他账号绑定【解绑老账号微信，此账号进行重新绑定】",
                                Color.parseColor("#8A8A8A"), "此微信已被其他账号绑定")
                                .let()
                                {
                                    val dialog = CommonDialog(getActivity())
                                    dialog.textSize = 16F
                                    dialog.buildMessageView()
                                    dialog.title_tv?.text = "该微信已被绑定"
                                    dialog.message = it
                                    dialog.buildMessageView()
                                    dialog.setCancelText("")
                                    dialog.setSubmitText("继续绑定此微信")
                                    dialog.setOnClickListener(ChangeWxBindClickListener(this, jsonObject))
                                    dialog.show()
                                }
                        }
                        "PROHIBIT" ->
                        {
                            // The message text comes straight from the server's "tips" field, and
                            // clicks go to NoOpDialogListener.
                            val tips: String = jsonObject.getString("tips")
                            val dialog = CommonDialog(getActivity())
                            dialog.textSize = 15F
                            dialog.buildMessageView()
                            dialog.title_tv?.text = "该微信已被绑定"
                            dialog.message = tips
                            dialog.buildMessageView()
                            dialog.setCancelText("")
                            dialog.setSubmitText("")
                            dialog.setOnClickListener(NoOpDialogListener)
                            dialog.show()
                        }
                    }
                }
            }
        }
        // Runs for every response, including null, so the spinner shown in onMsg is closed here.
        loadingDialog.cancel()
    }

    override fun onFailure(error: Int, msg: String?)
    {
        loadingDialog?.cancel()
        AppUtils.showErrorToastBottom(msg)
    }

    companion object
    {
        internal const val INITIAL_VALUE = 0
    }

    /** The WeChat account is bound: have the user's profile reloaded. */
    fun notifyBindSuccess()
    {
        EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
    }

    fun onBack(view: View)
    {
        // Takes a View so it can serve as a click handler; it only closes the screen.
        finish()
    }
}
