/*
 * Handles grid taps for ReleaseTypePopup by only recording the tapped position and redrawing the
 * grid. The choice is applied elsewhere.
 */
package app.ui.popup

import android.view.View
import android.widget.AdapterView

class GridItemClickListener(private val popup: ReleaseTypePopup) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // 更新选中状态
        popup.selectedPosition = position
        popup.adapter.notifyDataSetChanged()
    }
}
