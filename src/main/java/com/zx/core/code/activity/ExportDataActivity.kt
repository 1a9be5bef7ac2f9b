/*
 * Screen where the user picks a start and end time, agrees to a privacy notice, and requests an
 * Excel export of one task's data, with a list of earlier export files. onInitUI reads the
 * ManagerTask extra and gives exportDataList to the adapter. onInitData asks ExportPresenter for
 * the export info of that task and asks configHelper for the TaskOrderExportConfig settings.
 * Replies come back through showExportInfo, showExportData and showObject; the first stores the
 * counts and price that the export click handler later reads. A finished export calls
 * onExportComplete, which reloads through onInitData.
 */
package com.zx.core.code.activity
import com.yjhb.android.feibang.R

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.feedback.presenter.SystemConfigPresenter2
import app.main.view.JsonArrayView
import app.helper.AppHelper
import app.list.ExportFileAdapter
import app.mvp.export.ExportPresenter
import app.mvp.export.ExportView
import app.net.core.OnTextClickListener
import app.net.core.ZxSpanTool
import app.net.core.ZxTimeTool
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.zx.core.code.entity.ExportData
import com.zx.core.code.entity.ManagerTask
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Implements both view interfaces, so the export presenter and configHelper, each built with this
 * activity, can report back here.
 */
class ExportDataActivity : BaseActivity<ExportPresenter>(), ExportView, JsonArrayView {

    /**
     * Read from the intent in onInitUI. While null, the title is not changed, onInitData skips the
     * info request, and the export button passes its checks but starts nothing.
     */
    private var managerTask: ManagerTask? = null
    /**
     * Choosing a new startTime clears endTime, so the end is always picked after the current start
     * and bounded by it.
     */
    private var startTime: Date? = null
    private var endTime: Date? = null
    private var adapter: ExportFileAdapter? = null
    private val exportDataList = ArrayList<ExportData>()
    /**
     * Both counts start at 0 and are set by showExportInfo, so a click on export before that reply
     * shows the used-up dialog.
     */
    private var remainingExportCount = 0
    private var freeExportCount = 0
    /**
     * Kept as text and only inserted into messages; it is never parsed as a number.
     */
    private var exportPrice: String? = "0"
    /**
     * Set by ProtocolLinkListener just before it opens the web view.
     */
    private var protocolUrl: String? = ""
    /**
     * Created at construction, so it already exists when onInitData first asks it for the export
     * config.
     */
    private val configHelper = SystemConfigPresenter2(this)
    override fun showProgress(msg: String) {
        loadingDialog.setMessage(msg)
        loadingDialog.show()
    }

    override fun createPresenter() = ExportPresenter(this)

    /**
     * Reloads the counts and file list so that the next click sees the quota left after this
     * export.
     */
    override fun onExportComplete() {
        loadingDialog.cancel()
        onInitData()
        ZxSpanTool.showInfoToastBottom("操作成功！")
    }

    /**
     * Any failure closes the loading dialog and shows the server message as a toast.
     */
    override fun onFailure(code: Int, message: String?) {
        loadingDialog.cancel()
        ZxSpanTool.showInfoToastBottom(message)
    }

    override fun getContentLayoutId() = R.layout.activity_export_data_layout

    /**
     * Also serves as the reload path; without a task id only the config is requested.
     */
    override fun onInitData() {
        val taskId = managerTask?.task?.id
        if (taskId != null) {
            (presenter as ExportPresenter).exportInfo(taskId)
        }
        configHelper.loadSystemConfig("TaskOrderExportConfig")
    }

