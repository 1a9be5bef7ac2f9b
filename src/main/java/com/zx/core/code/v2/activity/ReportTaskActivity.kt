/*
 * Shows a form for reporting a task: the user picks a report type from a server-supplied list,
 * writes a description and attaches up to three screenshots, and submitting uploads the images and
 * then sends the report. The Task and the daily limit arrive as Intent extras in onInitUI.
 * onInitData asks ContentPresenter for the type list, showList fills the type adapter, and
 * showObject can replace the limit or disable the submit button. During submission the MultiView
 * methods act as callbacks: showToast opens the loading dialog, hideLoading closes the screen with
 * RESULT_OK, and onFailure dismisses the dialog and shows the error.
 */
package com.zx.core.code.v2.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.entity.Task
import app.base.net.NetworkApi
import app.net.core.applyForegroundColorToKeywords
import app.net.core.regClick
import app.net.core.showDoneToastCenter
import app.net.core.showLightLongToastBottom
import app.net.core.showLightToastBottom
import app.net.core.subscribeBitmapAsync
import app.lib.common.base.util.uploadMediaFiles
import pickerview.callback.ImageLoader
import app.oaid.OssClientHolder
import app.helper.AppHelper.createPictureSelector
import app.feed.adapter.TitleChoiceAdapter
import app.feedback.presenter.ContentPresenter
import app.main.core.common.ui.mvp.presenter.ReportTypeListObserver
import app.feedback.presenter.TaskReportObserver
import app.main.view.MultiView
import app.resource.ids.ViewIds

class ReportTaskActivity : BaseActivity<NetworkApi<*, *>>(), MultiView {

    companion object{
        const val defaultCode = 0;
    }

    /**
     * Read from the "task" extra in onInitUI; onInitData sends its id, and the submit handler does
     * nothing while it is null.
     */
    var task: Task? = null
    lateinit var nineGridview: NineGridImageView<LocalMedia>
    /**
     * Chooses which Intent extra supplies the daily limit and whether the VIP tip is shown.
     */
    var isVipReport = false;
    internal var adapter: TitleChoiceAdapter = TitleChoiceAdapter(this)
    /**
     * Current picker selection; it is passed back to the picker as preselected media and replaced
     * as a whole on each result.
     */
    val selectedImages = ArrayList<LocalMedia>()

    /**
     * Glide loader for the nine-grid cells: loads each item's local path and shows a placeholder
     * drawable until it loads.
     */
    class MediaImageLoader : ImageLoader<LocalMedia>() {
        override fun loadImage(context: Context, imageView: ImageView, data: LocalMedia) {
            Glide.with(context).load(data.path).placeholder(R.drawable.xui_ic_default_img).into(imageView)
        }
    }
    override fun getContentLayoutId(): Int {
        return R.layout.activity_report_task
    }

    override fun onInitData() {
        // With no task the type list is requested with a null id.
        val id: String? = task?.id
        (presenter as ContentPresenter?)?.let { contentPresenter ->
            contentPresenter.service
                ?.getTaskReportTypeList(id)
                ?.subscribeBitmapAsync(ReportTypeListObserver(contentPresenter, id))
        }
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return ContentPresenter(this)
    }

    override fun onInitUI() {
        nineGridview = findViewById(ViewIds.nineGridImageView)
        task = intent.getSerializableExtra("task") as Task?
        isVipReport = intent.getBooleanExtra("vipReport", false)
        // Each label colours its asterisk with the same highlight to mark a required input.
        findViewById<TextView>(ViewIds.type_tv)?.text = applyForegroundColorToKeywords("*举报类型", Color.parseColor("#FF453E"), "*")
        findViewById<EditText>(ViewIds.explain_et)?.hint = applyForegroundColorToKeywords("*请输入文字描述(0/50)", Color.parseColor("#FF453E"), "*")
        findViewById<TextView>(ViewIds.upload_tv)?.text = applyForegroundColorToKeywords("上传截图*", Color.parseColor("#FF453E"), "*")
        // The limit falls back to 1 when the matching extra is absent, e.g. a VIP report without
        // vipMaxNumDay shows a limit of 1.
        if(isVipReport){
            showMaxNumTips(intent.getIntExtra("vipMaxNumDay", 1))
            findViewById<TextView>(ViewIds.vip_tips_tv)?.visibility = View.VISIBLE
        }else{
            showMaxNumTips(intent.getIntExtra("maxNumDay", 1))
        }

        findViewById<RecyclerView>(ViewIds.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified with the activity because inside apply a bare adapter would refer to
            // RecyclerView's own property.
            adapter = this@ReportTaskActivity.adapter
        }

        // 图片加载
        nineGridview.setAdapter(MediaImageLoader())
        // 设置最大数量
        nineGridview.setMaxSize(3)
        nineGridview.setShowStyle(0)
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(ViewIds.back)?.regClick{
            finish()
        }
        findViewById<LinearLayout>(ViewIds.upload_layout)?.regClick{
            // Request code 188 is the one onActivityResult matches to read the selection.
            createPictureSelector(activity, 3)
                .selectionMedia(selectedImages)
                .forResult(188)
        }
        findViewById<TextView>(ViewIds.button_tv)?.regClick{
            // Checks stop at the first failure, so only one toast appears: an empty description is
            // reported before missing images.
            var isCheckPass = true
            // 验证提交数据
            if (TextUtils.isEmpty(findViewById<EditText>(ViewIds.explain_et)?.text)){
                showLightToastBottom("请添加文字描述")
                isCheckPass = false
            }else if(selectedImages.size < 1){
                showLightToastBottom("请添加图片描述")
                isCheckPass = false
            }

            if (isCheckPass){
                val currentTask = task
                if (currentTask != null){
                    (presenter as ContentPresenter?)?.apply {
                        // 选择的举报类型
                        val type = adapter.data[adapter.selectedPosition].getString("type")
                        val taskId = currentTask.id.toString()
                        val descri = findViewById<EditText>(ViewIds.explain_et)?.text.toString()
                        val imageUrls = ArrayList<String>()

                        // Called with the presenter as receiver, from inside apply.
                        uploadImages(selectedImages, type, taskId, descri, imageUrls)

                    }
                }
            }
        }
    }



