/*
 * Collects feedback on a resolved or unresolved item and reports it through the reportEvaluate
 * service together with the id passed in. The satisfied flag drives both the check icons in
 * updateCheckState and what the submit handler sends. Images are picked in a separate picker and
 * arrive back through an EventBus KeyValue message, which refreshes selectedMedia and the grid.
 * The dialog is registered on the bus only between onStart and onStop. On submit, an unresolved
 * report needs at least 15 characters of text; any selected images are uploaded first, and only
 * after a successful upload is the report sent.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.LayoutDialog
import app.feedback.presenter.ServiceInvoker
import app.helper.KeyValue
import app.helper.AppHelper as Tool
import app.net.core.AppUtils
import app.oaid.OssClientHolder.OssPath
import app.resource.ids.ViewIds
import app.util.TextHelper
import app.widget.dialog.LoadingDialog2
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pickerview.callback.ImageItemBinder
import pickerview.callback.ImageLoader

/**
 * id is sent as sourceBizId in every report.
 */
class FeedbackDialog3(context: Activity,private val id:String) : LayoutDialog(context) {

    companion object{
        const val DEFAULT_REQUEST = 0
    }

    /**
     * Assigned in init; onMsg reads it, so a selection event must not arrive before init has run.
     */
    lateinit var nineGridview : NineGridImageView<LocalMedia>

    /**
     * Is handed to the picker as its preselection, is replaced wholesale on each selection event
     * and is uploaded on submit.
     */
    val selectedMedia = ArrayList<LocalMedia>()

    private val loadingDialog = LoadingDialog2(context)
    /**
     * When true, only sourceBizId and satisfied are sent, and the text box stays hidden.
     */
    var satisfied = true
    private val reportService = ServiceInvoker()