    override fun onInitUI() {
        managerTask = intent.getSerializableExtra("managerTask") as ManagerTask?
        managerTask?.let {
            findViewById<TextView>(R.id.title_tv).text = "数据导出（${it.task.name}）"
        }
        findViewById<EmptyRecyclerView>(R.id.emptyRecyclerView).emptyView =
            findViewById<View>(R.id.layout_empty)
        // showExportData refills exportDataList and then notifies this adapter.
        adapter = ExportFileAdapter(this)
        adapter?.let {
            it.data = exportDataList
            findViewById<EmptyRecyclerView>(R.id.emptyRecyclerView).adapter = it
        }
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(R.id.back).setOnClickListener {
            finish()
        }
        // Picking a start resets the end and its label, because the end picker uses the start as
        // its lower bound.
        findViewById<LinearLayout>(R.id.start_time_ll).setOnClickListener {
            showTimePicker(object : com.bigkoo.pickerview.listener.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    startTime = date
                    findViewById<TextView>(R.id.start_time_tv).text =
                        ZxTimeTool.formatMillis(date.time, "yyyy年MM月dd日 HH:mm")
                    endTime = null
                    findViewById<TextView>(R.id.end_time_tv).text = "请选择时间段的结束时间"
                }
            }, startTime, 1)
        }
        // A start time is required first; the end picker then opens at that start and cannot go
        // earlier.
        findViewById<LinearLayout>(R.id.end_time_ll).setOnClickListener {
            val startC = startTime ?: run {
                ZxSpanTool.showInfoToastBottom("请先选择开始时间！")
                return@setOnClickListener
            }
            showTimePicker(object : com.bigkoo.pickerview.listener.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    endTime = date
                    findViewById<TextView>(R.id.end_time_tv).text =
                        ZxTimeTool.formatMillis(date.time, "yyyy年MM月dd日 HH:mm")
                }
            }, startC, 2)
        }
        // Checks run in order: agreement checkbox, both times set, then quota. Example: remaining
        // 1 exports at once with false; remaining 0 and free 2 asks for confirmation; remaining 0
        // and free 0 is blocked.
        findViewById<TextView>(R.id.export_tv).setOnClickListener {
            val checked = findViewById<ImageView>(R.id.check_iv).isSelected
            if (checked.not()) {
                ZxSpanTool.showInfoToastBottom("请先阅读并同意《保护帮忙者隐私须知》")
                return@setOnClickListener
            }
            val sTime = startTime
            val eTime = endTime
            if (sTime == null || eTime == null) {
                ZxSpanTool.showInfoToastBottom("请先选择时间范围！")
                return@setOnClickListener
            }
            // freeExportCount is consulted only when remainingExportCount is below 1.
            if (remainingExportCount < 1) {
                if (freeExportCount < 1) {
                    infoDialog.title_tv?.text = "提示"
                    infoDialog.content_tv?.text = "您今日的导出次数已使用完。"
                    infoDialog.show()
                    return@setOnClickListener
                }
                this@ExportDataActivity.commonDialog.findViewById<TextView>(R.id.title_tv)
                    ?.text = "提示"
                this@ExportDataActivity.commonDialog.message =
                    ZxSpanTool.applyForegroundColorToKeywords(
                        "您今日的免费导出次数已使用完，继续导出将扣取${exportPrice}元/次的导出费用，确认导出吗？",
                        Color.RED,
                        "${exportPrice}元/次"
                    )
                this@ExportDataActivity.commonDialog.buildMessageView()
                this@ExportDataActivity.commonDialog.setCancelText("取消")
                this@ExportDataActivity.commonDialog.setSubmitText("确认导出")
                // Only option 2 starts the export, and it passes true as the last argument; every
                // option dismisses the dialog.
                this@ExportDataActivity.commonDialog.setOnClickListener { _, option ->
                    if (option == 2) {
                        managerTask?.let { t2 ->
                            (presenter as ExportPresenter).exportToExcel(
                                t2.task.id, ZxTimeTool.date2String(startTime),
                                ZxTimeTool.date2String(endTime), true
                            )
                        }
                    }
                    commonDialog.dismiss()
                }
                commonDialog.show()
                return@setOnClickListener
            }
            // Reached only with remainingExportCount of at least 1. startTime and endTime still
            // hold the values checked above.
            managerTask?.let { t2 ->
                (presenter as ExportPresenter).exportToExcel(
                    t2.task.id, ZxTimeTool.date2String(startTime),
                    ZxTimeTool.date2String(endTime), false
                )
            }
        }
        // Tapping either the protocol row or its text toggles the agreement checkbox.
        findViewById<LinearLayout>(R.id.protocol)?.let {
            ZxSpanTool.onClickListener(it) {
                checkState()
            }
        }
        findViewById<TextView>(R.id.protocol_tv)?.let {
            ZxSpanTool.onClickListener(it) {
                checkState()
            }
        }
    }

    /**
     * Replaces the whole list with the new data, closes the loading dialog, and then refreshes the
     * adapter.
     */
    override fun showExportData(data: ArrayList<ExportData>) {
        this.exportDataList.clear()
        data?.let {
            exportDataList.addAll(it)
        }
        loadingDialog.cancel()
        adapter?.notifyDataSetChanged()
    }

    override fun showArray(data: JSONArray?) {
    }

    /**
     * data is the loaded config. Each notice gets a click span on the notice title, coloured blue,
     * that opens the URL stored under workerProtectionAgreementUrl.
     */
    override fun showObject(data: JSONObject?) {
        data ?: return
        val exportTip = "3、导出数据仅做数据核对。同时系统记录导出数据悬赏主。请勿泄露、使用帮忙者隐私，否则追诉法律责任，具体请查看《保护帮忙者隐私须知》"
        var message =
            ZxSpanTool.applyForegroundColorToKeywords(
                ZxSpanTool.getClickSpan(
                    exportTip,
                    ProtocolLinkListener(
                        this,
                        data
                    ), "《保护帮忙者隐私须知》"
                ),
                Color.parseColor("#009BF4"), "《保护帮忙者隐私须知》"
            )
        findViewById<TextView>(R.id.privacy_tv)?.text = message
        // LinkMovementMethod is what lets the click span receive taps.
        findViewById<TextView>(R.id.privacy_tv)?.movementMethod =
            LinkMovementMethod.getInstance()

        var protocolTxt = "我已阅读并同意《保护帮忙者隐私须知》"
        // This second span uses listener type 1.
        message =
            ZxSpanTool.applyForegroundColorToKeywords(
                ZxSpanTool.getClickSpan(
                    protocolTxt,
                    ProtocolLinkListener(
                        this,
                        data, 1
                    ), "《保护帮忙者隐私须知》"
                ),
                Color.parseColor("#009BF4"), "《保护帮忙者隐私须知》"
            )
        findViewById<TextView>(R.id.protocol_tv)?.text = message
        findViewById<TextView>(R.id.protocol_tv)?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    /**
     * Stores the counts and price for the export handler, then colours the count red. Example: a
     * count of 3 gives indexOf 11 in the tip, so characters 11 to 12 become red.
     */
    override fun showExportInfo(
        remainingExportCount: Int,
        freeExportCount: Int,
        exportPrice: String?
    ) {
        this.remainingExportCount = remainingExportCount
        this.freeExportCount = freeExportCount
        this.exportPrice = exportPrice
        var tips = "1、今日剩余导出次数:${remainingExportCount}次"
        val startIndex = tips.indexOf(remainingExportCount.toString())
        findViewById<TextView>(R.id.numTv).text = ZxSpanTool.applyColorSpan(
            tips,
            startIndex, startIndex + remainingExportCount.toString().length,
            Color.RED
        )
        tips =
            "2、普通用户每日可导出1次，月卡及以上会员3次；若当日需增加导出次数，收费${exportPrice}元/次，仅当日有效。"
        // The price is highlighted in red wherever the text "<price>元/次" appears.
        findViewById<TextView>(R.id.tips_tv).text =
            ZxSpanTool.applyForegroundColorToKeywords(tips, Color.RED, "${exportPrice}元/次")
    }


    /**
     * 阅读协议
     */
    private class ProtocolLinkListener(
        private val activity: ExportDataActivity,
        val data: JSONObject,
        private val type: Int = 0
    ) : OnTextClickListener {
        /**
         * Both types read the same config key, store it in activity.protocolUrl, and open it in a
         * web view.
         */
        override fun onTextClick(clickText: String?, spanIndex: Int) {
            when (type) {
                0 -> {
                    activity.protocolUrl =
                        data.getString("workerProtectionAgreementUrl")
                    AppHelper.openWebView(activity, activity.protocolUrl, null)
                }
                1 -> {
                    activity.protocolUrl =
                        data.getString("workerProtectionAgreementUrl")
                    AppHelper.openWebView(activity, activity.protocolUrl, null)
                }
            }
        }
    }

    /**
     * Flips the checkbox's selected state and swaps the icon to match; the export handler reads
     * isSelected.
     */
    private fun checkState() {
        findViewById<ImageView>(R.id.check_iv).isSelected =
            findViewById<ImageView>(R.id.check_iv).isSelected.not()
        findViewById<ImageView>(R.id.check_iv).setImageResource(
            if (findViewById<ImageView>(R.id.check_iv).isSelected) R.mipmap.icon_duigou_shiyant else R.mipmap.icon_duigou_g
        )
    }

    /**
     * Type 1 allows the range from 30 days ago up to now. Type 2 allows the range from the
     * activity's startTime up to now. The picker first shows date, or the current time when date
     * is null.
     */
    private fun showTimePicker(
        callback: com.bigkoo.pickerview.listener.OnTimeSelectListener,
        date: Date?,
        type: Int
    ) {
        val selectedDate: Calendar = Calendar.getInstance()//系统当前时间
        val startDate: Calendar = Calendar.getInstance()
        when (type) {
            1 -> {
                //开始时间
                startDate.add(Calendar.DAY_OF_MONTH, -30)//默认设置一个月前开始
            }
            2 -> {
                //结束时间
                startDate.time = startTime//默认设置和开始时间
            }
        }
        val options = com.bigkoo.pickerview.configure.PickerOptions(2).apply {
            context = this@ExportDataActivity
            timeSelectListener = callback
            // Shows the year, month, day, hour and minute wheels and hides seconds.
            this.type = booleanArrayOf(true, true, true, true, true, false)
            textColorConfirm = ZxSpanTool.primaryColor
            textColorCancel = ZxSpanTool.primaryColor
            //起始日期与结束日期
            this.startDate = startDate
            endDate = selectedDate
            // Wheels wrap around at their ends.
            cyclic = true
        }
        val pickerView = com.bigkoo.pickerview.view.TimePickerView(options)
        val time: Calendar = Calendar.getInstance()
        date?.let {
            time.time = it
        } ?: time.setTime(Date())
        pickerView.setDate(time)
        pickerView.show()
    }
}
