/*
 * A GridView that measures itself to its full content height instead of limiting it to the
 * parent's height.
 */
package com.zx.core.code.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class NGridView(context: Context?, attrs: AttributeSet?) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //重写onMeasure方法
        //按内容高度完全展开，不在内部滚动
        var expandSpec = MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2,
            MeasureSpec.AT_MOST
        )
        // Int.MAX_VALUE shr 2 fits in MeasureSpec's size bits, so AT_MOST effectively sets no
        // height limit.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

}
