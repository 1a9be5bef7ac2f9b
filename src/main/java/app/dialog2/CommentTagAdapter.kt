/*
 * Builds one styled TextView per CommentType for a flow layout, storing the item on the view so
 * TagSelectionListener can read its star value back. The text starts gray, matching the unchecked
 * color that the listener restores.
 */
package app.dialog2
import com.yjhb.android.feibang.R

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.sysaro.android.zxlib.view.flowlayout.TagAdapter
import com.sysaro.android.zxlib.view.flowlayout.FlowLayout
import com.zx.core.code.v2.entity.CommentType

class CommentTagAdapter(val commentDialog: CommentDialog, val maxCount: Int, datas: List<CommentType>?) :
    TagAdapter<CommentType>(datas) {

    override fun getView(parent: FlowLayout, position: Int, item: CommentType): View {
        val data = item
        val text_view = TextView(commentDialog.activity)
        text_view.setText(data.content)
        text_view.setTag(data)
        text_view.setTextColor(Color.parseColor("#999999"))
        // Padding scales with maxCount in pixels, so maxCount 2 gives 16 horizontally and 6
        // vertically.
        text_view.setBackground(commentDialog.activity.getDrawable(R.drawable.round_gray))
        text_view.setTextSize(14f)
        val horizontal = maxCount * 8
        val vertical = maxCount * 3
        text_view.setPadding(horizontal, vertical, horizontal, vertical)
        return text_view
    }
}