    override fun init() {
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        nineGridview = findViewById(ViewIds.nineGridImageView)
        nineGridview.setAdapter(ImageGridAdapter())
        // Tapping any grid item reopens the picker with a limit of 3, preselected with the current
        // media; the result comes back through onMsg, not through this callback.
        nineGridview.setItemImageClickListener(object:ImageItemBinder<LocalMedia>{
            override fun bindItems(imageView: ImageView?, index: Int, data: MutableList<LocalMedia>?) {
                Tool.createPictureSelector(activity, 3)
                    .selectionMedia(selectedMedia)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })
        // The limit of 3 matches the picker limit and the "/3" counter in onMsg.
        nineGridview.setMaxSize(3)
        nineGridview.setShowStyle(0)
        val solveLayout: LinearLayout = findViewById(ViewIds.solve_check_layout)
        AppUtils.setDebounceClickListener(solveLayout,clickAction = DialogConfirmClickHandler(this))
        val unresolvedLayout: LinearLayout = findViewById(ViewIds.unresolved_check_layout)
        AppUtils.setDebounceClickListener(unresolvedLayout,clickAction = DialogCancelClickHandler(this))
        val uploadImgLayout: LinearLayout = findViewById(ViewIds.upload_image_layout)
        AppUtils.setDebounceClickListener(uploadImgLayout,clickAction = PickMediaClickHandler(this))

        findViewById<ImageView>(ViewIds.close_iv).let { imageView ->
            AppUtils.setDebounceClickListener(imageView, clickAction = {
                dismiss()
            })
        }

        findViewById<TextView>(ViewIds.submit_tv).let { submitTv ->
            AppUtils.setDebounceClickListener(submitTv, clickAction = {
                var images : ArrayList<String>? = null
                var content = ""
                // 提交评价
                val reportSubmit = {
                    loadingDialog.show()
                    reportService.invokeService("reportEvaluate", arrayOf<Class<*>>(JSONObject::class.java),
                        arrayOf(JSONObject().apply {
                            // A missing or empty id is still sent as is.
                            put("sourceBizId",id)
                            put("satisfied",satisfied)
                            if(!satisfied){
                                put("content",content)
                                put("images",images)
                            }
                        }),{ _:String?-> // 请求成功处理
                            loadingDialog.cancel()
                            // On success, the feedback dialog closes first and a confirmation
                            // CommonDialog is shown with empty cancel and submit texts.
                            dismiss()
                            CommonDialog(activity).apply {
                                findViewById<TextView>(ViewIds.title_tv)?.text = "提交成功"
                                message = "提交成功，感谢您的反馈！"
                                buildMessageView()
                                textGravity = Gravity.CENTER
                                buildMessageView()
                                setCancelText("")
                                setSubmitText("")
                            }.show()
                        },{ errorCode: Int, errorMsg: String? -> // 请求失败处理
                            AppUtils.showInfoDialog(activity,errorMsg)
                            // On failure, the feedback dialog stays open with its input intact, so
                            // the user can submit again.
                            loadingDialog.cancel()
                        })
                }
                if(!satisfied){
                    // 提交内容异常
                    content = Tool.getEditTextValueOrDefault(findViewById<EditText>(ViewIds.content_et),"")
                    // For example, 14 characters gives the toast and returns with no request and
                    // no loading dialog.
                    if(content.length < 15){
                        AppUtils.showLightToastBottom("请填写详情描述，至少15字。")
                        return@setDebounceClickListener
                    }
                    // 提交了图片，处理图片提交
                    if(selectedMedia.size > 0){
                        // The loading dialog shown here covers the upload. On success it stays up
                        // while reportSubmit shows it again and later cancels it. On a failed
                        // upload it is cancelled, and nothing is reported.
                        loadingDialog.show()
                        reportService.uploadImages(selectedMedia,OssPath.FEEDBACK){ ret : Boolean, urls : ArrayList<String>? ->
                            if(ret){
                                images = urls
                                reportSubmit()
                            }else{
                                loadingDialog.cancel()
                                AppUtils.showLightToastBottom("图片上传失败，请重试！")
                            }
                        }
                    }else{
                        reportSubmit()
                    }
                }else{
                    // 不是不满意，直接提交评分
                    reportSubmit()
                }
            })
        }

        // With the default satisfied=true, the dialog opens showing the resolved option as checked
        // and the text box hidden.
        updateCheckState()
    }

    /**
     * Swaps the same two image resources between the resolved and unresolved icons, so exactly one
     * of them shows the other state.
     */
    fun updateCheckState(){
        if(satisfied){
            findViewById<ImageView>(ViewIds.solve_check_iv).setImageResource(2131624257)
            findViewById<ImageView>(ViewIds.unresolved_check_iv).setImageResource(2131624258)
            findViewById<FrameLayout>(ViewIds.edit_layout).visibility = View.GONE
        }else{
            findViewById<ImageView>(ViewIds.solve_check_iv).setImageResource(2131624258)
            findViewById<ImageView>(ViewIds.unresolved_check_iv).setImageResource(2131624257)
            findViewById<FrameLayout>(ViewIds.edit_layout).visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsg(msg:KeyValue?){
        if(msg == null) return
        // Only this key is handled. The value is cast unchecked to a list of LocalMedia.
        if(msg.key === "IMAGE_SELECTED_SUCCESS"){
            selectedMedia.clear()
            selectedMedia.addAll(msg.value as ArrayList<LocalMedia>)
            // The grid gets a copy, so later changes to selectedMedia don't alter its data. With 2
            // items, the counter reads "(2/3)".
            nineGridview.setImagesData(ArrayList(selectedMedia))
            findViewById<TextView>(ViewIds.img_count_tv)?.text = TextHelper.charToBuilder('(').append(selectedMedia.size).append("/3)").toString()
        }

    }

    override fun onStart() {
        super.onStart()
        // Selection events posted while the dialog is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_feedback_dialog3
    }

    class ImageGridAdapter : ImageLoader<LocalMedia>(){
        /**
         * Loads the media path with Glide and uses the default image drawable as the placeholder.
         */
        override fun loadImage(context: Context, imageView: ImageView, data: LocalMedia) {
            TextHelper.applyPlaceholder(R.drawable.xui_ic_default_img, Glide.with(context).load(data.path), imageView)
        }
    }

}
