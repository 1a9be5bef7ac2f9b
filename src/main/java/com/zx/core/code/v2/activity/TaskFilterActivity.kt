/*
 * Lets the user pick which device type (all, Android or iOS) the task hall is filtered by, switch
 * the global "hide completed tasks" setting, and open the blocked-task manager. Both choices are
 * stored in PrefUtils, and every change is followed by a "TASK_DEVICE_FILTER_SUCCESS" event on the
 * default EventBus. onInitData decides whether the manager row is visible, onInitUI restores the
 * stored device type and completion icon, and onRegEvent wires the clicks that write the
 * preferences. selectPlatform and refreshCompletionIcon only redraw icons from their input or the
 * stored flag; neither writes a preference.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.sysaro.android.zxlib.base.BaseApplication
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.BaseActivity

import app.base.BaseDialog.DialogClickListener
import app.base.net.NetworkApi
import app.helper.KeyValue
import app.helper.PrefUtils
import app.net.core.AppUtils
import app.resource.ids.ViewIds

import org.greenrobot.eventbus.EventBus

class TaskFilterActivity : BaseActivity<NetworkApi<*, *>>() {
    override fun getContentLayoutId(): Int
        = R.layout.activity_task_filter

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * 通知设备筛选发生变化
         */
        private fun notifyFilterChanged(context: Context) {
            // The event carries only the key and a null value, so subscribers on the default bus
            // get no filter values from the event itself.
            EventBus.getDefault().post(KeyValue("TASK_DEVICE_FILTER_SUCCESS", null))
        }
    }

    /**
     * 选取设备
     *
     * @param view 选中的设备布局
     */
    fun selectPlatform(view: View?) {
        // All three row icons are first reset to image 2131624227, so at most one row shows
        // 2131624226 afterwards. Rows are matched by reference identity, so a null view, or one
        // that is none of the three layouts, leaves all three reset. Example: passing
        // android_layout ends with android_iv on 2131624226 and all_iv and ios_iv on 2131624227.
        findViewById<ImageView>(ViewIds.all_iv).setImageResource(2131624227)
        findViewById<ImageView>(ViewIds.android_iv).setImageResource(2131624227)
        findViewById<ImageView>(ViewIds.ios_iv).setImageResource(2131624227)
        if (view != null) {
            if (view === findViewById<View>(ViewIds.all_layout)) {
                findViewById<ImageView>(ViewIds.all_iv).setImageResource(2131624226)
            } else if (view === findViewById<View>(ViewIds.android_layout)) {
                findViewById<ImageView>(ViewIds.android_iv).setImageResource(2131624226)
            } else if (view === findViewById<View>(ViewIds.ios_layout)) {
                findViewById<ImageView>(ViewIds.ios_iv).setImageResource(2131624226)
            }
        }
    }

    fun refreshCompletionIcon() {
        // The icon follows the stored flag, not any field, so it is called again after each write
        // of that flag.
        if (PrefUtils.isGlobalTaskFiltered()) {
            findViewById<ImageView>(ViewIds.filter_comp_iv).setImageResource(2131624226)
        } else {
            findViewById<ImageView>(ViewIds.filter_comp_iv).setImageResource(2131624227)
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onInitData() {
        val userInfo = App.userInfo
        // The manager row is shown only when user info is loaded and isAlreadyWithdrawAsset is
        // true; a null user hides it.
        if (userInfo != null && userInfo.isAlreadyWithdrawAsset) {
            findViewById<LinearLayout>(ViewIds.filter_manager).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(ViewIds.filter_manager).visibility = View.GONE
        }
    }

    override fun onInitUI() {
        val type = PrefUtils.getHallDeviceType()
        // Stored types 0, 1 and 2 map to the all, Android and iOS rows. Any other value never
        // calls selectPlatform, so the icons keep what the layout declares.
        when (type) {
            0 -> selectPlatform(findViewById(ViewIds.all_layout))
            1 -> {
                selectPlatform(findViewById(ViewIds.android_layout))
            }

            2 -> {
                selectPlatform(findViewById(ViewIds.ios_layout))
            }
        }
        // 设置完成状态
        refreshCompletionIcon()
    }

    override fun onRegEvent() {
        val backView = findViewById<View?>(ViewIds.back)
        if (backView != null) {
            AppUtils.onSingleClick(backView) {
                finish()
            }
        }
        val allView = findViewById<View?>(ViewIds.all_layout)
        if (allView != null) {
            // Each device row stores its type first, then redraws the icons, then posts the event,
            // so anything reacting to the event and reading PrefUtils finds the new type already
            // saved. Clicking the row that is already selected stores and posts again.
            AppUtils.onSingleClick(allView) { v: View ->
                PrefUtils.setHallDeviceType(0)
                selectPlatform(v)
                notifyFilterChanged(this@TaskFilterActivity)
            }
        }
        val androidView = findViewById<View?>(ViewIds.android_layout)
        if (androidView != null) {
            AppUtils.onSingleClick(androidView) { v: View ->
                PrefUtils.setHallDeviceType(1)
                selectPlatform(v)
                notifyFilterChanged(this@TaskFilterActivity)
            }
        }
        val iosView = findViewById<View?>(ViewIds.ios_layout)
        if (iosView != null) {
            AppUtils.onSingleClick(iosView) { v: View ->
                PrefUtils.setHallDeviceType(2)
                selectPlatform(v)
                notifyFilterChanged(this@TaskFilterActivity)
            }
        }

        // 管理屏蔽任务
        val managerView = findViewById<View?>(ViewIds.filter_manager)
        if (managerView != null) {
            AppUtils.onSingleClick(managerView) { v: View ->
                val intent = Intent(this@TaskFilterActivity, FilterTaskActivity::class.java)
                startActivity(intent)
            }
        }

        // 屏蔽已完成任务
        val compView = findViewById<View?>(ViewIds.filter_comp_layout)
        if (compView != null) {
            AppUtils.onSingleClick(compView) { v: View ->
                val flag = PrefUtils.isGlobalTaskFiltered()
                if (flag) {
                    // 取 消
                    commonDialog.setOnClickListener(object : DialogClickListener {
                        override fun onClick(dialog: Dialog, which: Int) {
                            // Only which == 2 switches the filter off; any button dismisses the
                            // dialog below.
                            if (which == 2) {
                                PrefUtils.setGlobalTaskFiltered(false)
                                AppUtils.removeSpKey(
                                    BaseApplication.appContext,
                                    "SP_FILTER_DONE_TASK_JSON"
                                ) // 删除记录
                                // 修改状态图标
                                refreshCompletionIcon()

                                // 通知列表刷新
                                notifyFilterChanged(this@TaskFilterActivity)
                            }
                            dialog.dismiss()
                        }
                    })
                    // 设置提示对话框
                    val tv = commonDialog.findViewById<TextView?>(ViewIds.title_tv)
                    tv?.text = "提示"
                    // The text says that switching the filter off here lasts until switched back,
                    // whereas switching it off from the hall's top-right corner lasts only 24
                    // hours.
                    commonDialog.message = "取消勾选，则表示关闭“屏蔽已做”，做过的项目名称会在悬赏大厅显示、也可以被搜索显示。\n此处关闭“屏蔽已做”，可一直生效;\n悬赏大厅右上角关闭屏蔽已做，只生效24小时。"
                    commonDialog.buildMessageView()
                    commonDialog.setCancelText("继续勾选")
                    commonDialog.setSubmitText("取消勾选")
                    commonDialog.show()
                } else {
                    PrefUtils.setGlobalTaskFiltered(true)
                    AppUtils.removeSpKey(
                        BaseApplication.appContext,
                        "SP_FILTER_DONE_TASK_JSON"
                    ) // 删除记录
                    // 修改状态图标
                    refreshCompletionIcon()

                    // 通知列表刷新
                    notifyFilterChanged(this@TaskFilterActivity)
                }
            }
        }
    }
}
