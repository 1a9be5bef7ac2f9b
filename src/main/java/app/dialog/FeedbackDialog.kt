/*
 * Shows a feedback form for one task that takes a text description and up to three screenshots,
 * uploads the screenshots and then submits the feedback. Picked images arrive as a KeyValue event
 * on the EventBus. They are copied into selectedImages, which backs both the nine-grid preview and
 * the upload. On submit the text and the image list are checked, then uploadMediaFiles runs with
 * an UploadImageObserver that fills a shared list of image addresses and hands it to a
 * TaskViolationSubmitter. Presenter callbacks (onResult, onTimeout, onFailure) show or close the
 * loading dialog.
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
import app.feedback.presenter.TaskViolationSubmitter
import app.feedback.presenter.UploadImageObserver
import app.feedback.presenter.ViolationPresenter
import app.helper.AppHelper
import app.helper.KeyValue
import app.net.core.highlightText
import app.net.core.onClick
import app.net.core.showToast
import app.net.core.toast
import app.main.view.StringResultListener
import app.util.uploadMediaFiles
import app.oaid.OssClientHolder
import app.resource.ids.ViewIds
import app.task.list.TaskDialogHolder
import task.manage.TaskManagePresenter
import app.text.SimpleTextWatcher
import app.widget.dialog.LoadingDialog2
import app.widget.dialog.LoadingDialog
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pickerview.callback.ImageLoader

/**
 *  描述: 反馈弹窗
 */
class FeedbackDialog(
    activity: Activity,
    private val taskId: String
) : BaseDialog(activity), StringResultListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    /**
     * Declares no members, so any object can be assigned as the listener here, but onTimeout casts
     * it to TaskDialogHolder.
     */
    interface FeedbackListener
    var listener: FeedbackListener? = null
    private val loadingDialog: LoadingDialog2 = LoadingDialog(activity)
    private val presenter: ViolationPresenter by lazy { ViolationPresenter(this) }
    /**
     * The single source of the picked images. It preselects entries in the picker, fills the grid
     * preview and is the upload input.
     */
    private val selectedImages = ArrayList<LocalMedia>()
    private lateinit var imageGrid: NineGridImageView<LocalMedia>

    init {
        // A width of -1 is MATCH_PARENT, so the dialog spans the full screen width.
        window?.attributes?.width = -1
        findViewById<EditText>(ViewIds.explain_et)?.hint =
            "*请输入文字描述(0/50)".highlightText(
                Color.parseColor("#FF453E"),
                "*"
            )
        findViewById<TextView>(ViewIds.upload_tv)?.text =
            "*上传截图".highlightText(
                Color.parseColor("#FF453E"),
                "*"
            )
        imageGrid = findViewById<View>(ViewIds.nineGridImageView) as NineGridImageView<LocalMedia>
        imageGrid.setAdapter(FeedbackImageLoader())
        // Limits the preview to three images, the same limit passed to the picture selector.
        imageGrid.setMaxSize(3)
        imageGrid.setShowStyle(DEFAULT_INDEX)
        findViewById<LinearLayout>(ViewIds.upload_layout)?.onClick {
            // Opens the picker with a limit of three and request code 188, with the current
            // selection already checked.
            AppHelper.createPictureSelector(this@FeedbackDialog.activity, 3).selectionMedia(selectedImages).forResult(188)
        }
        findViewById<EditText>(ViewIds.explain_et)?.addTextChangedListener(object : SimpleTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // If s is null, the lambda returns early and the counter keeps its previous text,
                // otherwise it shows e.g. "12/50".
                findViewById<TextView>(ViewIds.count_tv)?.text = "${s?.length ?: return}/50"
            }
        })

        findViewById<TextView>(ViewIds.submit_tv)?.onClick {
            // Stays true only if both checks pass. An empty description is reported first, so with
            // no text and no images only the text toast appears.
            var isLock = true
            if (TextUtils.isEmpty(findViewById<EditText>(ViewIds.explain_et)?.text)) {
                isLock = false
                "请添加文字描述".toast()
            } else if (selectedImages.size < 1) {
                isLock = false
                "请添加图片描述".toast()
            }
            if (isLock) {
                val submitter = TaskViolationSubmitter<ArrayList<String>>(
                    presenter,
                    taskId,
                    findViewById<EditText>(ViewIds.explain_et)?.text.toString()
                )
                // collects the uploaded image addresses before the feedback is submitted
                val uploadedImages = ArrayList<String>()
                // The presenter was built with this dialog, so this message shows the loading
                // dialog while images upload.
                presenter.view?.onResult("正在上传图片")
                // Uploads to the FEEDBACK storage path. The observer collects addresses into
                // uploadedImages and passes them to submitter.
                uploadMediaFiles(
                    selectedImages,
                    false,
                    OssClientHolder.OssPath.FEEDBACK,
                    UploadImageObserver(presenter, uploadedImages, submitter)
                )
            }
        }
        findViewById<ImageView>(ViewIds.close_iv)?.onClick {
            cancel()
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_feedback
    }

    override fun init() {
    }

    override fun onResult(message: String?) {
        loadingDialog.setMessage(message)
        loadingDialog.show()
    }

    override fun onTimeout() {
        loadingDialog.cancel()
        "反馈已提交，请耐心等待".toast()
        val feedbackListener = listener
        if (feedbackListener != null) {
            // Throws ClassCastException if the listener is not a TaskDialogHolder.
            val holder = feedbackListener as TaskDialogHolder
            val page = holder.page
            val dialog = holder.dialog
            val task = holder.task
            // Closes the holder's dialog and then asks the task manage presenter to query the task
            // again by its id.
            dialog.cancel()
            (page.presenter as TaskManagePresenter).queryTask(task.task.id)
        }
    }

    override fun onFailure(code: Int, message: String?) {
        loadingDialog.cancel()
        message.toast()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(result: KeyValue?) {
        // A null event is ignored.
        result ?: return
        if (result.key === "IMAGE_SELECTED_SUCCESS") {
            selectedImages.clear()
            val list = result.value as ArrayList<LocalMedia>
            selectedImages.addAll(list)
            // Passes a copy, so the grid does not share the list that is cleared on the next
            // selection.
            imageGrid.setImagesData(ArrayList(selectedImages))
            findViewById<TextView>(ViewIds.upload_num_tv)?.text = "(${selectedImages.size}/3)"
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means image selections are received
        // only while the dialog is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    class FeedbackImageLoader : ImageLoader<LocalMedia>() {
        override fun loadImage(context: Context, view: ImageView, path: LocalMedia) {
            // Shows a placeholder until Glide loads the file at the media path.
            Glide.with(context).load(path.path).placeholder(R.drawable.xui_ic_default_img).into(view)
        }
    }
}
