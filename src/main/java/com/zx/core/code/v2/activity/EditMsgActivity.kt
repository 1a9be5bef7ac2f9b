/*
 * Collects a support request (title, description and picked screenshots), checks it, and turns it
 * into a chat message to a customer-service account. onInitUI reads the intent extras and sets up
 * the image grid. The picker is launched with request code 188, and onActivityResult refills
 * medias from its result. Submit validates the fields, fills the shared params object and asks
 * CustomerServicePresenter for the chat id of customerServiceId. The reply reaches onSuccess(cid),
 * which either opens a chat carrying params as JSON or, when inWorking is false, sends the text
 * and each image straight through C2CChatManagerKit.
 */
package com.zx.core.code.v2.activity
import com.yjhb.android.feibang.R

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.activity.MainActivity
import com.zx.core.code.entity.UserInfo
import com.zx.core.code.view.TitleLayout
import app.feedback.FeedbackPresenter
import app.feedback.FeedbackView
import app.mvp.service.CustomerServicePresenter
import app.mvp.service.CustomerServiceView
import app.helper.AppHelper
import app.base.BaseDialog.DialogClickListener
import app.base.net.NetworkApi
import app.net.core.LogUtils
import app.net.core.applyForegroundColorToKeywords
import app.net.core.dpToPx
import app.net.core.openActivity
import app.net.core.setOnDebouncedClick
import app.net.core.showError
import app.net.core.showLightLongToastCenter
import app.net.core.showWarning
import java.io.File

class EditMsgActivity : BaseActivity<NetworkApi<*, *>?>(), CustomerServiceView, IUIKitCallBack {

    companion object{
        private const val DEFAULT_INT = 0
    }

    /**
     * Read from the "id" extra and only used as the argument of getFeedbackCustomerServiceId on
     * submit.
     */
    private var customerServiceId = DEFAULT_INT
    /**
     * A value of 5 makes a screenshot mandatory, both in the label marking and in the submit
     * check.
     */
    private var msgType = DEFAULT_INT
    /**
     * Chooses the branch in onSuccess(cid): open a live chat when true, send the feedback as
     * messages when false.
     */
    private var inWorking = false
    private lateinit var adapter: BaseAdapter
    /**
     * Shared by the grid adapter, the picker's preselection and the "imgs" list put into params on
     * submit.
     */
    private val medias = arrayListOf<LocalMedia>()
    private lateinit var nineGridView:GridView
    private val servicePresenter = CustomerServicePresenter(this)
    /**
     * Shown in the tips text and forwarded unchanged in params.
     */
    private var workTime: String? = ""

    override fun getContentLayoutId(): Int = R.layout.a_edit_msg

    override fun createPresenter(): NetworkApi<*, *>? = null

