package app.dialog2

import android.view.View
import app.mvp.comment.CommentActionCallback
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.sysaro.android.zxlib.view.flowlayout.TagFlowLayout
import com.sysaro.android.zxlib.view.flowlayout.TagView
import com.zx.core.code.entity.Comment
import com.zx.core.code.v2.entity.CommentType

/** The comment dialog's buttons: 0 closes it, 1 sends the rating with the checked tags (task/comment/add). */
class ClickHandler(val index: Int, val dialog: CommentDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        if (index == 0) {
            dialog.dismiss()
            return
        }
        val flowLayout = dialog.findViewById<TagFlowLayout>(ViewIds.flowLayout)
        val tags = (0 until flowLayout.childCount).map { flowLayout.getChildAt(it) as TagView }
            .filter { it.isChecked }.map { (it.tagView.tag as CommentType).content }
        val comment = Comment().apply {
            taskId = dialog.task.taskId
            star = dialog.findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).rating
            content = tags.joinToString(",")
        }
        val service = dialog.presenter.service ?: return
        dialog.showLoading()
        AppUtils.subscribe(service.addComment(comment), CommentActionCallback(dialog.presenter, comment))
    }
}
