/*
 * Shows a submitted order's collected answers beside the task's step definitions, plus any
 * rejection reason. Two requests are fired in onInitData, and the listener methods onInstallParams
 * and onTaskDetails each store one result and call renderDetails. renderDetails draws nothing
 * until both results are present, so the two can arrive in either order. Drawing rebuilds the
 * container: type 6 steps pair a sample image with the submitted image, each opening a full-screen
 * preview when tapped, and type 7 steps show the submitted text.
 */
package com.zx.core.code.v2.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.feedback.presenter.AccountBindPresenter
import app.feedback.presenter.TaskDetailCallback
import app.feedback.presenter.TaskDetailsCallback
import app.main.view.TaskInstallListener
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.entity.TaskDetails
import app.net.core.AppUtils
import app.preview.PreviewState
import com.yjhb.android.feibang.R
import java.util.ArrayList
import java.util.HashMap

class OrderDetailsActivity : BaseActivity<AccountBindPresenter>(),
    TaskInstallListener {
    /**
     * Order payload whose "content" string is parsed as a JSON array of per-step answers keyed by
     * "stepId"; its "rejectReason" feeds the banner.
     */
    var orderJson: JSONObject? = null
    /**
     * Task definition; its steps decide which rows are drawn and in what order.
     */
    var taskDetails: TaskDetails? = null

    override fun onInstallParams(json: JSONObject?) {
        orderJson = json
        renderDetails()
    }

    override fun onTaskDetails(task: TaskDetails?) {
        taskDetails = task
        renderDetails()
    }

    /**
     * A failure only shows msg as a toast; nothing is retried and the views stay as they were.
     */
    override fun onFailure(code: Int, msg: String?) {
        AppUtils.showInfoToastBottom(msg)
    }

    override fun createPresenter(): AccountBindPresenter {
        return AccountBindPresenter(
            this
        )
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun onInitUI() {

    }

    /**
     * Both requests are sent back to back without waiting on each other: one uses the "orderId"
     * extra, the other the "taskId" extra. If service is null, that request is skipped and its
     * half never arrives.
     */
    override fun onInitData() {
        presenter?.apply {
            val orderId = intent.getStringExtra("orderId")
            service?.let {
                AppUtils.subscribeBitmapAsync(it.orderDetail(orderId), TaskDetailCallback(this, orderId))
            }
        }

        presenter?.apply {
            val orderId = intent.getStringExtra("taskId")
            service?.let {
                AppUtils.subscribeBitmapAsync(it.taskDetail(orderId), TaskDetailsCallback(this, orderId))
            }
        }
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(R.id.back)?.let {
            AppUtils.setOnSingleClick(it) { finish() }
        }
    }

    /**
     * Returns early until both fields are set, so whichever result arrives second triggers
     * drawing. On a repeated call the container is cleared first, so rows are not duplicated.
     */
    fun renderDetails() {
        val order = orderJson
        val task = taskDetails
        if (order == null || task == null) {
            return
        }
        val steps = task.steps
        val reportSteps = orderJson?.getString("content")
        val reportList = JSON.parseArray(reportSteps, JSONObject::class.java)
        val reportMap = HashMap<String, JSONObject>()
        // Answers are indexed by stepId; if a stepId appears twice, the later entry overwrites the
        // earlier one.
        for (item in reportList) {
            reportMap[item.getString("stepId")] = item
        }

        findViewById<LinearLayout>(R.id.container)?.removeAllViews()
        for (item in steps) {
            // Only step types 6 and 7 are rendered; every other type is skipped.
            if (item.type == 6 || item.type == 7) {
                when (item.type) {
                    6 -> {
                        // The numeric step id is turned into a string to match the "stepId" keys.
                        // A step with no answer gets a null reportStep, which becomes an empty
                        // image or text.
                        val reportStep = reportMap[item.id.toString()]
                        val title = createInfoTextView("收集说明:${item.title}")
                        val info = createInfoTextView("收集信息:")
                        val stepImage = item.content
                        val reportImage = reportStep?.getString("content") ?: ""
                        // Sample image of the step next to the image the user submitted
                        val imageLayout = View.inflate(this, R.layout.layout_order_details_activity_image_layout, null)
                        val imageIv = imageLayout.findViewById<ImageView>(R.id.image_iv)
                        val image2Iv = imageLayout.findViewById<ImageView>(R.id.image2_iv)
                        Glide.with(this).load(stepImage).into(imageIv)
                        Glide.with(this).load(reportImage).into(image2Iv)
                        // Index 0 is the sample and index 1 the submitted image, so each click
                        // handler opens the preview at its own image.
                        val images = ArrayList<String>()
                        images.add(stepImage)
                        images.add(reportImage)
                        AppUtils.setOnSingleClick(imageIv) {
                            openImagePreview(this, it as ImageView, images, 0)
                        }
                        AppUtils.setOnSingleClick(image2Iv) {
                            openImagePreview(this, it as ImageView, images, 1)
                        }
                        findViewById<LinearLayout>(R.id.container)?.addView(
                            title,
                            createStepLayoutParams()
                        )
                        findViewById<LinearLayout>(R.id.container)?.addView(
                            info,
                            createStepLayoutParams()
                        )
                        // The last view of a step gets a 25dp bottom margin instead of 8dp to
                        // separate steps; if getDp1Px returns 3, that is 75px instead of 24px.
                        val lp = createStepLayoutParams()
                        lp.bottomMargin = 25 * AppUtils.getDp1Px()
                        findViewById<LinearLayout>(R.id.container)?.addView(imageLayout, lp)
                    }
                    7 -> {
                        val reportStep = reportMap[item.id.toString()]
                        val title = createInfoTextView("收集说明:${item.title}")
                        val title2 = createInfoTextView("收集信息:${reportStep?.getString("content") ?: ""}")
                        findViewById<LinearLayout>(R.id.container)?.addView(
                            title,
                            createStepLayoutParams()
                        )
                        val lp = createStepLayoutParams()
                        lp.bottomMargin = 25 * AppUtils.getDp1Px()
                        findViewById<LinearLayout>(R.id.container)?.addView(title2, lp)
                    }
                }
            }
        }
        // The banner is shown only for a non-empty reason; otherwise reason_tv keeps the
        // visibility set in the layout. The reason text itself is coloured red inside the prefixed
        // message.
        val reason = order.getString("rejectReason")
        if (!TextUtils.isEmpty(reason)) {
            findViewById<TextView>(R.id.reason_tv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.reason_tv)?.apply {
                text = AppUtils.applyForegroundColorToKeywords("拒绝原因：$reason", Color.parseColor("#FB3030"), reason)
            }
        }
    }

    /**
     * Each call builds a new params object, because every child needs its own instance and callers
     * change bottomMargin on it.
     */
    fun createStepLayoutParams(): LinearLayout.LayoutParams {
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.bottomMargin = 8 * AppUtils.getDp1Px()
        return lp
    }
    /**
     * Plain 12sp dark-grey label used for step titles and text answers.
     */
    fun createInfoTextView(info: String): TextView {
        return TextView(activity).apply {
            textSize = 12f
            setTextColor(Color.parseColor("#202020"))
            text = info
        }
    }
    companion object {
        @JvmStatic
        fun openImagePreview(
            activity: OrderDetailsActivity,
            spaceImageLayout: ImageView?,
            data: List<String>,
            position: Int
        ) {
            // position selects which image in data the preview opens on first.
            val infoList = AppUtils.createImagePreviewInfos(data, spaceImageLayout)
            val intent = Intent()
            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", position)
            intent.putParcelableArrayListExtra(
                "com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS",
                ArrayList(infoList)
            )
            intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false)
            intent.setClass(activity, PreviewActivity::class.java)

            // Resets the shared static PreviewState fields before launching, so the preview starts
            // without callbacks left there by other screens.
            PreviewState.videoCallback = null
            PreviewState.listener = null

            activity.startActivity(intent)
            // Passing zero for both animations makes the preview appear without a transition.
            activity.overridePendingTransition(0, 0)
        }
    }
}
