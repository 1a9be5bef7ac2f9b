/*
 * Runs a red-packet dialog with three states: invite, open and opened. The presenter answers
 * `loadUserReward` through `showObject`, which sets `inviteCount`; `refreshViews` then chooses the
 * state and installs the matching `ActionClickListener`. A button tap or the batch button calls
 * `loadBatchReceive`. That answers through `showOrder`, which adds up the totals, may show a
 * `RedPacketDialog`, and reloads the reward so `showObject` refreshes the panel again. The task
 * config callback sets the batch threshold and the top-amount text, and it can arrive at any point
 * in this cycle.
 */
package app.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.yjhb.android.feibang.R
import app.base.BaseDialog
import app.feedback.presenter.RedEnvelopePresenter
import app.widget.dialog.LoadingDialog
import app.widget.dialog.LoadingDialog2
import app.main.view.OrderView
import app.net.core.applyRelativeSizeSpan
import app.net.core.currentActivity
import app.net.core.showLightToastBottom
import app.net.core.throttledClick
import app.oaid.ConfigManager
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal

// ===== 三态定义 =====
const val RED_PACKET_STATE_INVITE = 0   // 未邀请足量
const val RED_PACKET_STATE_OPEN = 1     // 邀请足量但尚未拆过
const val RED_PACKET_STATE_OPENED = 2   // 拆过了

/**
 * 红包主面板 —— 持有红包状态、一键拆所有按钮事件、
 * 拆红包逻辑分发以及结果回显。
 */
