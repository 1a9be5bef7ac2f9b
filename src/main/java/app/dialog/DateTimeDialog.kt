/*
 * Builds an end-time picker dialog from a fastjson config and reports the chosen time through
 * onOk. The picker is bounded by startTime and choseEndTime. Two checkboxes decide where the time
 * comes from: the maximum end time, or the date chosen in the picker. Row clicks, box clicks and
 * checked-change listeners all act on these two boxes. updateDatePickerVisibility hides the picker
 * while the maximum box is checked. Submit turns the box state into a Date or null and dismisses,
 * while close and cancel dismiss without calling onOk.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseDialog
import app.net.core.DateUtils.formatTimestamp
import app.net.core.setOnDebouncedClick
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox
import com.sysaro.android.zxlib.view.pickerview.DateTimePickerView
import java.util.Calendar
import java.util.Date

/**
 * @description：时间选择控件
 */
class DateTimeDialog(val config: JSONObject,context: Activity,onOk: (endTime: Date?) -> Unit): BaseDialog(context) {

    init {
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        val min = Calendar.getInstance()
        min.time = config.getDate("startTime")
        min[Calendar.SECOND] = 0// 置0秒
        // Seconds are cut before the minute is added, so a startTime of 10:15:42 becomes 10:16:00.
        // The earliest selectable time is therefore a whole minute after the start.
        min.add(Calendar.MINUTE, 1) // 至少1分钟后
        findViewById<DateTimePickerView>(ViewIds.datePickerView)?.setStartDate(min)

        // 得到最大在线时间
        val max = Calendar.getInstance()
        max.time = config.getDate("choseEndTime")
        // The upper bound keeps the minute of choseEndTime but drops its seconds, so 18:30:59
        // limits the picker to 18:30:00.
        max[Calendar.SECOND] = 0 //置0秒
        findViewById<DateTimePickerView>(ViewIds.datePickerView)?.setEndDate(max)


        val isPermitEternal = config.getBooleanValue("isPermitEternal")
        findViewById<TextView>(ViewIds.max_end_time_tv)?.apply {
            // The "no expiry" label matches the null that submit sends for a checked maximum box
            // when isPermitEternal is set.
            if (isPermitEternal){
                text = "永久（无到期时间）"
            }else {
                text = StringBuilder("最大到期时间:").append(formatTimestamp(config.getDate("choseEndTime").time)).toString()
            }
        }

        findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox)?.apply {
            // Initial state: the picker-date box is checked and the maximum box is unchecked. As a
            // result the picker starts visible once updateDatePickerVisibility runs at the end of
            // init.
            this.isChecked = true
        }

        //设置 最大到时间不在线
        findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox)?.apply {
            this.isChecked = false
        }

        //点击到期时间选择框
        findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox)?.setOnClickListener(ClickListener(0,this));
        // The index passed differs between listener types. The maximum box gets 1 here but 0 for
        // its checked-change listener, and the picker-date box gets the reverse.
        findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox)?.setOnClickListener(ClickListener(1,this))

        findViewById<LinearLayout>(ViewIds.max_end_time_layout)?.apply {
            // A row click only ever checks its box. If the box is already checked the click is
            // dropped; otherwise the negation of false sets it checked, so this row never unchecks
            // anything.
            setOnDebouncedClick (listener = {
                val checkbox = this@DateTimeDialog.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox).isChecked()
                if (checkbox) return@setOnDebouncedClick  //拦截点击事件
                //点击到期时间选择框
                this@DateTimeDialog.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox)?.setChecked(!this@DateTimeDialog.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox).isChecked,true)
            })
        }

        findViewById<LinearLayout>(ViewIds.end_time_layout)?.apply {
            // The same rule applies to the picker-date row: clicking it can check its box but
            // never uncheck it.
            setOnDebouncedClick(listener = {
                val checkbox = this@DateTimeDialog.findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox).isChecked()
                if (checkbox) return@setOnDebouncedClick  //拦截点击事件
                //点击到期时间选择框
                this@DateTimeDialog.findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox)?.setChecked(!this@DateTimeDialog.findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox).isChecked,true)
            })
        }

        findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox)?.apply {
            setOnCheckedChangeListener(CheckChangeListener(0,this@DateTimeDialog))
        }
        findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox)?.apply {
            setOnCheckedChangeListener(CheckChangeListener(1,this@DateTimeDialog))
        }

        ///关闭弹窗
        findViewById<ImageView>(ViewIds.close_iv)?.apply {
            setOnDebouncedClick(listener = {
                dismiss()
            })
        }
        //取消
        findViewById<LinearLayout>(ViewIds.cancel)?.apply {
            setOnDebouncedClick {
                dismiss()
            }
        }

        findViewById<LinearLayout>(ViewIds.submit)?.apply {
            setOnDebouncedClick(listener = {

                val maxEnd = if (this@DateTimeDialog.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox).isChecked){
                    if (isPermitEternal){
                        null
                    }else {
                        config.getDate("choseEndTime")
                    }
                }else {
                    this@DateTimeDialog.findViewById<DateTimePickerView>(ViewIds.datePickerView)?.selectedDate?.time
                }

                onOk(maxEnd)
                dismiss()
            })
        }
        // This runs last so that the picker's visibility matches the checkbox states set above.
        updateDatePickerVisibility()
    }

    /**
     * 更新时间选择器显示状态
     */
    fun updateDatePickerVisibility() {
        // Only the maximum box is read here; the picker-date box has no effect on visibility.
        if (findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox).isChecked){
            findViewById<DateTimePickerView>(ViewIds.datePickerView)?.visibility = View.GONE
        }else {
            findViewById<DateTimePickerView>(ViewIds.datePickerView)?.visibility = View.VISIBLE
        }
    }

    override fun init() {}

    override fun getContentLayoutId() = R.layout.dialog_date_time

}
