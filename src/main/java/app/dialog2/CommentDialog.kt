/*
 * Rating dialog for a task: the user sets a star rating, picks tags from a fixed list of nine
 * CommentType entries shown in a TagFlowLayout, and submits. Results arrive through the
 * CommentView methods. These hide the loading dialog, then either close the dialog and broadcast a
 * task-list refresh on EventBus, or show the error message.
 */
package app.dialog2

import com.yjhb.android.feibang.R
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseDialog
import app.helper.KeyValue
import app.mvp.comment.CommentPresenter
import app.mvp.comment.CommentView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import app.task.model.TaskStatus
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.sysaro.android.zxlib.view.flowlayout.TagFlowLayout
import com.zx.core.code.entity.MyTask
import com.zx.core.code.v2.entity.CommentType
import org.greenrobot.eventbus.EventBus

/**
 * 用户评价
 */
class CommentDialog(fragment: Fragment, var task: MyTask) :
    BaseDialog(fragment), CommentView {
    val commentTypes = mutableListOf<CommentType>()
    /**
     * Built on first access, with this dialog as its view.
     */
    val presenter: CommentPresenter by lazy { CommentPresenter(this) }
    val loadingDialog = AppUtils.createLoadingDialog(activity)

    init {
        // The list is filled before the adapter below is created, so the adapter receives all nine
        // tags in this order.
        commentTypes.add(CommentType(5, "审核快"))
        commentTypes.add(CommentType(5, "悬赏主态度好"))
        commentTypes.add(CommentType(5, "任务简单"))
        commentTypes.add(CommentType(5, "要求明确"))
        commentTypes.add(CommentType(3, "要求不明确"))
        commentTypes.add(CommentType(3, "超时风险"))
        commentTypes.add(CommentType(2, "审核久"))
        commentTypes.add(CommentType(5, "闪图不好截屏"))
        commentTypes.add(CommentType(1, "态度恶劣"))

        with(findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar)) {
            this.setOnRatingBarChangeListener(MinimumRatingListener)
        }
        // 设置 TagFlowLayout 的适配器
        val px1 = AppUtils.getDp1Px()
        with(findViewById<TagFlowLayout>(ViewIds.flowLayout)) {
            this?.adapter = CommentTagAdapter(this@CommentDialog, px1, commentTypes)
        }
        findViewById<TagFlowLayout>(ViewIds.flowLayout).setOnTagClickListener(TagSelectionListener(this))
        // ClickHandler gets 0 for the cancel icon and 1 for the submit text, plus this dialog;
        // what each index does is decided in ClickHandler.
        findViewById<ImageView>(ViewIds.cancel_iv).setOnClickListener(ClickHandler(0, this))
        findViewById<TextView>(ViewIds.submit_tv).setOnClickListener(ClickHandler(1, this))
    }

    override fun init() {
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    /**
     * Order: hide loading, close the dialog, show the toast, then post the refresh event.
     */
    override fun onSuccess() {
        loadingDialog.cancel()
        this@CommentDialog.dismiss()
        AppUtils.showDoneToastBottom("评价成功！")
        // 通知刷新我的任务列表
        EventBus.getDefault().post(KeyValue("REQUEST_MY_TASK_LIST_UPDATE", TaskStatus.TASK_STATUS_PASS))
    }

    /**
     * Failure leaves the dialog open with the chosen rating and tags still in place.
     */
    override fun onFailure(code: Int, msg: String) {
        loadingDialog.cancel()
        AppUtils.showDoneToastBottom(msg)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_comment
    }
}
