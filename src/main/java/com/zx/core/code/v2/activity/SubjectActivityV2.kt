/*
 * Runs a two-choice quiz. TaskListPresenter fetches the questions through getQuestionList, and the
 * results come back through the SubjectListView methods. Each tap on option A or B records 1 or 2
 * in answers for currentIndex. A correct tap moves to the next question, while a wrong one stays
 * and highlights the mistake. A correct answer on the last question sends a newUserGift request,
 * and its outcome ends the screen either through onEmpty or through showError's dialog. subjects,
 * currentIndex and answers form the shared state that renderSubject and renderProgress redraw from
 * after every change.
 */
package com.zx.core.code.v2.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.entity.Subject
import app.base.net.NetworkApi
import app.feedback.presenter.ActionCallback
import app.feedback.presenter.ListResponseCallback
import app.feedback.presenter.TaskListPresenter
import app.image.sizeA
import app.main.view.SubjectListView
import app.net.core.onSingleClick
import app.net.core.showFailureToast
import app.net.core.showSuccessToast
import app.net.core.subscribeRequest
import app.resource.ids.ViewIds

class SubjectActivityV2 : BaseActivity<NetworkApi<*, *>?>(), SubjectListView {
    /**
     * Stays null until showSubjects runs, and both render methods do nothing while it is null.
     */
    var subjects: List<Subject>? = null

    /**
     * The question request is sent only when the presenter exposes an api. The loading dialog
     * opened in onInitUI is cancelled by the callbacks below.
     */
    override fun onInitData() {
        val presenter = this.presenter as TaskListPresenter
        val api = presenter.api
        if (api != null) {
            subscribeRequest(api.getQuestionList(), ListResponseCallback(presenter))
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_subject_activity_v2
    }

    /**
     * Position in subjects of the question on screen. It only moves forward, and only after a
     * correct answer.
     */
    var currentIndex: Int = 0
    /**
     * Maps a question index to the option tapped for it (1 for A, 2 for B). A later tap on the
     * same question overwrites the earlier one.
     */
    val answers: HashMap<Int, Int> = HashMap()

    override fun onInitUI() {
        loadingDialog?.show()
    }

    override fun onRegEvent() {
        findViewById<TextView?>(ViewIds.subject_one_tv)?.onSingleClick {
            answers[currentIndex] = 1
            checkAnswerAndAdvance()
        }
        findViewById<TextView?>(ViewIds.subject_two_tv)?.onSingleClick {
            answers[currentIndex] = 2
            checkAnswerAndAdvance()
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return TaskListPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    fun renderSubject() {
        subjects?.let { subjects ->
            val subject = subjects[currentIndex]
            findViewById<TextView?>(ViewIds.problem_tv)?.text = subject.questionContent
            findViewById<TextView?>(ViewIds.subject_one_tv)?.text = "A ${subject.optionOne}"
            findViewById<TextView?>(ViewIds.subject_two_tv)?.text = "B ${subject.optionTwo}"
            findViewById<TextView?>(ViewIds.subject_one_tv)?.setBackgroundResource(2131231550)
            findViewById<TextView?>(ViewIds.subject_two_tv)?.setBackgroundResource(2131231550)
            findViewById<TextView?>(ViewIds.subject_one_tv)?.setTextColor(Color.parseColor("#2F2F2F"))
            findViewById<TextView?>(ViewIds.subject_two_tv)?.setTextColor(Color.parseColor("#2F2F2F"))
            findViewById<TextView?>(ViewIds.answer_tv)?.visibility = View.GONE
            val answer = answers[currentIndex]
            if (answer != null) {
                if (answer != subject.rightOption) {
                    val right = subject.rightOption
                    findViewById<TextView?>(ViewIds.answer_tv)?.visibility = View.VISIBLE
                    findViewById<TextView?>(ViewIds.answer_tv)?.text = if (right == 1) "正确答案：A" else "正确答案：B"
                    if (answer == 1) {
                        findViewById<TextView?>(ViewIds.subject_one_tv)?.setBackgroundResource(2131231551)
                        findViewById<TextView?>(ViewIds.subject_one_tv)?.setTextColor(Color.WHITE)
                    } else {
                        findViewById<TextView?>(ViewIds.subject_two_tv)?.setBackgroundResource(2131231551)
                        findViewById<TextView?>(ViewIds.subject_two_tv)?.setTextColor(Color.WHITE)
                    }
                } else {
                    if (answer == 1) {
                        findViewById<TextView?>(ViewIds.subject_one_tv)?.setBackgroundResource(2131231552)
                        findViewById<TextView?>(ViewIds.subject_one_tv)?.setTextColor(Color.WHITE)
                    } else {
                        findViewById<TextView?>(ViewIds.subject_two_tv)?.setBackgroundResource(2131231552)
                        findViewById<TextView?>(ViewIds.subject_two_tv)?.setTextColor(Color.WHITE)
                    }
                }
            }
        }
    }

    /**
     * Example with 3 questions where question 0 has rightOption 1: tapping A stores answers[0]=1,
     * which matches, so currentIndex becomes 1 and question 1 is drawn. Tapping B instead leaves
     * currentIndex at 0, and the redraw marks B wrong and shows the answer.
     */
    private fun checkAnswerAndAdvance() {
        subjects?.let { subjects ->
            val subject = subjects[currentIndex]
            if (answers[currentIndex] != null) {
                val answer = answers[currentIndex]
                val right = subject.rightOption
                if (answer == right) {
                    // On the last question the index is not increased, so it stays inside the
                    // list, and the reward request is sent instead.
                    if (currentIndex < subjects.lastIndex) {
                        currentIndex++
                    } else {
                        val presenter = this.presenter as TaskListPresenter?
                        if (presenter != null) {
                            val api = presenter.api
                            if (api != null) {
                                subscribeRequest(api.newUserGift(5), ActionCallback(presenter))
                            }
                        }
                    }
                }
            }
        }
        // The redraw happens whether or not the answer was right, so wrong picks are shown at
        // once.
        renderSubject()
        renderProgress()
    }

    /**
     * Handles a failure of either the question request or the reward request.
     */
    override fun onFailure(code: Int, msg: String?) {
        loadingDialog?.cancel()
        showFailureToast(msg)
    }

    /**
     * Null entries are dropped. A null list leaves subjects null, so nothing is drawn.
     */
    override fun showSubjects(subjects: List<Subject?>?) {
        loadingDialog?.cancel()
        this.subjects = subjects?.filterNotNull()
        renderProgress()
        renderSubject()
    }

    /**
     * The dialog title reads "reason the reward was not issued". The screen closes however the
     * dialog is dismissed.
     */
    override fun showError(msg: String) {
        this.loadingDialog?.cancel()
        val dialog = InfoDialog(this)
        dialog.title_tv?.text = "奖励未发放原因"
        dialog.setContent(msg)
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                finish()
            }
        })
        dialog.show()
    }

