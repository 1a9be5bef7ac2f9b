/*
 * Shows a full-width dialog for reporting a problem with a task, made of a text description, up to
 * three screenshots and a submit button. Images are picked in an external selector whose result
 * comes back as an EventBus event that refills the selected list and the nine-grid. Submit checks
 * the task ID, text and images, then hands them to ImageUploadPresenter together with one of two
 * submitter objects. The presenter reports back through the ContentView methods: showToast opens
 * the loading dialog, and showObject or onFailure closes it. On success, showObject also tells
 * submitListener.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.feedback.presenter.FeedbackPleaSubmitter
import app.feedback.presenter.FeedbackSubmitter
import app.feedback.presenter.ImageUploadPresenter
import app.helper.AppHelper
import app.helper.KeyValue
import app.main.view.ContentView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.widget.dialog.LoadingDialog2
import app.util.TextHelper
import app.text.SimpleTextWatcher
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pickerview.callback.ImageLoader

/**
 * 截图反馈
 */
class FeedbackDialog5(activity: Activity) : BaseDialog(activity), ContentView {

    /**
     * Opened with a message by showToast and closed by showObject or onFailure, so it stays
     * visible for the whole upload and submit.
     */
    private val loadingDialog = LoadingDialog2(activity)

    /**
     * 任务ID
     */
    var taskId: String? = null

    /**
     * 被编辑过的任务ID
     */
    var editId: String? = null

    //选择的图片
    private val selectedImages = ArrayList<LocalMedia>()

    //九宫格
    private lateinit var ngiv: NineGridImageView<LocalMedia>

    /**
     * Grid cell loader that loads each selected item's local path with Glide into the cell, with a
     * default image as placeholder.
     */
    class ImageAdapter : ImageLoader<LocalMedia>() {
        override fun loadImage(context: Context, imageView: ImageView, item: LocalMedia) {
            TextHelper.applyPlaceholder(R.drawable.xui_ic_default_img, Glide.with(context).load(item.path), imageView)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_feedback_dialog5
    }

    init {
        // -1 is MATCH_PARENT, so the dialog spans the full window width.
        window!!.attributes.width = -1

        //描述
        val explainEt: EditText? = findViewById(ViewIds.explain_et)
        explainEt?.hint = AppUtils.applyForegroundColorToKeywords("*请输入文字描述(0/50)", Color.parseColor("#FF453E"), "*")

        //上传
        val uploadTv: TextView? = findViewById(ViewIds.upload_tv)
        uploadTv?.text = AppUtils.applyForegroundColorToKeywords("*上传截图", Color.parseColor("#FF453E"), "*")

        ngiv = findViewById<View>(ViewIds.nineGridImageView) as NineGridImageView<LocalMedia>
        ngiv.adapter = ImageAdapter()
        // Three matches the selector limit passed in the upload click handler and the "(n/3)"
        // counter in onMsg.
        ngiv.setMaxSize(3)
        ngiv.setShowStyle(0)

        //上传布局
        findViewById<LinearLayout>(ViewIds.upload_layout)?.let {
            // Passes the current selection so earlier picks open already checked; the result does
            // not return here but arrives later in onMsg.
            AppUtils.setThrottledClick(it) {
                AppHelper.createPictureSelector(activity, 3)
                    .selectionMedia(selectedImages)
                    .forResult(188)
            }
        }

        explainEt?.addTextChangedListener(object : SimpleTextWatcher() {
            // Rewrites the counter on every edit, for example 12 typed characters show "12/50".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    findViewById<TextView>(ViewIds.count_tv)?.text = "$length/50"
                }
            }
        })

        //提交
        findViewById<TextView?>(ViewIds.submit_tv)?.let {
            AppUtils.setThrottledClick(it) {
                // Checks run in order and only the first failure shows its toast; for example,
                // with text entered but no images, only the missing-image toast appears.
                val ok = if (taskId == null) {
                    AppUtils.showLightToastBottom("任务ID异常")
                    false
                } else if (TextUtils.isEmpty(explainEt?.text)) {
                    AppUtils.showLightToastBottom("请添加文字描述")
                    false
                } else if (selectedImages.size < 1) {
                    AppUtils.showLightToastBottom("请添加图片描述")
                    false
                } else {
                    true
                }

                if (ok) {
                    // A non-null editId takes priority, and the taskId branch runs only when
                    // editId is null; both pass the description text to the submitter they build.
                    editId?.let {
                        presenter.uploadImages(
                            selectedImages,
                            FeedbackPleaSubmitter<Any>(
                                presenter,
                                it,
                                explainEt!!.text.toString()
                            )
                        )
                    } ?: run {
                        taskId?.let {
                            presenter.uploadImages(
                                selectedImages, FeedbackSubmitter<Any>(
                                    presenter, it, explainEt!!.text.toString()
                                )
                            )
                        }
                    }
                }
            }
        }

        findViewById<ImageView>(ViewIds.close_iv)?.let {
            AppUtils.setThrottledClick(it) {
                cancel()
            }
        }
    }

    override fun init() {
    }


    /**
     * Lazy, so the presenter is first created when submit passes validation; it gets this dialog
     * as its ContentView for the callbacks below.
     */
    val presenter: ImageUploadPresenter by lazy {
        ImageUploadPresenter(this)
    }

    /**
     * Success callback: closes the loading dialog, toasts, then passes the selected image paths
     * and the typed description to submitListener.
     */
    override fun showObject(obj: JSONObject?) {
        loadingDialog.cancel()
        AppUtils.showLightLongToastBottom("反馈已提交，请重新编辑任务")

        var images = ArrayList<String>()
        selectedImages.forEach {
            images.add(it.path)
        }

        // If the response or this object is missing, both imUserId and workTime reach the listener
        // as null.
        val imOnlineAttendant = obj?.getJSONObject("imOnlineAttendant")
        submitListener?.submit(
            imOnlineAttendant?.getString("imUserId"),
            imOnlineAttendant?.getString("workTime"),
            findViewById<EditText>(ViewIds.explain_et)?.text.toString(),
            images
        )
    }

    override fun showToast(msg: String?) {
        loadingDialog.setMessage(msg)
        loadingDialog.show()
    }

    /**
     * Failure callback: closes the loading dialog and shows the error text as a long toast.
     */
    override fun onFailure(what: Int, text: String?) {
        loadingDialog.cancel()
        AppUtils.showLightLongToastBottom(text)
    }

    //提交成功的监听器
    var submitListener: SubmitListener? = null
    interface SubmitListener {
        fun submit(imUserId: String?, workTime: String?, reason: String, images: List<String>)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Delivered on the main thread, and only while the dialog is registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(keyValue: KeyValue?) {
        keyValue?.let {
            if (keyValue.key === "IMAGE_SELECTED_SUCCESS") {
                // Replaces the list instead of appending, because the selector got the previous
                // picks and returns the full new selection.
                selectedImages.clear()
                val list = keyValue.value as ArrayList<LocalMedia>
                selectedImages.addAll(list)
                // The grid gets a shallow copy, so a later clear() of selectedImages does not
                // empty the list the grid holds.
                ngiv.setImagesData(selectedImages.clone() as ArrayList<LocalMedia>)

                //显示已选择数量
                findViewById<TextView>(ViewIds.upload_num_tv)?.let {
                    it.text = "(${selectedImages.size}/3)"
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //注册EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters before super.onStop(), reversing the order used in onStart, so no selection
     * event arrives after the dialog stops.
     */
    override fun onStop() {
        //取消注册EventBus
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
