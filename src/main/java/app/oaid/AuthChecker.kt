/*
 * Runs two pre-publish checks for an activity; each shows the shared loading dialog first and
 * cancels it when the server answers. verifyIdentity loads user info through UserInfoPresenter and
 * passes it a PublishChecker. When invoked, the PublishChecker calls publishCheck and then either
 * reports success or opens a deposit payment dialog for the shortfall. checkIdCardRequirement
 * fetches the ID-card config and then either reports at once or shows an HTML prompt, whose button
 * and close handlers reach the caller through CheckCallbackHolder. Failures of the config and
 * publish-check requests are shown in an InfoDialog and never reach the caller's callback.
 */
package app.oaid

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.widget.TextView
import app.base.net.FailureCallback
import app.dialog.CommonDialog
import app.dialog.PayDialog
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import app.resource.ids.ViewIds
import app.userinfo.UserInfoPresenter
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.v2.mvp.V2ServiceApi
import java.math.BigDecimal

class AuthChecker(val activity: Activity) : ServicePresenter<FailureCallback>(NoOpListener) {
    /**
     * Set to a new presenter on every verifyIdentity call; it stays null until the first call.
     */
    private var verifier: UserInfoPresenter? = null
    /**
     * One loading dialog serves the whole checker. PublishCheckCallback reaches it through owner
     * so it can cancel it once publishCheck answers.
     */
    val loadingDialog: LoadingDialog2 = LoadingDialog(activity)

    fun verifyIdentity(callback: (Boolean) -> Unit) {
        loadingDialog?.show()
        // If service is null, nothing is requested.
        service?.let {
            // PublishChecker starts publishCheck only when invoked. Here it is only wrapped in
            // DialogResultCallback, so when it runs depends on that callback and on the user-info
            // load.
            val verifyCallback = PublishChecker(it,this, callback)

            verifier = UserInfoPresenter(DialogResultCallback(this, verifyCallback))

            verifier?.loadUserInfo()
        }
    }

    /*检查证件相关要求*/
    fun checkIdCardRequirement(callback: (Boolean, Boolean, Boolean) -> Unit) {
        loadingDialog?.show()
        service?.let {
            // The observer also implements CheckCallbackHolder, so the prompt's listeners, which
            // receive it as this, can reach the checker and the caller's callback.
            AppUtils.subscribeBitmapAsync(it.getIdCardConfig(), object : ResponseObserver<Any?>(), CheckCallbackHolder {
                override val owner = this@AuthChecker
                override val callback = callback

                override fun onSuccess2(o: Any?) {
                    val result = o as JSONObject?
                    /*需要身份证照片时弹窗，内容为配置的tips值（可能是html）*/
                    loadingDialog?.cancel()
                    // A null body stops here after the loading dialog is cancelled, and the
                    // callback is not called.
                    result?.let {
                        val isOpen = it.getBooleanValue("isOpen") //是否开启
                        val isForce = it.getBooleanValue("isForce") //是否强制上传
                        val tips = it.getString("tips") ?: "" //用户提示信息
                        val isNeedCardPhoto =
                            it.getBooleanValue("isNeedCardPhoto") //是否需要用户提供身份证照片
                        // The prompt appears only when both flags are set. For example, isOpen
                        // true with isNeedCardPhoto false reports (isForce, false, false) without
                        // showing any dialog.
                        if (isOpen && isNeedCardPhoto) {
                            val dialog1 = CommonDialog(activity)
                            val title_tv = dialog1.findViewById<TextView>(ViewIds.title_tv)
                            title_tv?.text = "说明"
                            dialog1.maxHeightDp = 250
                            dialog1.textSize = 14F
                            dialog1.buildMessageView()
                            dialog1.message = Html.fromHtml(tips)
                            dialog1.buildMessageView()
                            dialog1.setSubmitText("去提交")
                            dialog1.setCancelText("")
                            // RealNameClickListener and ForceRefreshAction decide what happens on
                            // submit and on close. Both receive isForce, this observer and the
                            // config object.
                            val callbackAction = RealNameClickListener(dialog1,isForce,this,it)
                            dialog1.setOnClickListener(callbackAction)
                            dialog1.onCloseCallback = ForceRefreshAction(isForce,this,it)
                            dialog1.show()
                        } else {
                            callback.invoke(isForce, false, false)
                        }
                    }

                }

                // The server message is shown, and the caller's callback is not invoked on
                // failure.
                override fun onFailure2(code: Int, message: String) {
                    loadingDialog?.cancel()
                    val dialog = InfoDialog(activity)
                    dialog.setContent(message)
                    dialog.show()
                }
            })
        }

    }