    /**
     * Reached after the reward request. It shows the reward toast and closes the screen.
     */
    override fun onEmpty() {
        this.loadingDialog?.cancel()
        showSuccessToast("奖励领取")
        finish()
    }

    /**
     * Rebuilds the progress strip from scratch on every call. Each question gets one item labelled
     * with its number counted from 1, followed by a connector line except after the last item. A
     * connector is selected when its index is below currentIndex, so with 3 questions and
     * currentIndex 1, the first connector is selected and the second is not.
     */
    fun renderProgress() {
        // Clearing the strip first keeps repeated calls from appending duplicate items.
        findViewById<LinearLayout?>(ViewIds.progress_layout)?.removeAllViews()
        subjects?.let { subjects ->
            for (index in 0..<subjects.size) {
                val subject = subjects[currentIndex]
                val answer = answers[currentIndex]
                // Earlier questions count as done, the last one too once it is answered correctly
                val right = index < currentIndex || (currentIndex == subjects.lastIndex && answer != null && subject.rightOption == answer)

                val view = View.inflate(this, R.layout.layout_subject_activity_v2_view, null)
                val textTv = view.findViewById<TextView>(R.id.text_tv)
                textTv.text = "第${index + 1}题"

                val wrong = view.findViewById<ImageView>(R.id.wrong_iv)
                // The item icon is one of two drawables, chosen by whether the item counts as
                // done.
                wrong.setImageResource(if (right) 2131624263 else 2131624267)
                findViewById<LinearLayout>(ViewIds.progress_layout).addView(view)

                if (index != subjects.lastIndex) {
                    val line: View = View(this)
                    line.setBackgroundResource(2131231553)
                    line.setSelected(index < currentIndex)
                    // The connector's size and top margin are multiples of sizeA: 22 by 5, with a
                    // margin of 10.
                    val lay = LinearLayout.LayoutParams(22 * sizeA, 5 * sizeA)
                    lay.topMargin = 10 * sizeA
                    findViewById<LinearLayout>(ViewIds.progress_layout).addView(line, lay)
                }
            }
        }
    }
}