class RedPacketPanel(
    fragment: Fragment
) : BaseDialog(fragment), OrderView {

    // ===== 数据 =====
    private var inviteCount: Int = 0
    /**
     * `totalMoney` stays null until the first `showOrder`, and that null is what tells the invite
     * and open states apart from the opened state. After that it is the running sum of every
     * `totalAmount` received.
     */
    private var totalMoney: BigDecimal? = null
    /**
     * Holds only the amount from the most recent `showOrder`; this is the big figure shown in
     * `depict_tv`.
     */
    private var lastAmount: BigDecimal? = null
    private var nickname: String? = null
    /**
     * Counts the packets opened in this panel's lifetime; each `showOrder` adds its `totalCount`
     * to it.
     */
    private var openedCount: Int = 0

    /**
     * While this is non-null, `showOrder` will not create another result dialog.
     */
    var resultDialog: RedPacketDialog? = null

    /**
     * Defaults to 50 until the config arrives. `refreshViews` shows the batch button only when
     * `inviteCount` reaches this value.
     */
    private var batchThreshold: Int = 50
    private val rewardList = ArrayList<JSONObject>()


    // ===== MVP =====
    val presenter by lazy { RedEnvelopePresenter(this) }
    private var loadingDialog: LoadingDialog2? = null

    override fun getContentLayoutId(): Int = R.layout.dialog_zx_red_packet

    init {
        // Runs with the default values (`inviteCount` 0, `totalMoney` null), so the panel first
        // draws in the invite state.
        refreshViews()
        // 脉冲动画
        val scaleAnimation = ScaleAnimation(
            0.9f, 1.1f,
            0.9f, 1.1f,
            Animation.RELATIVE_TO_PARENT, 0.5f,
            Animation.RELATIVE_TO_PARENT, 0.5f
        ).apply {
            duration = 1000
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
        findViewById<ConstraintLayout>(R.id.btn_layout)
            ?.startAnimation(scaleAnimation)

        // 关闭
        findViewById<ImageView>(R.id.close_iv)?.setOnClickListener {
            dismiss()
        }

        // 初始化 loading dialog（绑定当前 fragment）
        loadingDialog = LoadingDialog(fragment.requireActivity())

        // The reply comes back through `showObject`, which sets `inviteCount` and refreshes the
        // panel.
        presenter.loadUserReward()
        ConfigManager.instance.loadTaskConfigs { config ->
            batchThreshold = config?.getInteger("threshold_batch") ?: 50
            findViewById<TextView>(R.id.max_num_tv)?.text = TextHelper.stringToBuilder("最高").append(config?.getString("specialBigRewardMaxMoney")).append("元").toString()
            refreshViews()
        }
    }

    // 初始化已在构造阶段完成
    override fun init() {}

    // ================= 主面板内部逻辑 =================

    private fun refreshViews() {
        // `inviteCount < 1` is tested first, whatever `totalMoney` holds. Example: count 0 with
        // total 3.5 gives the invite button plus the totals text. Count 2 with a null total gives
        // the open state. Count 2 with total 3.5 gives the opened state.
        when {
            inviteCount < 1 -> {
                if (totalMoney == null) {
                    findViewById<TextView>(R.id.depict_tv)?.text = "您还未邀请徒弟"
                    findViewById<TextView>(R.id.total_money_tv)?.setVisibility(View.INVISIBLE)
                } else {
                    findViewById<TextView>(R.id.total_money_tv)?.setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.total_money_tv)?.setText(TextHelper.stringToBuilder("您本次共拆").append(openedCount).append("个红包，累计金额").append(totalMoney).append('元').toString())

                    // The span runs from `lastIndex` to `length`, so only the trailing 元 is drawn
                    // at half size. For "3.5元" that is the range 3 to 4.
                    val lastMoney = "${lastAmount}元"
                    findViewById<TextView>(R.id.depict_tv)?.text = lastMoney.applyRelativeSizeSpan(lastMoney.lastIndex, lastMoney.length, 0.5F)
                }
                findViewById<TextView>(R.id.btn_tv)?.text = "马上邀请"
                findViewById<TextView>(R.id.tips_tv)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.num_tv)?.setVisibility(View.GONE)
                // Each refresh sets a new listener, which replaces the one for the previous state.
                findViewById<ConstraintLayout>(R.id.btn_layout)?.setOnClickListener(
                    ActionClickListener(RED_PACKET_STATE_INVITE, this)
                )
            }
            totalMoney == null -> {
                findViewById<TextView>(R.id.depict_tv)?.text = "恭喜您获得红包"
                findViewById<TextView>(R.id.btn_tv)?.text = "拆红包"
                findViewById<TextView>(R.id.tips_tv)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.num_tv)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.num_tv)?.text = inviteCount.toString()
                findViewById<TextView>(R.id.total_money_tv)?.setVisibility(View.INVISIBLE)
                findViewById<ConstraintLayout>(R.id.btn_layout)?.setOnClickListener(
                    ActionClickListener(RED_PACKET_STATE_OPEN, this)
                )
            }
            else -> {
                val lastMoney = "${lastAmount}元"
                findViewById<TextView>(R.id.depict_tv)?.text = lastMoney.applyRelativeSizeSpan(lastMoney.lastIndex, lastMoney.length, 0.5F)
                findViewById<TextView>(R.id.btn_tv)?.text = "拆红包"
                findViewById<TextView>(R.id.num_tv)?.text = inviteCount.toString()
                findViewById<TextView>(R.id.total_money_tv)?.setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.total_money_tv)?.setText(TextHelper.stringToBuilder("您本次共拆").append(openedCount).append("个红包，累计金额").append(totalMoney).append('元').toString())
                findViewById<TextView>(R.id.tips_tv)?.setVisibility(View.INVISIBLE)
                findViewById<TextView>(R.id.num_tv)?.setVisibility(View.VISIBLE)
                findViewById<ConstraintLayout>(R.id.btn_layout)?.setOnClickListener(
                    ActionClickListener(RED_PACKET_STATE_OPENED, this)
                )
            }
        }

        // The batch button sends the whole `inviteCount`. For example, 60 invites against a
        // threshold of 50 shows the button, and a tap sends 60.
        if (inviteCount >= batchThreshold) {
            findViewById<ConstraintLayout>(R.id.btn2_layout)?.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.btn2_layout)?.throttledClick {
                presenter.loadBatchReceive(inviteCount)
            }
        } else {
            findViewById<ConstraintLayout>(R.id.btn2_layout)?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.btn2_tv)?.text = "一键拆所有红包"

        // `nickname` comes from the last `showOrder`; while it is null or empty the view stays
        // hidden.
        if (nickname.isNullOrEmpty()) {
            findViewById<TextView>(R.id.nickname_tv)?.visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.nickname_tv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.nickname_tv)?.text = nickname
        }

    }

    // ================= MVP OrderView 回调 =================

    override fun showObject(obj: JSONObject?) {
        // The loading dialog is cancelled before the new data is applied.
        loadingDialog?.cancel()
        obj?.let {
            // With fastjson's `getIntValue`, a missing "num" reads as 0, which sends the panel
            // back to the invite state. A null `obj` keeps the old count.
            inviteCount = it.getIntValue("num")
            it.getIntValue("upper")
            it.getBoolean("isBatch")
        }
        refreshViews()
    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun showOrder(
        totalAmount: BigDecimal,
        totalCount: Int,
        rewards: List<JSONObject>?,
        userName: String?
    ) {
        // The first result sets the total and later results add to it. Example: 1.20 then 0.80
        // gives `totalMoney` 2.00 and `lastAmount` 0.80.
        totalMoney = if (totalMoney == null) {
            totalAmount
        } else {
            totalMoney!!.add(totalAmount)
        }
        lastAmount = totalAmount
        nickname = userName

        // `rewardList` is replaced only when the new list has entries, and a result dialog is
        // created only when none exists yet.
        if (rewards.isNullOrEmpty().not()){
            rewardList.clear()
            rewardList.addAll(rewards!!)
            if (rewardList.isEmpty().not() && resultDialog == null) {
                resultDialog = RedPacketDialog(currentActivity()!!, rewardList)
                resultDialog?.setOnDismissListener(
                    DismissListener(
                        this
                    )
                )
                resultDialog?.show()
            }
        }

        // The count is added first; the reload that follows answers through `showObject`, which
        // redraws the panel with the new totals.
        openedCount += totalCount
        presenter.loadUserReward()
    }

    /**
     * Clears the loading dialog and shows the failure message as a toast.
     */
    override fun onFailure(type: Int, message: String?) {
        loadingDialog?.cancel()
        showLightToastBottom(message)
    }
}
