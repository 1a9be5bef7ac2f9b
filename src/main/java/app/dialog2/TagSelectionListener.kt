/*
 * Restyles every tag after a click and copies the star value of a checked tag into the dialog's
 * rating bar.
 */
package app.dialog2

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.resource.ids.ViewIds
import com.sysaro.android.zxlib.view.flowlayout.TagView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.sysaro.android.zxlib.view.flowlayout.FlowLayout
import com.sysaro.android.zxlib.view.flowlayout.TagFlowLayout
import com.zx.core.code.v2.entity.CommentType

class TagSelectionListener(val commentDialog: CommentDialog) : TagFlowLayout.OnTagClickListener {//tag选择监听

    /**
     * Each child is cast to TagView holding a TextView from CommentTagAdapter. If several are
     * checked, the last one wins: stars 2 at index 1 and 5 at index 3 set the rating to 5. With
     * none checked, the rating stays unchanged.
     */
    override fun onTagClick(taggedView: View, i: Int, parent: FlowLayout): Boolean {
        val count = parent.getChildCount()
        for (childIndex in 0 until count) {
            val view: TagView = parent.getChildAt(childIndex) as TagView
            if (view.isChecked()) {
                val simpleRatingBar: SimpleRatingBar = commentDialog.findViewById(ViewIds.simpleRatingBar)
                val star = (view.getTagView().getTag() as CommentType).star
                simpleRatingBar.setRating(star.toFloat())
                (view.getTagView() as TextView).setTextColor(Color.WHITE)
            } else {
                (view.getTagView() as TextView).setTextColor(Color.parseColor("#999999"))
            }
        }
        return true
    }
}