    /** What the ID-photo prompt's buttons report to: the checker and the caller's callback (isForce, went to submit, closed). */
    interface CheckCallbackHolder {
        val owner: AuthChecker
        val callback: (Boolean, Boolean, Boolean) -> Unit
    }

    /**
     * Given to the presenter as its failure callback, so error display is left to each request's
     * own observer.
     */
    object NoOpListener : FailureCallback {
        override fun onFailure(code: Int, message: String) {
            // 不做任何操作
        }
    }

    /**
     * Implements () -> Unit, so it can be passed wherever a no-argument action is expected. The
     * outcome of the check goes to onCheck.
     */
    class PublishChecker(
        private val api: V2ServiceApi,
        val owner: AuthChecker,
        val onCheck: (Boolean) -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            AppUtils.subscribeBitmapAsync(api.publishCheck(null),
                PublishCheckCallback(this)
            )
        }

        class PublishCheckCallback(val checker: PublishChecker) :
            ResponseObserver<Any?>() {
            /**
             * On failure, only the message is shown and onCheck is not called.
             */
            override fun onFailure2(code: Int, message: String) {
                checker.owner.loadingDialog.cancel()
                val dialog = InfoDialog(checker.owner.activity)
                dialog.setContent(message)
                dialog.show()
            }

            override fun onSuccess2(o: Any?) {
                //needCreditMoney
                val result = o as JSONObject?
                checker.owner.loadingDialog.cancel()
                // A null body ends here after the loading dialog is cancelled.
                result?.let {
                    val needMoney = result.getBigDecimal("needCreditMoney")
                    // A missing or zero requirement passes at once.
                    if (needMoney == null || needMoney.toDouble() == 0.0) {
                        checker.onCheck(true)
                    } else {
                        //弹出支付弹窗,提示用户支付差额
                        val currentCreditMoney = App.userInfo?.creditMoney
                        //当前保证金额大于所需保证金额,无需支付，否则支付差额
                        if (currentCreditMoney != null && BigDecimal(currentCreditMoney).toDouble() >= needMoney.toDouble()) {
                            // The comparison is done on doubles, and equal amounts pass. For
                            // example, a requirement of 100 with a current deposit of "100"
                            // reports true.
                            checker.onCheck(true)
                        } else {
                            // Example: a requirement of 100 with a current deposit of "30" gives
                            // 70. Without user info, the whole 100 is charged.
                            val payDiff = needMoney.subtract(BigDecimal(currentCreditMoney ?: "0"))
                            val payMessage = AppUtils.buildClickableText(
                                "为了保障用户权益，您需要支付保证金后才能发布任务，保证金全额可退，" +
                                        "详情请阅读《保证金规则说明》。", RulesClickListener(this,it), "《保证金规则说明》"
                            )


                            // This method itself only ever reports true. On the payment path, the
                            // result is left to PayCreditAction, which receives this observer and
                            // the response.
                            val payAction = PayCreditAction(this,it)

                            val payDialog = PayDialog(
                                checker.owner.activity,
                                "保证金支付",
                                payDiff,
                                null,
                                null,
                                payAction
                            )
                            payDialog.setTitleText("保证金支付")
                            payDialog.needsVerify = false
                            payDialog.balanceEnabled = false
                            // The rules title inside the tip is clickable through
                            // RulesClickListener and is coloured wherever the keyword matches.
                            payDialog.setTips(
                                AppUtils.applyForegroundColorToKeywords(
                                    payMessage!!,
                                    Color.parseColor("#4DABFF"),
                                    "《保证金规则说明》"
                                )
                            )
                            payDialog.show()
                        }
                    }
                }
            }
        }
    }
}