    /**
     * Declared as a ContentPresenter extension so that view and the observer's first argument are
     * this presenter. Through view, showToast opens the loading dialog, which stays up until
     * hideLoading or onFailure cancels it.
     */
    private fun ContentPresenter.uploadImages(selectedImages: ArrayList<LocalMedia>, type: String, taskId: String, descri: String, imageUrls: java.util.ArrayList<String>) {
        view?.showToast("正在上传图片")
        uploadMediaFiles(selectedImages, false, OssClientHolder.OssPath.REPORT, TaskReportObserver(this, imageUrls, type, taskId, descri))
    }

    // 展示列表
    @SuppressLint("NotifyDataSetChanged")
    override fun showList(list: List<JSONObject>?) {
        // The whole data set is replaced, so a full refresh is used.
        adapter.data = list
        adapter.notifyDataSetChanged()
    }

    fun showMaxNumTips(num: Int) {
        // Colours the number and the tip prefix; with num 3 the text states a limit of 3 and the
        // "3" is highlighted.
        val message = applyForegroundColorToKeywords(
                "每人每天仅可提交举报${num}次，请填写准确\n温馨提示：如果您反馈的任务存在严重违规行为，我们将会进行现金奖励(奖励第一个举报的用户)",
                Color.parseColor("#FF433B"), num.toString(), "温馨提示："
        )
        findViewById<TextView>(ViewIds.tips_tv)?.text = message
    }

    // 显示加载框
    override fun showToast(message: String) {
        // Used as a progress indicator: the message becomes the loading dialog's text.
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    override fun showObject(obj: JSONObject?){
        // A null response leaves the screen unchanged.
        obj ?: return
        val config = obj.getJSONObject("taskReportConfig")

        // The server's maxNumDay overrides the limit first shown from the Intent extra.
        showMaxNumTips(config.getIntValue("maxNumDay"))

        val checkStates = obj.getString("taskReportCheckStates")

        // The button is disabled only when the field exists and lacks PERMIT: "REJECT" disables
        // it, while a missing field or "PERMIT,OTHER" leaves it enabled.
        if (checkStates != null && checkStates.contains("PERMIT") != true) {
            findViewById<TextView>(ViewIds.button_tv)?.text = "当前不满足举报条件"
            findViewById<TextView>(ViewIds.button_tv)?.isEnabled = false
        }

    }

    /**
     * Serves as the submit-success callback: closes the dialog, confirms, returns RESULT_OK to the
     * caller and finishes.
     */
    override fun hideLoading() {
        loadingDialog?.cancel()
        showDoneToastCenter("举报信息已提交")
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only the dialog is closed, so the filled-in form stays for another attempt.
     */
    override fun onFailure(respondAapt: Int, errorMessage: String?) {
        loadingDialog?.cancel()
        showLightLongToastBottom(errorMessage)
    }

    override fun isSteep(): Boolean {
        return false
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188 -> {
                // 已选择的图片
                if (resultCode == Activity.RESULT_OK) {
                    selectedImages.clear()
                    // The selection is replaced rather than appended, because the picker was
                    // started with the previous selection and returns the full set.
                    selectedImages.addAll(data?.getSerializableExtra("extra_result_media") as ArrayList<LocalMedia>)
                    // The grid receives a new list, so later changes to selectedImages do not
                    // change the list it was given.
                    nineGridview.setImagesData(ArrayList<LocalMedia>(selectedImages))

                    // Shows the count against the limit, e.g. "(2/3)" after picking two images.
                    findViewById<TextView>(ViewIds.upload_num_tv)?.text = StringBuilder().append('(')
                        .append(selectedImages.size).append("/3)").toString()
                }
            }
        }
    }
}
