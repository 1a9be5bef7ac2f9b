/*
 * Lets the user report another user by choosing a report type, writing a description and attaching
 * one or two chat screenshots. onInitData asks the BankCardPresenter service for the report types,
 * and showList puts the returned rows into the choice adapter. Picked images come back through
 * onActivityResult, are kept in selectedImages and are mirrored into the nine-grid view. On submit
 * the images go to uploadMediaFiles with a ReportUserObserver that holds the type, the target user
 * id and the description; hideLoading then confirms, sets RESULT_OK and closes.
 */
package com.zx.core.code.v2.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView
import com.luck.picture.lib.entity.LocalMedia
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import app.base.net.NetworkApi
import app.feed.adapter.HtmlChoiceAdapter
import app.feedback.presenter.BankCardPresenter
import app.feedback.presenter.OrderListCallback
import app.feedback.presenter.ReportUserObserver
import app.helper.AppHelper
import app.main.view.SubjectView
import app.net.core.AppUtils
import app.net.core.AppUtils.throttleClick
import app.oaid.OssClientHolder
import app.util.uploadMediaFiles
import app.resource.ids.ViewIds
import pickerview.callback.ImageLoader

/**
 *  举报页面
 */
class ReportUserActivity : BaseActivity<NetworkApi<*, *>>(), SubjectView {
    /**
     * Map from view id to found view, created on first use and filled only by findViewCached.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private val adapter = HtmlChoiceAdapter(this)
    /**
     * Current screenshot selection: it is replaced on each picker result, handed back to the
     * picker as the preselection and checked on submit.
     */
    private val selectedImages = arrayListOf<LocalMedia>()
    lateinit var nineGridview: NineGridImageView<LocalMedia>
    /**
     * Id of the reported user, read from the "userId" extra; when it is null the submit button
     * does nothing even after validation passes.
     */
    var userId: String? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_report_user
    }

    override fun isSteep(): Boolean {
        return false
    }

    override fun createPresenter(): NetworkApi<*, *> {
        return BankCardPresenter(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showList(list: List<JSONObject>) {
        adapter.data = list
        adapter.notifyDataSetChanged()
    }

    /**
     * Serves as a progress message: the text goes into the loading dialog, which is then shown.
     */
    override fun showToast(msg: String?) {
        loadingDialog?.setMessage(msg)
        loadingDialog?.show()
    }

    /**
     * This is the success path of a submission: it closes the dialog, confirms, returns RESULT_OK
     * to the caller and closes the screen.
     */
    override fun hideLoading() {
        loadingDialog?.cancel()
        AppUtils.showDoneToastCenter("举报信息已提交")
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the same request code that forResult uses when the picker opens; a cancelled pick
        // leaves the current selection untouched.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            selectedImages.clear()
            // Clearing first makes the picker result replace the old selection instead of adding
            // to it.
            selectedImages.addAll(data?.getSerializableExtra("extra_result_media") as ArrayList<LocalMedia>)
            nineGridview.setImagesData(ArrayList(selectedImages))
            // The counter shows the selection against the limit of 2, so one picked screenshot
            // reads "(1/2)".
            findViewCached(ViewIds.upload_num_tv)?.run {
                (this as TextView).text = "(${selectedImages.size}/2)"
            }
        }
    }

    override fun onFailure(code: Int, msg: String?) {
        loadingDialog?.cancel()
        AppUtils.showLightLongToastBottom(msg)
    }

    override fun onInitData() {
        (presenter as BankCardPresenter?)?.also { bankCardPresenter ->
            bankCardPresenter.service?.also {
                // The type list is requested only when both the presenter and its service exist;
                // otherwise the list stays empty.
                AppUtils.subscribeBitmapAsync(
                    it.getUserReportTypeList(),
                    OrderListCallback(bankCardPresenter)
                )
            }
        }
    }

    override fun onInitUI() {
        nineGridview = findViewCached(ViewIds.nineGridImageView) as NineGridImageView<LocalMedia>
        userId = intent.getStringExtra("userId")
        (findViewCached(ViewIds.type_tv) as TextView?)?.run {
            text = AppUtils.applyForegroundColorToKeywords(
                "*举报类型",
                Color.parseColor("#FF453E"), "*"
            )
        }
        (findViewCached(ViewIds.explain_et) as EditText?)?.run {
            hint = AppUtils.applyForegroundColorToKeywords(
                "*请输入文字描述(0/50)",
                Color.parseColor("#FF453E"), "*"
            )
        }
        (findViewCached(ViewIds.upload_tv) as TextView?)?.run {
            text = AppUtils.applyForegroundColorToKeywords(
                "上传聊天截图*",
                Color.parseColor("#FF453E"), "*"
            )
        }
        val maxNumDay = intent.getIntExtra("maxNumDay", 1)
        // The limit is put into the tip text and passed, along with the prefix, as a keyword to
        // colour; with maxNumDay 3 the text says 3 times, and "3" is one of the keywords.
        val tips = AppUtils.applyForegroundColorToKeywords(
            "温馨提示：举报有奖，一旦核实，奖励第一个举报的用户。每人每天仅可提交举报${maxNumDay}次，请填写准确",
            Color.parseColor("#FF433B"), maxNumDay.toString(),
            "温馨提示："
        )
        (findViewCached(ViewIds.tips_tv) as TextView?)?.run {
            text = tips
        }

        (findViewCached(ViewIds.recyclerView) as RecyclerView?)?.also {
            it.layoutManager = LinearLayoutManager(this)
        }
        (findViewCached(ViewIds.recyclerView) as RecyclerView?)?.also { it.adapter = adapter }
        nineGridview.setAdapter(ImageAdapter())
        // Two images at most, which matches the picker limit of 2 and the "/2" counter.
        nineGridview.setMaxSize(2)
        nineGridview.setShowStyle(0)
    }

    override fun onRegEvent() {
        findViewCached(ViewIds.back)?.also { it.throttleClick { finish() } }
        findViewCached(ViewIds.upload_layout)?.also {
            it.throttleClick {
                // Passing the current selection opens the picker with the screenshots already
                // chosen, and its result comes back through onActivityResult with code 188.
                AppHelper.createPictureSelector(activity, 2)
                    .selectionMedia(selectedImages)
                    .forResult(188)
            }
        }
        findViewCached(ViewIds.button_tv)?.also {
            it.throttleClick {
                val editText =
                    findViewCached(ViewIds.explain_et) as EditText?
                var canNext = true
                // The checks run in order and only the first failure is reported, so an empty
                // description is reported before missing images.
                if (TextUtils.isEmpty(editText?.text)) {
                    canNext = false
                    AppUtils.showLightToastBottom("请添加文字描述")
                } else if (selectedImages.size < 1) {
                    canNext = false
                    AppUtils.showLightToastBottom("请添加图片描述")
                }
                if (canNext) {
                    // Submitting needs a target user id and a presenter; the report type is read
                    // from the adapter row at selectedPosition.
                    userId?.also { userId ->
                        (presenter as BankCardPresenter?)
                            ?.also { bankCardPresenter ->
                                val type = adapter.data[adapter.selectedPosition].getString("type")
                                val istc =
                                    findViewCached(ViewIds.explain_et) as EditText?
                                val content = istc?.text.toString()
                                // Starts empty and is handed to ReportUserObserver with the type,
                                // the user id and the description.
                                val photos = arrayListOf<String>()
                                bankCardPresenter.view?.showToast("正在上传图片")
                                uploadMediaFiles(
                                    selectedImages,
                                    false,
                                    OssClientHolder.OssPath.REPORT,
                                    ReportUserObserver(
                                        bankCardPresenter,
                                        photos,
                                        type,
                                        userId,
                                        content
                                    )
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Looks a view up once and then reuses it; a null result is stored, but because a null cached
     * value triggers a new lookup, a missing view is searched for again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    private class ImageAdapter : ImageLoader<LocalMedia>() {

        /**
         * Loads the picked media's local path with Glide and shows the default image placeholder
         * until it arrives.
         */
        override fun loadImage(context: Context, imageView: ImageView, data: LocalMedia) {
            Glide.with(context)
                .load(data.path)
                .placeholder(R.drawable.xui_ic_default_img)
                .into(imageView)
        }
    }

}
