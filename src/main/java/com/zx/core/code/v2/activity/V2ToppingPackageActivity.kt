/*
 * Lists purchasable top-placement packages, shows purchase notes, and runs payment for an order.
 * initContent builds the notes text with coloured keywords and clickable rule links. onInitData
 * shows the loading dialog, creates the order helper, and asks for the "TaskTopConfig" system
 * config, whose "tips" HTML replaces those notes. refresh and onMsg ask the presenter for the
 * "TOP" list, and showItems renders one row per package. showObject handles an order response:
 * with "tradeInfo" it runs PayManager, and without it the purchase counts as done at once.
 * onResume re-checks pending package orders, and onTouch lets a view be dragged once it moves more
 * than 10 pixels.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.ToppingRecordActivity

import app.base.net.NetworkApi
import app.model.enums.VipPackageType
import app.feedback.presenter.SystemConfigPresenter2
import app.feedback.presenter.TypedListPresenter
import app.main.view.JsonArrayView
import app.main.view.JsonListSingleView
import app.image.PayManager
import app.task.model.PayType
import app.oaid.DomainConfig
import app.oaid.OrderPayPresenter
import app.helper.AppHelper
import app.helper.KeyValue
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.net.core.OnTextClickListener
import app.resource.ids.ViewIds
import app.image.sizeA
import app.logout.ToppingLineLayoutFactory
import com.yjhb.android.feibang.App

import kotlin.math.abs

import org.sufficientlysecure.htmltextview.HtmlTextView

import org.greenrobot.eventbus.EventBus

/**
 * 置顶包
 */
class V2ToppingPackageActivity : BaseTitleActivity<TypedListPresenter>(), JsonListSingleView, View.OnTouchListener {
    /**
     * Created in onInitData, so it is null before that; onResume and the payment callback skip it
     * while null.
     */
    private var tradeHelper: OrderPayPresenter? = null
    override fun showItems(list: ArrayList<JSONObject>?) {
        // The dialog is dismissed on every response, a null list included.
        loadingDialog!!.cancel()
        if (list != null) {
            if (list.isEmpty()) {
            }
            // one line per package: hours, VIP price, price, buy
            listLayout.removeAllViews()
            // The factory is built once with the user's VIP level (0 when there is no user info),
            // sizeA, this activity and the whole list, then called per item; the views are removed
            // above, so a reload replaces rows instead of appending.
            val lineOf = ToppingLineLayoutFactory(App.userInfo?.vipLevel ?: 0, sizeA, this, list)
            list.forEach { listLayout.addView(lineOf(it)) }
        }
    }

    /**
     * Set in initViews from initContent; showItems touching it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var listLayout: LinearLayout

    private fun initViews() {
        listLayout = findViewById(ViewIds.content_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_package
    }

    override fun createPresenter(): TypedListPresenter {
        return TypedListPresenter(this)
    }

    override fun initContent() {
        initViews()
        titleLayout.setTitle("置顶包")
        val infoStr: String = "购买须知* \n1、置顶包购买后不支持退订，请确认后购买；若您不是悬赏主，请谨慎购买！\n" +
                "2、置顶包有效期1年，过期失效，请及时使用；\n\n置顶的作用：适用于悬赏主，提高悬赏任务曝光（同时使用置顶+刷新，效果更佳，详情可查看《优化推广规则》）。\n" +
                "为方便悬赏主，置顶使用后，若暂停任务，《使用未消耗，剩余置顶退回规则》查看。"
        // Steps are layered: the two headings turn red, then the two bracketed titles become click
        // spans, then those titles turn blue, each step wrapping the previous CharSequence.
        val infoText: CharSequence = AppUtils.applyForegroundColorToKeywords(infoStr, Color.parseColor("#FC2E2E"), "购买须知*", "置顶的作用：")
        val infoLink: CharSequence = AppUtils.applyClickSpan(infoText, object : OnTextClickListener {
            // target is the keyword that was tapped; the first opens a web page, the second an H5
            // page, and any other is ignored.
            override fun onTextClick(target: String?, start: Int) {
                if (target == "《优化推广规则》") {
                    AppHelper.openWebView(getActivity(), "https://${DomainConfig.appDomain}/html/optimization_promotion.html", "优化推广")
                } else if (target == "《使用未消耗，剩余置顶退回规则》") {
                    AppHelper.openH5Page(activity, "pages/refund/topreturnillustrate", null)
                }
            }
        }, "《优化推广规则》", "《使用未消耗，剩余置顶退回规则》")
        //然后前景色
        val infoColorText: CharSequence = AppUtils.applyForegroundColorToKeywords(infoLink, Color.parseColor("#0197FF"), "《优化推广规则》", "《使用未消耗，剩余置顶退回规则》")
        val depictTv: TextView? = findViewById<HtmlTextView>(ViewIds.depict_tv)
        if (depictTv != null) {
            // Without LinkMovementMethod the click spans would not react to taps.
            depictTv.movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<HtmlTextView>(ViewIds.depict_tv)?.text = infoColorText
    }

    override fun onInitData() {
        loadingDialog!!.show()
        tradeHelper = OrderPayPresenter(this)
        if (tradeHelper != null) {
            tradeHelper!!.cancelable = false
        }
        (infoCallback as SystemConfigPresenter2?)?.loadSystemConfig("TaskTopConfig")
    }

    /**
     * Built at construction; only showObject acts, and array results and failures are ignored.
     */
    private val infoCallback: SystemConfigPresenter2 = SystemConfigPresenter2(object : JsonArrayView {
        override fun showArray(arr: JSONArray?) {

        }

        override fun showObject(obj: JSONObject?) {
            if (obj != null) {
                findViewById<HtmlTextView>(ViewIds.depict_tv)?.visibility = View.VISIBLE
                // Replaces the local notes with the server "tips" HTML, and tapped links open in a
                // web view.
                findViewById<HtmlTextView>(ViewIds.depict_tv)?.setHtml(obj.getString("tips"))
                findViewById<HtmlTextView>(ViewIds.depict_tv)?.setOnClickATagListener { view, spannedText, href ->
                    if (href != null) {
                        AppHelper.openWebView(getActivity(), href, null)
                    }
                    // Returns true whether or not href was null.
                    true
                }
            }
        }

        override fun onFailure(i: Int, message: String?) {

        }
    })

