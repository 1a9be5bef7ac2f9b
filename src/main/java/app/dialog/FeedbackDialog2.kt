/*
 * Collects a text description and up to three screenshots, then hands both to a violation
 * presenter for submission. All wiring happens in the constructor's init block, while the
 * overridden init() is empty. The image picker is opened from the upload row, and the chosen media
 * comes back as a "IMAGE_SELECTED_SUCCESS" EventBus event. That event refills selectedMedia and
 * the nine-grid preview, and only arrives while the dialog is started. The presenter reports back
 * through the ErrorMessageView methods, which drive a loading dialog and, on success, close the
 * owning task callback and reload the violation records.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.feedback.presenter.ViolationPresenterHolder
import app.hall.ui.TaskCallbackProxy
import app.helper.AppHelper
import app.helper.KeyValue
import app.main.view.ErrorMessageView
import app.net.core.highlight
import app.net.core.showTip
import app.net.core.singleClick
import app.net.core.toast
import app.resource.ids.ViewIds
import app.text.SimpleTextWatcher
import app.violation.ViolationPresenter
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pickerview.callback.ImageLoader
import app.widget.dialog.LoadingDialog2

class FeedbackDialog2(activity: Activity) : BaseDialog(activity), ErrorMessageView {

    interface OnSubmitListener

    private val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Lazy, so the holder is only built on the first submit that passes validation.
     */
    private val presenter: ViolationPresenterHolder by lazy {
        ViolationPresenterHolder(this)
    }

    var listener: OnSubmitListener? = null
    private lateinit var imageGrid: NineGridImageView<LocalMedia>
    private val loadingDialog: LoadingDialog2

    init {
        loadingDialog = LoadingDialog2(activity)
        // The non-null assertion throws if the dialog has no window; the dialog is widened to full
        // screen width.
        window!!.attributes.width =
            WindowManager.LayoutParams.MATCH_PARENT
        findViewById<EditText>(ViewIds.explain_et)?.hint =
            "*请输入文字描述(0/50)".highlight(
                Color.parseColor("#FF453E"),
                "*"
            )
        findViewById<TextView>(ViewIds.upload_tv)?.text =
            "*上传截图".highlight(Color.parseColor("#FF453E"), "*")
        imageGrid = findViewById<View>(ViewIds.nineGridImageView) as NineGridImageView<LocalMedia>
        imageGrid.adapter = GlideImageLoader()
        // The limit of 3 matches the picker limit passed below and the "/3" counter shown after
        // selection.
        imageGrid.setMaxSize(3)
        imageGrid.setShowStyle(0)
        findViewById<LinearLayout>(ViewIds.upload_layout)?.let {
            //跳转图片选择界面
            it.singleClick {
                // Passes the current selection so the picker opens with earlier choices ticked;
                // 188 is the request code.
                AppHelper.createPictureSelector(this.activity, 3)
                    .selectionMedia(selectedMedia)
                    .forResult(188)
            }
        }
        findViewById<EditText>(ViewIds.explain_et)?.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    s?.let {
                        // Only displays the length, for example 12 characters gives "12/50"; this
                        // watcher does not cap input at 50.
                        findViewById<TextView>(ViewIds.count_tv)?.text = "${it.length}/50"
                    }

                }
            }
        )
        findViewById<TextView>(ViewIds.submit_tv)?.singleClick {
            // 提交
            var canSubmit = true
            // The text is checked before the images, so only one toast appears even when both are
            // missing.
            if (TextUtils.isEmpty(findViewById<EditText>(ViewIds.explain_et)?.text)) {
                "请添加文字描述".toast()
                canSubmit = false
            } else if (selectedMedia.size < 1) {
                "请添加图片描述".toast()
                canSubmit = false
            }
            if (canSubmit == true) {
                presenter.submitFeedbackAndImages(
                    this.findViewById<EditText>(ViewIds.explain_et)?.text.toString(),
                    selectedMedia)
            }
        }
        findViewById<ImageView>(ViewIds.close_iv)?.singleClick {
            cancel()
        }
    }

    class GlideImageLoader: ImageLoader<LocalMedia>() {
        override fun loadImage(context: Context, imageView: ImageView, path: LocalMedia) {
            Glide.with(context).load(path.path)
                .placeholder(R.drawable.xui_ic_default_img)
                .into(imageView)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_feedback_dialog2
    }

    /**
     * Used by the presenter as its progress signal, so the message goes into the loading dialog
     * rather than a toast.
     */
    override fun showToast(msg: String?) {
        loadingDialog.setMessage(msg)
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.cancel()
        "反馈已提交，请耐心等待".showTip(
        )
        // The listener must be a TaskCallbackProxy whose owner's presenter is a
        // ViolationPresenter; any other OnSubmitListener makes these casts throw.
        listener?.let {
            // 关闭弹窗并刷新违规记录
            (it as TaskCallbackProxy).callback.cancel()
            (it.owner.presenter as ViolationPresenter).getMyViolate()
        }
    }

    override fun onFailure(errorCode: Int, errorInfo: String?) {
        loadingDialog.cancel()
        errorInfo.showTip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(keyValue: KeyValue?) {
        if (keyValue != null && keyValue.key === "IMAGE_SELECTED_SUCCESS") {
            selectedMedia.clear()
            keyValue.value.let {
                // Assumes the event value is an ArrayList of LocalMedia; the unchecked cast fails
                // on any other type.
                selectedMedia.addAll(it as ArrayList<LocalMedia>)
            }
            // The grid gets a fresh copy, not selectedMedia itself, and the counter shows for
            // example "(2/3)".
            imageGrid.setImagesData(ArrayList<LocalMedia>(selectedMedia))
            findViewById<TextView>(ViewIds.upload_num_tv)?.text = "(${selectedMedia.size}/3)"
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so picker results posted while the dialog is stopped
        // are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun init() {
    }
}
