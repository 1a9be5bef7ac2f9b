/*
 * Shows one report-feedback entry, held as a JSONObject, and lets the task owner reply to it.
 * onInitUI styles the notice text, parses the "data" intent extra into entity and binds it at
 * once. onInitData and onEmpty both request the full detail by the entity's "id", and showObject
 * swaps in the answer and binds the views again. bindEntityViews shows either a reply editor or
 * the stored reply, depending on taskerState, and fills a nine-image grid whose items open a
 * full-screen preview. entity is lateinit, so onInitUI must set it before onInitData or onEmpty
 * read it.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.sysaro.android.zxlib.view.preview.ui.PreviewActivity
import com.zx.core.code.activity.BaseActivity
import app.feedback.presenter.TaskSimplePresenter
import app.feedback.presenter.WarningCallback
import app.feedback.presenter.WarningSimpleCallback
import app.helper.AppHelper
import app.main.view.TaskSimpleView
import app.net.core.AppUtils
import pickerview.callback.ImageItemBinder
import app.preview.PreviewState
import app.resource.ids.ViewIds
import app.util.TextHelper
import app.text.SimpleTextWatcher

class ReportFeedbackDetailsActivity : BaseActivity<TaskSimplePresenter>(), TaskSimpleView {
    /**
     * Replaced as a whole by showObject; a null answer keeps the current object.
     */
    lateinit var entity: JSONObject

    /**
     * Sends the same detail request as onInitData, using the id of the current entity.
     */
    public override fun onEmpty() {
        val detailPresenter = presenter as TaskSimplePresenter
        val id = entity.getIntValue("id")
        detailPresenter.api?.let {
            AppUtils.subscribe(it.taskReportDetail(id), WarningCallback(detailPresenter, id))
        }
    }

    public override fun onFailure(code: Int, msg: String?) {
        if (loadingDialog != null) {
            loadingDialog.cancel()
        }
        AppUtils.showInfoToastBottom(msg)
    }

    /**
     * With a null value the current entity and views stay as they are; the loading dialog is
     * cancelled either way.
     */
    public override fun showObject(value: JSONObject?) {
        if (value != null) {
            entity = value
            bindEntityViews()
        }
        if (loadingDialog != null) {
            loadingDialog.cancel()
        }
    }

    /**
     * Runs once from onInitUI and again on each non-null showObject, so each run sets the submit
     * click again and adds one more text watcher to reply_et.
     */
    fun bindEntityViews() {
        findViewById<TextView>(ViewIds.nickname_tv).run {
            TextHelper.appendJsonStringToView(entity, "plaintiffId", StringBuilder().also { it.append("用户ID：") }, this)
        }

        AppHelper.loadImageWithPlaceholder(entity.getString("plaintiffAvatar"), findViewById(ViewIds.head_iv), 2131624282, 2131231288)

        findViewById<TextView>(ViewIds.time_tv).run { text = entity.getString("createdTime") }

        findViewById<TextView>(ViewIds.type_tv).run {
            TextHelper.appendJsonStringToView(entity, "typeName", StringBuilder().also { it.append("举报类型：") }, this)
        }

        findViewById<TextView>(ViewIds.description_tv).run {
            TextHelper.appendJsonStringToView(entity, "reason", StringBuilder().also { it.append("补充说明：") }, this)
        }

        // fastjson's getIntValue gives 0 for a missing key, so only an explicit 1 opens the
        // editor; any other value shows the stored reply marked as handled.
        if (entity.getIntValue("taskerState") == 1) {
            findViewById<TextView>(ViewIds.submit_tv).run { visibility = View.VISIBLE }
            findViewById<LinearLayout>(ViewIds.edit_ll).run { visibility = View.VISIBLE }
            findViewById<TextView>(ViewIds.reply_content_tv).run { visibility = View.GONE }
            findViewById<TextView>(ViewIds.reply_tv).run { text = "处理/回复" }

            findViewById<TextView>(ViewIds.submit_tv).run {
                AppUtils.onSingleClick(this) {
                    // The reply must be non-empty and at least 3 characters long: "ok" (2) is
                    // refused, "yes" (3) is sent.
                    if (AppHelper.isEditTextEmpty(this@ReportFeedbackDetailsActivity.findViewById(ViewIds.reply_et)) || this@ReportFeedbackDetailsActivity.findViewById<EditText>(ViewIds.reply_et).text.toString().length < 3) {
                        AppUtils.showLightLongToastBottom("请填写回复内容，至少3个字")
                        return@onSingleClick
                    }

                    // onFailure cancels this dialog when the request fails.
                    if (loadingDialog != null) {
                        loadingDialog.show()
                    }
                    val replyPresenter = presenter as TaskSimplePresenter
                    val id = entity.getIntValue("id")
                    val reason = TextHelper.setTextAndRead(this@ReportFeedbackDetailsActivity.findViewById(ViewIds.reply_et), "reply_et")
                    replyPresenter.api?.let {
                        // The request body holds only "reason"; the same text and id also go to
                        // the callback.
                        val params = HashMap<String, String>()
                        params["reason"] = reason
                        AppUtils.subscribe(it.replyTaskReport(id, params), WarningSimpleCallback(replyPresenter, reason, id))
                    }
                }
            }

            findViewById<EditText>(ViewIds.reply_et).addTextChangedListener(object: SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Counts the characters now in the field, with null counted as 0; typing 12
                    // characters shows "12/100".
                    findViewById<TextView>(ViewIds.reply_num_tv).run { text = "${s?.length ?: 0}/100" }
                }
            })
        } else {
            findViewById<TextView>(ViewIds.submit_tv).run { visibility = View.GONE }
            findViewById<LinearLayout>(ViewIds.edit_ll).run { visibility = View.GONE }
            findViewById<TextView>(ViewIds.reply_content_tv).run { visibility = View.VISIBLE }
            // Only the "(已处理)" suffix is coloured; the rest of the label keeps the view's own
            // colour.
            findViewById<TextView>(ViewIds.reply_tv).run { text = AppUtils.applyForegroundColorToKeywords("处理/回复(已处理)", Color.parseColor("#FF4B2C"), "(已处理)") }

            findViewById<TextView>(ViewIds.reply_content_tv).run { text = entity.getString("taskerReason") }
        }

        ReportImageAdapter().also { imageAdapter ->
            findViewById<NineGridImageView<String>>(ViewIds.nineGridImageView).also {
                // A missing "imageList" hides the grid; when the key is present, its string is
                // parsed as a JSON array of strings and shown at most 9 to a grid.
                val imageList = entity.getString("imageList")
                if (imageList != null) {
                    it.run {
                        visibility = View.VISIBLE
                        val images = JSON.parseArray(imageList, String::class.java)
                        setAdapter(imageAdapter)
                        setShowStyle(0)
                        setMaxSize(9)
                        setImagesData(images)
                        setItemImageClickListener(object : ImageItemBinder<String> {
                            override fun bindItems(imageView: ImageView?, position: Int, images: MutableList<String>?) {
                                // Builds the preview list from the clicked grid's images and
                                // starts PreviewActivity at the tapped position with dragging off.
                                val previewInfos = AppUtils.createImagePreviewInfos(images, imageView)
                                val host: Activity = activity
                                val intent = Intent()
                                intent.putExtra("com.xuexiang.xui.widget.preview.KEY_POSITION", position)
                                intent.putParcelableArrayListExtra("com.xuexiang.xui.widget.preview.KEY_IMAGE_PATHS", ArrayList(previewInfos))
                                intent.putExtra("com.xuexiang.xui.widget.preview.KEY_DRAG", false)
                                intent.setClass(host, PreviewActivity::class.java)
                                // Both shared PreviewState hooks are cleared before launch, so the
                                // preview does not reuse hooks an earlier screen left there.
                                PreviewState.videoCallback = null
                                PreviewState.listener = null
                                host.startActivity(intent)
                                // Passing 0 for both animations opens the preview without a
                                // transition.
                                host.overridePendingTransition(0, 0)
                            }
                        })
                    }
                } else {
                    it.run {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    public override fun onInitData() {
        val detailPresenter = presenter as TaskSimplePresenter
        // The id comes from the intent data that onInitUI parsed into entity.
        val id = entity.getIntValue("id")
        detailPresenter.api?.let {
            AppUtils.subscribe(it.taskReportDetail(id), WarningCallback(detailPresenter, id))
        }
    }

    public override fun onInitUI() {
        findViewById<TextView>(ViewIds.tips_tv).run {
            setTextColor(Color.parseColor("#959595"))
            textSize = 12f

            // The lineHeight setter needs API 28 or higher; older devices keep the view's own line
            // spacing, and newer ones get 22 dp.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = AppUtils.getDp1Px() * 22
            }

            movementMethod = LinkMovementMethod.getInstance()

            val colorStringBuilder = AppUtils.applyForegroundColorToKeywords("请注意：\n帮忙者提交对该任务的举报反馈，您需在24小时内及时处理回复，若超时未处理，将对任务的浏览曝光量产生影响，请务必及时处理每一条反馈。", Color.parseColor("#FF4A37"), "若超时未处理，将对任务的浏览曝光量产生影响")
            // Three more spans are stacked on the heading "请注意：": black colour, bold, then 1.35
            // times the text size.
            text =  AppUtils.applyRelativeSizeSpans(AppUtils.applyStyleSpansToKeywords(AppUtils.applyForegroundColorToKeywords(colorStringBuilder!!, Color.parseColor("#000000"), "请注意："), Typeface.BOLD, "请注意："), 1.35f, "请注意：")
        }

        // Binding the intent copy right away fills the page before the detail request answers.
        entity = JSON.parseObject(intent.getStringExtra("data"))
        bindEntityViews()
    }

    public override fun onRegEvent() {
        findViewById<FrameLayout>(ViewIds.back).run { AppUtils.onSingleClick(this) { finish() } }
    }

    public override fun getContentLayoutId(): Int {
        return R.layout.activity_report_feedback_details
    }

    public override fun createPresenter(): TaskSimplePresenter {
        return TaskSimplePresenter(this)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