    /**
     * Failures from list or order requests close the dialog and show the message.
     */
    override fun onFailure(statusCode: Int, msg: String?) {
        loadingDialog!!.cancel()
        AppUtils.showErrorToastBottom(msg)
    }

    override fun showObject(response: JSONObject?) {
        loadingDialog!!.cancel()
        if (response != null) {
            val tradeInfo = response.getJSONObject("tradeInfo")
            val tripartiteTradeType = response.getObject("tripartiteTradeType", PayType::class.java)
            if (tradeInfo != null) {
                // On success, posts "REQUEST_USER_UPDATE" and a toast; the second callback reloads
                // pending BUY_TOP_PACKAGED orders using RejectAllFilter.
                PayManager(response).pay(this, {
                    EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
                    AppUtils.showInfoToastBottom("购买成功！")
                }) {
                    if (tradeHelper != null) {
                        tradeHelper!!.loadWaitPayList(arrayOf(VipPackageType.BUY_TOP_PACKAGED), RejectAllFilter)
                    }
                }
            } else {
                // No "tradeInfo" means no payment step, so the success path runs at once.
                EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
                AppUtils.showInfoToastBottom("购买成功！")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-queries pending top-package orders on each resume once the helper exists.
        tradeHelper?.loadWaitPayList(arrayOf(VipPackageType.BUY_TOP_PACKAGED), AcceptNoneFilter)
    }

    /**
     * Any message triggers a base refresh and then a reload of the "TOP" list.
     */
    override fun onMsg(event: KeyValue?) {
        super.onMsg(event);
        super.refresh()
        (presenter as TypedListPresenter).loadByType("TOP")
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN; moved marks that a drag happened.
     */
    private var downRawX: Float = 0.0f
    private var downRawY: Float = 0.0f
    private var moved: Boolean = false
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == (MotionEvent.ACTION_DOWN)) {
            downRawX = event.rawX
            downRawY = event.rawY
        }
        //移动超过 10 像素才视为拖动
        if (event.action == MotionEvent.ACTION_MOVE) {
            LogUtils.info(
                LogUtils.tag, StringBuilder("移动中 X:").append(abs(event.rawX - downRawX))
                    .append("  Y:")
                    .append(abs(event.rawY - downRawY)).toString()
            );
            // Either axis may pass 10 px: down at (100,100) and move to (105,112) gives dy 12,
            // which is a drag; the view shifts so its centre follows the finger, e.g. width 80 and
            // touch x 50 moves it 10 px right.
            if (abs(event.rawX - downRawX) > 10 || abs(event.rawY - downRawY) > 10) {
                moved = true;
                v.x = v.x + event.x - (v.width / 2);
                v.y = v.y + event.y - (v.height / 2);
            }
        }
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            LogUtils.info(LogUtils.tag, "抬起手指");
            // Returning true after a drag consumes the UP, so the view's click does not fire.
            if (moved) {
                LogUtils.info(LogUtils.tag, "移动后抬起手指");
                moved = false;
                return true;
            }
        }
        // All other events fall through to the view's normal handling.
        return false;
    }

    override fun onRegEvent() {
        titleLayout.setRightText("使用记录")
        // The title's right-hand text opens the topping record screen.
        titleLayout.setRightViewClickListener{AppUtils.startActivityOfClass(this, ToppingRecordActivity::class.java)}
    }

    /**
     * Runs the base refresh, then requests the "TOP" package list.
     */
    override fun refresh() {
        super.refresh()
        (presenter as TypedListPresenter).loadByType("TOP")
    }

    companion object {
        const val NO_INDEX = 0
    }
}
