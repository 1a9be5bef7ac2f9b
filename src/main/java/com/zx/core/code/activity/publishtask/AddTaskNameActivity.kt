/*
 * Lets the user type a project name, search existing project names and either pick a listed
 * project or ask for a new one, then returns the choice to the caller. Every non-empty edit of the
 * search field is filtered and sent to the service through the ReportPresenter, which is built
 * with a TaskNameListCallback on this activity. The add button and list taps both end in
 * showPublishConfirm, which opens a ConfirmDialog handled by ProjectConfirmListener. For a listed
 * item, the dialog is handed to the callbacks of a "checkFeedback" service call instead of being
 * shown at once. finishWithResult closes the screen with result 6001 and extras, or with 6002.
 */
package com.zx.core.code.activity.publishtask

import com.yjhb.android.feibang.R
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.callbacks.publish.ProjectConfirmListener
import app.activity.callbacks.publish.ReviewTipsCallback
import app.activity.callbacks.publish.TaskNameListCallback
import app.activity.callbacks.publish.TipsDismissCallback
import app.base.SimpleRecyclerAdapter
import app.base.net.NetworkApi
import app.dialog2.ConfirmDialog
import app.feed.adapter.ProjectNameAdapter
import app.feedback.presenter.ReportOptionCallback
import app.feedback.presenter.ReportPresenter
import app.feedback.presenter.ServiceInvoker
import app.helper.AppHelper
import app.net.core.clickThrottled
import app.net.core.showDarkToastCenter
import app.net.core.subscribeBitmapAsync
import app.resource.ids.ViewIds
import app.text.SimpleTextWatcher
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.BaseActivity
import org.sufficientlysecure.htmltextview.HtmlTextView
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

/**
 * 添加项目名称页面
 */
class AddTaskNameActivity : BaseActivity<NetworkApi<*,*>>() {

    var adapter: ProjectNameAdapter? = null
    /**
     * Entries compared by the add button's duplicate check through their projectName field.
     */
    val projectList = ArrayList<JSONObject>()

    /**
     * Last filtered text of the search field. It is null until the first edit and serves both as
     * the search query and as the name of a new project.
     */
    var searchName: String? = null
    var projectMatters: String? = null
    override fun createPresenter(): NetworkApi<*, *> {
        return ReportPresenter(TaskNameListCallback(this))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_add_task_name
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        AppHelper.dispatchMediaResult(requestCode, resultCode, data)
    }

    override fun onInitData() {

        // projectMatters is only set in onInitUI, so the tips are rendered only if that ran first
        // and the intent carried taskProjectMatters. Remote images in the HTML load into the same
        // view.
        projectMatters?.let{
            findViewById<HtmlTextView>(ViewIds.tips_tv)?.let { view -> view.setHtml(it, HtmlHttpImageGetter(view)) }
        }
    }

    override fun onInitUI() {
        setStatusBarLightMode(true)

        projectMatters = intent.getStringExtra("taskProjectMatters")

        adapter = ProjectNameAdapter(this)
        adapter?.data = projectList

        findViewById<RecyclerView>(ViewIds.recyclerView)?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = adapter
    }

