/*
 * Checks an ID number against the server and reports through resultCallback whether it may be
 * used. checkIdCard shows a loading dialog, calls the checkIdCard service with the number, and
 * maps permitUse and exist to one of three outcomes: true, a rebind prompt with false, or a ban
 * notice with false. The ban notice reuses a prompt dialog that is built once in init.
 */
package app.oaid

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import app.dialog.CommonDialog
import app.feedback.presenter.ServiceInvoker
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.dialog.InfoDialog

/**
 * 身份证校验
 */
class IdCardVerifier(val context: Activity, private val resultCallback : (Boolean)-> Unit){
    /**
     * Services are called by method name, parameter types and arguments rather than through a
     * typed API.
     */
    private val presenter = ServiceInvoker()
    private var loadingDialog2: LoadingDialog2 ? = null
    private var dialog: CommonDialog? = null
    init {
        loadingDialog2 = LoadingDialog(context)
        // Built once with the title "提示" and empty button texts. checkIdCard reuses it for the
        // banned case and sets only its message.
        dialog = CommonDialog(context)
        dialog!!.textSize = 16F
        dialog!!.buildMessageView()
        dialog!!.setCancelText("")
        dialog!!.setSubmitText("")
        val title_tv = dialog!!.findViewById<TextView>(ViewIds.title_tv)
        title_tv?.text = "提示"
        val hnDialog = InfoDialog(context)
        hnDialog.title_tv?.text = ""
        hnDialog.content_tv?.text = ""
        hnDialog.setContentGravity(Gravity.CENTER)
    }

    fun checkIdCard(idCard: String) {
        loadingDialog2?.show()
        presenter.invokeService(
            "checkIdCard",
            arrayOf(String::class.java),
            arrayOf(idCard),
            { result: JSONObject? ->
                loadingDialog2?.cancel()
                //{"exist": true, "permitUse": true}
                result?.let{
                    // A null result ends after the loading dialog is cancelled, without calling
                    // resultCallback. permitUse false decides the outcome regardless of exist.
                    // permitUse true with exist false is the only case reported as true.
                    if(it.getBooleanValue("permitUse")){//允许使用
                        if(it.getBooleanValue("exist")){
                            //已被其他账号使用
                            val dialog = CommonDialog(context)
                            val title_tv = dialog.findViewById<TextView>(ViewIds.title_tv)
                            title_tv?.text = "认证失败"
                            dialog.setSubmitText("去绑定")
                            dialog.message = "该身份信息已被其他账号绑定，若您确认继续绑定此身份信息，之前的账号将自动解绑，是否继续绑定？"
                            dialog.buildMessageView()
                            // ChangeAuthClickListener receives this verifier. False is reported
                            // immediately, before the user answers the dialog.
                            dialog.setOnClickListener (ChangeAuthClickListener(this))
                            dialog.show()
                            resultCallback.invoke(false)
                        }else{
                            resultCallback.invoke(true)
                        }
                    }else{//不允许使用，拦截
                        dialog?.setCancelText("")
                        dialog?.setSubmitText("")
                        dialog?.message = "身份信息已被其他账号绑定（该账号存在违规操作，已被封禁），请绑定其他实名信息，禁止再出现违规操作，否则将封号处理，感谢您的配合。"
                        dialog?.buildMessageView()
                        dialog?.show()
                        resultCallback.invoke(false)
                    }
                }
            }
        ) { code: Int, info: String? ->
            loadingDialog2?.cancel()
            // A request failure shows the server info and reports false.
            AppUtils.showInfoDialog(context, info)
            resultCallback.invoke(false)
        }
    }


}