    override fun onInitUI() {
        customerServiceId = intent.getIntExtra("id",0)
        msgType = intent.getIntExtra("type",0)
        inWorking = intent.getBooleanExtra("inWorking",false)
        workTime = intent.getStringExtra("workTime")
        findViewById<TextView>(R.id.tips_tv)?.text = "只能发送一条信息，避免发送一些无效信息，如：在吗、你好等，请提供充分详细的咨询说明，客服收到后会尽快处理。\n客服处理时间为：${workTime}"
        nineGridView = findViewById(R.id.nine_grid_iv)

        // The red asterisk marks required fields; the screenshot label gets it only for msgType 5,
        // matching the check at submit.
        findViewById<TextView>(R.id.title_tv)?.text = applyForegroundColorToKeywords("所遇问题*", Color.parseColor("#FF4040"), "*")
        findViewById<TextView>(R.id.depict_tv)?.text = applyForegroundColorToKeywords("问题描述*", Color.parseColor("#FF4040"), "*")
        if (msgType == 5) {
            findViewById<TextView>(R.id.img_tv)?.text = applyForegroundColorToKeywords("相关截图*", Color.parseColor("#FF4040"), "*")
        }else{
            findViewById<TextView>(R.id.img_tv)?.text = "相关截图"
        }

        nineGridView.numColumns = 3
        nineGridView.selector = ColorDrawable(Color.LTGRAY)
        nineGridView.horizontalSpacing = dpToPx(15)
        nineGridView.verticalSpacing = dpToPx(15)

        // The adapter reads medias directly, so any change to medias needs notifyDataSetChanged to
        // show. Each cell is a new 70dp ImageView whose image Glide loads from the media's local
        // path.
        adapter = object :BaseAdapter(){
            override fun getCount(): Int = medias.size
            override fun getItem(position: Int): Any = medias[position]
            override fun getItemId(position: Int): Long = 0
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val fixImageView = ImageView(activity)
                fixImageView.layoutParams = ViewGroup.LayoutParams(dpToPx(70), dpToPx(70))
                fixImageView.scaleType = ImageView.ScaleType.CENTER
                Glide.with(activity).load(medias[position].path).into(fixImageView)
                return fixImageView
            }
        }
        nineGridView.adapter = adapter

    }

    override fun onRegEvent(){
        findViewById<TitleLayout>(R.id.title_layout)?.setBackViewClickListener { finish() }

        // The current medias are passed as the preselection, so reopening the picker starts from
        // the earlier choice. The result comes back in onActivityResult under code 188.
        findViewById<ImageView>(R.id.img_iv)?.setOnDebouncedClick{
            AppHelper.createPictureSelector(activity,6).selectionMedia(medias).forResult(188)
        }
        findViewById<TextView>(R.id.submit_tv)?.setOnDebouncedClick{
            // The checks run in order, and the first one that fails shows a toast and ends the
            // click. For example, a title of "hi" stops at the length check, while a
            // five-character title passes.
            if (AppHelper.isEditTextEmpty(findViewById<EditText>(R.id.title_et))){
                showLightLongToastCenter("标题内容不能为空")
                return@setOnDebouncedClick
            }
            val title = findViewById<EditText>(R.id.title_et).text.toString()
            if (title.length < 5) {
                showLightLongToastCenter("标题内容需要5~30字")
                return@setOnDebouncedClick
            }
            if (AppHelper.isEditTextEmpty(findViewById<EditText>(R.id.depict_et))){
                showLightLongToastCenter("问题描述不能为空")
                return@setOnDebouncedClick
            }
            val content = findViewById<EditText>(R.id.depict_et).text.toString()
            if (content.length < 10) {
                showLightLongToastCenter("问题描述需要至少10字")
                return@setOnDebouncedClick
            }
            // These are local file paths, which onSuccess later turns back into files for image
            // messages.
            val imgs = arrayListOf<String>()
            medias.forEach {
                imgs.add(it.path)
            }
            // params is the only payload onSuccess(cid) reads, and each submit overwrites these
            // four keys.
            params["title"] = title
            params["content"] = content
            params["imgs"] = imgs
            params["workTime"] = workTime
            if (msgType == 5 && medias.size < 1){
                showLightLongToastCenter("请上传相关截图")
                return@setOnDebouncedClick
            }
            // The reply is asynchronous and arrives in onSuccess(cid) on success or in onFailure
            // on error.
            servicePresenter.getFeedbackCustomerServiceId(customerServiceId)
        }

    }

    override fun onInitData() {

    }

    override fun showLoading() {
        loadingDialog?.show()
    }

    override fun onSuccess(data: Any?) {

    }

    override fun showServiceList(list: ArrayList<JSONObject>?) {

    }

    private val params = JSONObject()

    private val feedbackPresenter = FeedbackPresenter(object : FeedbackView {
        override fun showSubmitting(msg: String?) {
            loadingDialog?.show()
        }

        override fun onFailure(code: Int, msg: String?) {
            loadingDialog?.cancel()
            showError(msg)
        }

        override fun onSuccess() {
            loadingDialog?.cancel()
            commonDialog.setOnClickListener(DialogClickListener { dialog, _ ->
                dialog.dismiss()
                openActivity(activity, MainActivity::class.java)
            })
            val commonDialog = commonDialog
            commonDialog.findViewById<TextView>(R.id.title_tv)?.setText("提交成功")

            with(commonDialog){
                message = "提交成功，客服会在24小时内尽快处理，请耐心等待。"
                buildMessageView()
                setSubmitText("我知道了")
                show()
            }
        }

    })

    /**
     * Failure of the customer-service lookup: closes the loading dialog and shows the server
     * message.
     */
    override fun onFailure(code: Int, msg: String?) {
        loadingDialog?.cancel()
        showError(msg)
    }

    /**
     * cid is the chat peer id returned for customerServiceId. When inWorking is true, the whole
     * params JSON is handed to the chat screen and this screen closes.
     */
    override fun onSuccess(cid: String?) {
        loadingDialog.cancel()
        if (inWorking){
            AppHelper.openChat(this,cid,"客服$cid",8,params.toJSONString())
            finish()
        }else{
            val userInfo: UserInfo? = App.userInfo
            // A user whose imChatSwitch is 3, or a missing App.userInfo, gets a warning instead,
            // and the screen stays open.
            if (userInfo != null && userInfo.imChatSwitch != 3){
                // The text message is sent first, then one message per image path, each with this
                // activity as the callback.
                val feedback = AppHelper.buildFeedbackText(params)
                val chatInfo = ChatInfo()
                chatInfo.type = 1
                chatInfo.id = cid
                chatInfo.chatName = "客服$cid"

                C2CChatManagerKit.getInstance().currentChatInfo = chatInfo
                C2CChatManagerKit.getInstance().sendMessage(MessageInfoUtil.buildTextMessage(feedback), false, this)

                // The image loop is wrapped so that an exception is only logged, and the
                // confirmation and finish still run.
                try {
                    for (img in params.getJSONArray("imgs").toJavaList(String::class.java)){
                        C2CChatManagerKit.getInstance().sendMessage(MessageInfoUtil.buildImageMessage(Uri.fromFile(File(img)), true), false, this)
                    }

                }catch (e:Exception){
                    LogUtils.logThrowable(LogUtils.tag, e)
                }
                showWarning("已收到您的反馈，请耐心等待，工作时间24小时内回复。")
                finish()
            }else{
                showWarning("您的账号已被禁止聊天！")
            }
        }
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, signData: Intent?) {
        super.onActivityResult(requestCode, resultCode, signData)
        // 188 is the request code of the picture selector
        if (requestCode == 188) {
            // A null result, such as a cancelled picker, keeps the old selection. Otherwise the
            // picker's full list replaces medias, because it already includes the preselected
            // items.
            if (signData != null) {
                medias.clear()
                val media = signData.getSerializableExtra("extra_result_media") as ArrayList<LocalMedia>
                medias.addAll(media)
                adapter.notifyDataSetChanged()
            }
        }
    }

}