    override fun onRegEvent() {

        findViewById<EditText>(ViewIds.search_et)?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The listener detaches itself before setText so that rewriting the field does not
                // fire onTextChanged again recursively. It reattaches after the cursor is moved.
                try {
                    if(findViewById<EditText>(ViewIds.search_et)!=null){
                        findViewById<EditText>(ViewIds.search_et)!!.removeTextChangedListener(this)
                    }
                    if(findViewById<EditText>(ViewIds.search_et)!=null){
                        val editText = findViewById<EditText>(ViewIds.search_et)
                        // Example: typing "a b_1测" leaves "ab1测", because the space and the
                        // underscore fall outside letters, digits, the CJK range and the hyphen.
                        val input = s.toString()
                        // 1. 定义正则，匹配所有【不被允许】的字符（核心！）
                        // 规则：只保留字母、数字、汉字(\u4e00-\u9fa5)、横杠(-)，其余全部匹配到并删除
                        val filter = "[^a-zA-Z0-9\\u4e00-\\u9fa5-]".toRegex()
                        // 2. 过滤非法字符，只保留合法内容
                        val cleanStr = input.replace(filter, "")
                        // 3. 直接把内存里干净的字符串赋值给输入框
                        editText!!.setText(cleanStr)
                    }
                    if(findViewById<EditText>(ViewIds.search_et)!=null){
                        // setText resets the caret, so it is moved back to the end of the filtered
                        // text.
                        findViewById<EditText>(ViewIds.search_et)!!.setSelection(findViewById<EditText>(ViewIds.search_et)!!.text.length)
                    }
                    if(findViewById<EditText>(ViewIds.search_et)!=null){
                        findViewById<EditText>(ViewIds.search_et)!!.addTextChangedListener(this)
                    }
                    searchName = findViewById<EditText>(ViewIds.search_et)?.text?.toString()
                    // An empty field sends no request, and searchName stays empty, so the add
                    // button rejects it.
                    if (TextUtils.isEmpty(searchName)) return

                    if(presenter == null) return
                    (presenter as ReportPresenter?)?.let {

                        // The search result is delivered to a ReportOptionCallback bound to the
                        // presenter and to the name that was searched.
                        searchName?.let { name ->
                            it.service?.let {service ->
                                subscribeBitmapAsync(
                                    service.searchTaskName(name),
                                    ReportOptionCallback(it, name)
                                )
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception ends handling of this edit without a message.
                    return
                }
            }
        })

        findViewById<TextView>(ViewIds.add_tv)?.clickThrottled {

            if (TextUtils.isEmpty(searchName)) {
                showDarkToastCenter("请先填写项目名")
                return@clickThrottled
            }

            var isExists = false
            for (json in projectList) {

                // Exact, case-sensitive comparison. An entry without projectName yields null and
                // never matches a non-empty name.
                if (json.getString("projectName") == searchName) {
                    isExists = true
                    break
                }
            }

            if (isExists) {
                showDarkToastCenter("该项目已存在，无需新增")
                return@clickThrottled
            }

            // A null item marks a new-project request, so showPublishConfirm uses searchName and
            // shows the dialog immediately.
            showPublishConfirm(this, "新增项目要严格审核，须耐心等待，请确认是否新增项目？",null)
        }

        adapter?.listener = object : SimpleRecyclerAdapter.ItemActionListener<JSONObject> {
            override fun onItemClick(position: Int, item: JSONObject?) {

                val selectedItem = item as? JSONObject

                // Without projectExplain, a generic confirmation question is used. Paragraph tags
                // become line breaks, so "<p>A</p><p>B</p>" turns into "A<br>B<br>".
                var content = selectedItem?.getString("projectExplain") ?: "确认选择该项目发布任务吗？"
                content = content.replace("<p>", "").replace("</p>", "<br>")

                showPublishConfirm(this@AddTaskNameActivity, content,selectedItem)
            }

            override fun onItemAction(
                view: View?,
                action: String?,
                position: Int,
                item: JSONObject?
            ) {
                val selectedItem = item as? JSONObject

            }

        }

        findViewById<ImageView>(ViewIds.cancel_iv)?.clickThrottled {
            // Cancelling returns 6002 with no extras.
            finishWithResult(this, false, null, null)
        }
    }

    companion object {

        const val defaultIndex = 0

        /**
         * Success sets 6001 with taskName and remark extras, either of which may be null.
         * Otherwise it sets 6002. In both cases the activity finishes.
         */
        fun finishWithResult(
            activity: AddTaskNameActivity,
            ok: Boolean,
            name: String? = null,
            remark: String? = null
        ) {
            if (ok) {
                Intent().run {
                    putExtra("taskName", name)
                    putExtra("remark", remark)
                    activity.setResult(6001, this)
                }
            } else {
                activity.setResult(6002)
            }
            activity.finish()
        }

        /**
         * 发布确认
         */
        fun showPublishConfirm(
            activity: AddTaskNameActivity,
            content: String?,
            item: JSONObject?
        ) {

            // A new project takes its name from searchName, or an empty string if that is null. A
            // listed project takes the item's projectName.
            val projectName: String = if (item == null) activity.searchName ?: "" else item.getString("projectName")

            ConfirmDialog(activity).run {

                titleTv.text = "温馨提示"
                contentTv.text = Html.fromHtml(content)
                listener = ProjectConfirmListener(activity, item, this)

                // For a listed item the dialog is not shown here. checkFeedback is invoked with 2
                // and the project name, and ReviewTipsCallback and TipsDismissCallback receive the
                // dialog.
                if(item != null){
                    ServiceInvoker().invokeService("checkFeedback",
                        arrayOf(Int::class.java, String::class.java),
                        arrayOf(2,projectName),
                        ReviewTipsCallback(activity, projectName, this),
                        TipsDismissCallback(this)
                    )
                }else{
                    show()
                }

            }
        }

    }

}
