/*
 * Shows the auto replies of one task, lets the user add a question and answer through a dialog,
 * and gives each row edit and delete actions. At data init the loading dialog is shown, then two
 * requests go out: the system config "TaskCommonProblemConfig" and the task's reply list. The
 * config callback fills the tips text and sets vipAllowed, and showRecords rebuilds the list rows.
 * The add button reads vipAllowed, so a tap before the config arrives opens V2VipActivity. Sign-in
 * success, retry and empty callbacks all reload the list, and each load path cancels the shared
 * loadingDialog.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.base.net.NetworkApi
import app.dialog.QuestionDialog
import app.feedback.presenter.AutoReplyPresenter
import app.feedback.presenter.SystemConfigPresenter2
import app.helper.AppHelper
import app.logout.AutoReplyDeleteAction
import app.logout.AutoReplyEditAction
import app.main.view.JsonArrayView
import app.main.view.SignInView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.image.sizeA
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App
import com.zx.core.code.activity.BaseActivity

class TaskAutoReplyActivity : BaseActivity<AutoReplyPresenter>(), SignInView {
    /**
     * Read from the "taskId" intent extra and passed unchanged to every load and add call.
     */
    private lateinit var taskId: String
    /**
     * Stays false until a non-null config arrives, which blocks adding until then.
     */
    private var vipAllowed = false
    /**
     * Holds the rows from the latest showRecords call, cleared and refilled each time.
     */
    private val problems = mutableListOf<JSONObject>()

    override fun getContentLayoutId(): Int {
        return R.layout.activity_task_auto_reply
    }

    override fun onInitUI() {
        // A missing extra becomes an empty string, so the lateinit field is set whenever this
        // runs.
        this.taskId = getIntent().getStringExtra("taskId") ?: ""
    }

    override fun onInitData() {
        // One loading dialog covers both requests, and whichever callback finishes first cancels
        // it.
        this.loadingDialog?.show()
        this.configLoader.loadSystemConfig("TaskCommonProblemConfig")
        (this.presenter as AutoReplyPresenter?)?.loadAutoReplies(this.taskId)
    }

    override fun onRegEvent() {
        val backLayout = findViewById<FrameLayout?>(ViewIds.back)
        if (backLayout != null) {
            AppUtils.setThrottledClick(backLayout) { this@TaskAutoReplyActivity.finish() }
        }
        val addLayout = findViewById<LinearLayout?>(ViewIds.add_layout)
        if (addLayout == null) {
            return
        }
        // Users who are not allowed are sent to the VIP screen instead of getting the input
        // dialog.
        AppUtils.setThrottledClick(addLayout) {
            if (!vipAllowed) {
                startActivity(Intent(this@TaskAutoReplyActivity, V2VipActivity::class.java))
                return@setThrottledClick
            }
            val questionDialog: QuestionDialog =
                QuestionDialog(this@TaskAutoReplyActivity)
            // Only which == 2 validates and submits; any other value skips straight to dismiss.
            questionDialog.setOnClickListener { dialog: Dialog?, which: Int ->
                if (which == 2) {
                    val question =
                        AppHelper.getEditTextValue((questionDialog.findViewById(ViewIds.question_et) as EditText?))
                    val answer =
                        AppHelper.getEditTextValue((questionDialog.findViewById(ViewIds.answer_et) as EditText?))
                    // An empty field keeps the dialog open
                    if (TextUtils.isEmpty(question)) {
                        AppUtils.showLightToastCenter("请填写问题")
                        return@setOnClickListener
                    }
                    if (TextUtils.isEmpty(answer)) {
                        AppUtils.showLightToastCenter("请填写快捷回复")
                        return@setOnClickListener
                    }
                    this@TaskAutoReplyActivity.loadingDialog?.show()
                    val presenter = this@TaskAutoReplyActivity.presenter as AutoReplyPresenter?
                    if (presenter != null) {
                        // TextUtils.isEmpty is true for null, so both values are non-null here and
                        // the !! cannot throw.
                        presenter.add(taskId, question!!, answer!!)
                    }
                }
                // Runs right after the add request is sent, without waiting for its result.
                questionDialog.dismiss()
            }
            questionDialog.show()
        }
    }

    public override fun createPresenter(): AutoReplyPresenter {
        return AutoReplyPresenter(this)
    }

    /**
     * Reloading here means a successful change is followed by a fresh showRecords with the
     * server's list.
     */
    override fun onSignSuccess() {
        (this.presenter as AutoReplyPresenter?)?.loadAutoReplies(this.taskId)
    }

    /**
     * A failed list load or add only hides the loading dialog; no message is shown.
     */
    override fun onFailure(error_code: Int, msg: String?) {
        this.loadingDialog?.cancel()
    }

    override fun onRetry() {
        (this.presenter as AutoReplyPresenter?)?.loadAutoReplies(this.taskId)
    }

    override fun showEmpty() {
        (this.presenter as AutoReplyPresenter?)?.loadAutoReplies(this.taskId)
    }

    override fun showRecords(list: List<JSONObject>) {
        this.problems.clear()
        // The null check guards against a null list, even though the parameter type is non-null.
        if (list != null) {
            this.problems.addAll(list)
        }
        // At most three replies can be added
        if (this.problems.size >= 3) {
            val addLayout =
                findViewById<LinearLayout?>(ViewIds.add_layout)
            if (addLayout != null) {
                addLayout.visibility = View.GONE
            }
        } else {
            val addLayout: LinearLayout? =
                findViewById<LinearLayout?>(ViewIds.add_layout)
            if (addLayout != null) {
                addLayout.visibility = View.VISIBLE
            }
        }
        val contentLayout: LinearLayout? =
            findViewById<LinearLayout?>(ViewIds.list_content_layout)
        // Old rows are removed first so repeated calls do not stack duplicates.
        contentLayout?.removeAllViews()
        // Used only for spacing: the first row gets no top margin and each later row gets sizeA *
        // 15.
        var index: Int = 0
        for (item in this.problems) {
            val view = View.inflate(this, R.layout.layout_task_auto_reply_activity_view, null)
            val questionTv = view.findViewById<TextView?>(R.id.question_tv)
            val answerTv = view.findViewById<TextView?>(R.id.answer_tv)
            val editTv = view.findViewById<TextView?>(R.id.modify_tv)
            val deleteTv = view.findViewById<TextView?>(R.id.delete_tv)
            val problem = item.getString("problem")
            val answer = item.getString("answer")
            val id = item.getString("id")
            // The span from 0 to 5 covers exactly the five-character label, so only the prefix is
            // colored and not the user text.
            questionTv!!.text =
                AppUtils.applyColorSpan("常见问题：" + problem, 0, 5, Color.parseColor("#FF413E"))
            answerTv!!.text =
                AppUtils.applyColorSpan("自动回复：" + answer, 0, 5, Color.parseColor("#FF413E"))
            if (editTv != null) {
                AppUtils.setThrottledClick(editTv) {
                    // Each row's handler captures that row's own problem, answer and id.
                    AutoReplyEditAction(this, problem, answer, id).invoke(it)
                }
            }
            if (deleteTv != null) {
                AppUtils.setThrottledClick(deleteTv) { AutoReplyDeleteAction(this, id).invoke(it) }
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            val layoutParams = LinearLayout.LayoutParams(-1, -2)
            if (index > 0) {
                layoutParams.topMargin = sizeA * 15
            }
            findViewById<LinearLayout?>(ViewIds.list_content_layout)?.addView(view, layoutParams)
            index++
        }
        // Hidden only after every row is added.
        this.loadingDialog?.cancel()
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }

    /**
     * Built while the activity is constructed; its callbacks look up views only when a result
     * arrives.
     */
    private val configLoader: SystemConfigPresenter2 =
        SystemConfigPresenter2(object : JsonArrayView {
            override fun showObject(config: JSONObject?) {
                if (config != null) {
                    // The two-argument fromHtml with flags exists from API 24; older systems use
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        val tipsView = findViewById<TextView?>(ViewIds.tips_tv)
                        if (tipsView != null) {
                            tipsView.text =
                                Html.fromHtml(config.getString("tips"), 16)
                        }
                    } else {
                        val tipsView = findViewById<TextView?>(ViewIds.tips_tv)
                        if (tipsView != null) {
                            tipsView.text = Html.fromHtml(config.getString("tips"))
                        }
                    }
                    // Adding replies is allowed only for the listed VIP levels
                    val string = config.getString("vipLevels")
                    // The user's vipLevel is turned into a string and searched for in the config
                    // text; for example, "2,3" with level 3 gives true, and a null list gives
                    // false.
                    this@TaskAutoReplyActivity.vipAllowed = if (string != null) string.contains(
                        StringBuilder().append(
                            App.userInfo!!.vipLevel
                        ).toString()
                    ) else false
                    // Cancelled only for a non-null config, so a null result leaves the dialog for
                    // the list callbacks to close.
                    this@TaskAutoReplyActivity.loadingDialog?.cancel()
                }
            }

            // Array results are not used by this screen.
            override fun showArray(array: JSONArray?) {
            }

            override fun onFailure(code: Int, msg: String?) {
                this@TaskAutoReplyActivity.loadingDialog?.cancel()
                // Unlike list failures, a config failure also shows the server message as a toast.
                AppUtils.showToast(msg)
            }
        })
}
