/*
 * Collects a required text description and up to three screenshots, then passes them to
 * `listener`. All view wiring runs in the constructor's `init` block; the overridden `init()` is
 * empty. The upload row opens a picture selector. The chosen media come back as a `KeyValue` event
 * on EventBus, which this dialog receives only while registered between `onStart` and `onStop`.
 * That event replaces `selectedMedia` and refreshes both the grid and the "(n/3)" counter. Submit
 * checks that the text is non-empty, then hands over the dialog, the text and the live
 * `selectedMedia` list.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yjhb.android.feibang.R
import app.base.BaseDialog
import app.helper.AppHelper
import app.helper.KeyValue
import app.text.SimpleTextWatcher
import app.net.core.AppUtils
import app.net.core.AppUtils.setSafeClickListener
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pickerview.callback.ImageLoader

/**
 * 意见反馈弹窗 - 支持选择图片
 */
class FeedbackDialog4(
    context: Activity,
) : BaseDialog(context) {

    /**
     * `images` is the dialog's own `selectedMedia` list, not a copy. `dialog` lets the callback
     * close or reuse the dialog.
     */
    fun interface FeedbackListener {
        fun onSubmit(dialog: FeedbackDialog4, content: String, images: ArrayList<LocalMedia>)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * When this is null, a valid submit does nothing visible.
     */
    @JvmField
    var listener: FeedbackListener? = null

    // 已选择的图片，最多3张
    @JvmField
    val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Assigned in the `init` block. `onMsg` reads it, and that can only run after registration in
     * `onStart`, so it is already set by then.
     */
    lateinit var imageGrid: NineGridImageView<LocalMedia>

    init {
        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT

        // 设置反馈内容输入框的提示文字
        findViewById<EditText>(R.id.explain_et)?.hint = AppUtils.applyForegroundColorToKeywords("*请输入文字描述(0/50)",Color.parseColor("#FF453E"),"*")

        findViewById<TextView>(R.id.upload_tv)?.text = AppUtils.applyForegroundColorToKeywords("上传截图",Color.parseColor("#FF453E"),"*")

        // 获取九宫格图片视图并设置适配器
        this.imageGrid = findViewById<View>(R.id.nineGridImageView) as NineGridImageView<LocalMedia>
        val imageGrid = this.imageGrid
        imageGrid.adapter = FeedbackImageAdapter()
        val imageGrid2 = this.imageGrid
        // The limit of 3 matches the picker's maximum and the "/3" counter.
        imageGrid2.setMaxSize(3) // 最多支持3张图片
        val imageGrid3 = this.imageGrid
        imageGrid3.showStyle = 0

        // 上传布局点击事件处理
        findViewById<LinearLayout>(R.id.upload_layout)?.setSafeClickListener {
            // The picker is preselected with the current selection, so reopening it keeps earlier
            // choices. Its result arrives through `onMsg`, not through this listener.
            AppHelper.createPictureSelector(activity, 3)
                .selectionMedia(selectedMedia)
                .forResult(188)
        }

        // 文本输入监听，更新字数统计
        findViewById<EditText>(R.id.explain_et)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 50; for example, 12 characters display "12/50".
                // It does not block longer input.
                if (text != null) {
                    findViewById<TextView>(R.id.count_tv)?.text = "${text.length}/50"
                }
            }
        })

        // 提交按钮点击事件
        findViewById<TextView>(R.id.submit_tv)?.setSafeClickListener {
            val content = findViewById<EditText>(R.id.explain_et)

            // Only null or zero-length text is rejected. Text made only of spaces passes.
            if (TextUtils.isEmpty(content?.text)) {
                AppUtils.showLightToastBottom("请添加文字描述")
                return@setSafeClickListener
            }

            // The same `selectedMedia` instance is passed, so a later selection event clears and
            // refills the list the listener received.
            listener?.onSubmit(this, findViewById<EditText>(R.id.explain_et).text.toString(), selectedMedia)
        }

        // 关闭按钮点击事件
        findViewById<ImageView>(R.id.close_iv)?.setSafeClickListener {
            cancel()
        }
    }

    /**
     * 图片选择结果回调处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(event: KeyValue?) {
        // Only events with this key are handled.
        if(event != null && event.key === "IMAGE_SELECTED_SUCCESS"){
            // Replaces rather than appends. The picker was preselected with the old list, so its
            // result is the full new selection.
            selectedMedia.clear()
            selectedMedia.addAll(event.value as ArrayList<LocalMedia>)

            val imageGrid = this.imageGrid
            // The grid gets a separate copy, so the next `clear()` on `selectedMedia` does not
            // empty the grid's data.
            val arrayList = ArrayList<LocalMedia>()
            val current = selectedMedia
            arrayList.addAll(current)
            imageGrid.setImagesData(arrayList)

            // 更新已选图片数量显示
            val uploadNumber = findViewById<TextView>(R.id.upload_num_tv)
            // For example, two images give "(2/3)".
            uploadNumber?.text = StringBuilder().append('(').append(selectedMedia.size).append("/3)").toString()
        }
    }

    override fun onStart() {
        // Registering here and unregistering in `onStop` means selection events are delivered only
        // while the dialog is started.
        super.onStart()
        // 注册EventBus事件总线
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // 取消注册EventBus
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * 获取弹窗布局ID
     */
    override fun getContentLayoutId(): Int
        = R.layout.layout_feedback_dialog4

    /**
     * 初始化弹窗
     */
    override fun init() {
    }

    /**
     * 反馈图片适配器
     * 用于加载已选择的图片
     */
    internal class FeedbackImageAdapter : ImageLoader<LocalMedia>() {
        /**
         * Loads the local file path, showing the default image until it is ready.
         */
        override fun loadImage(context: Context, view: ImageView, media: LocalMedia) {
            Glide.with(context).load(media.path)
                .placeholder(com.yjhb.android.feibang.R.drawable.xui_ic_default_img)
                .into(view)
        }
    }
}
