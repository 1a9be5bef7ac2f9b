/*
 * Shows a confirm dialog for one project, with a toggle for placing it at the top of the page and
 * an optional remark. Two ImageViews act as toggles through their isSelected flag, which is
 * flipped by clicks on their rows. The remark toggle also shows or hides the remark field. Submit
 * reads both toggles and the remark text, passes them to onOk and closes. Cancel and close dismiss
 * without calling onOk, and the message text depends on whether the project is already on top.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseDialog
import app.helper.AppHelper.getEditTextValue
import app.net.core.applyForegroundColorToKeywords
import app.net.core.setOnDebouncedClick
import app.resource.ids.ViewIds

/**
 * @description：置顶
 */
@SuppressLint("SetTextI18n")
class TopPositionDialog(context: Fragment, name: String, top: Boolean, remark : String?, onOk: (selected: Boolean,value: String?, topSelected: Boolean) -> Unit): BaseDialog(context) {
    init {
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        findViewById<ImageView>(ViewIds.top_box_iv)?.apply {
            // The top toggle always starts selected and the remark toggle unselected, whatever the
            // top argument says. Only their isSelected flags are set here, not their images.
            isSelected = true
        }

        findViewById<ImageView>(ViewIds.remark_box_iv)?.apply {
            isSelected = false
        }
       // The field starts with the current remark, which may be null.
       findViewById<EditText>(ViewIds.remark_et).setText(remark)

        //确定按钮
        findViewById<TextView>(ViewIds.submit_tv)?.apply {
            setOnDebouncedClick(listener = {
                var pin = false
                var value:String? = null
                if(this@TopPositionDialog.findViewById<ImageView>(ViewIds.remark_box_iv)?.isSelected == true){
                    //备注
                    pin = true
                    value = getEditTextValue(this@TopPositionDialog.findViewById(ViewIds.remark_et))
                }
                val top = this@TopPositionDialog.findViewById<ImageView>(ViewIds.top_box_iv)?.isSelected == true  //置顶
                onOk(pin,value,top)
                dismiss()
            })
        }
        //置顶
        findViewById<LinearLayout>(ViewIds.top_layout)?.apply {
            setOnDebouncedClick(listener = {
                this@TopPositionDialog.findViewById<ImageView>(ViewIds.top_box_iv).apply {
                    // Each row click flips isSelected and swaps the image to match; both toggles
                    // share the same pair of image resources.
                    isSelected = !isSelected
                    if (isSelected){
                        setImageResource(2131231546)
                    }else {
                        setImageResource(2131231547)
                    }
                }
            })
        }
        //备注
        findViewById<LinearLayout>(ViewIds.remark_layout)?.apply {
            setOnDebouncedClick(listener = {
                this@TopPositionDialog.findViewById<ImageView>(ViewIds.remark_box_iv).apply {
                    // The field's visibility follows the toggle. Hiding the field leaves its text
                    // in place, but that text is ignored on submit.
                    isSelected = !isSelected
                    if (isSelected){
                        setImageResource(2131231546)
                        this@TopPositionDialog.findViewById<EditText>(ViewIds.remark_et).visibility = View.VISIBLE
                    }else {
                        setImageResource(2131231547)
                        this@TopPositionDialog.findViewById<EditText>(ViewIds.remark_et).visibility = View.GONE
                    }
                }
            })
        }

        //关闭弹窗
        findViewById<TextView>(ViewIds.cancel_tv)?.setOnDebouncedClick(listener = {
            dismiss()
        })

        findViewById<ImageView>(ViewIds.close_iv)?.setOnDebouncedClick(listener = {
            dismiss()
        })

        //项目名称
        findViewById<TextView>(ViewIds.name_tv).apply {
            text = "项目名称：$name"
        }

        // When the project is already on top, the message offers to cancel that. Otherwise the
        // full sentence is shown with its parenthetical explanation recoloured #999999 by
        // applyForegroundColorToKeywords.
        if (top){
            findViewById<TextView>(ViewIds.content_tv)?.text = "取消本页面上方位置展示。 "
        }else {
            val spannable: CharSequence = applyForegroundColorToKeywords("将此任务，移到本页面上方位置（此功能适用于任务过多，将常用任务移到前面，方便查看）。",
                Color.parseColor("#999999"),"（此功能适用于任务过多，将常用任务移到前面，方便查看）")
            findViewById<TextView>(ViewIds.content_tv)?.text = spannable
        }
    }

    override fun init() {}

    override fun getContentLayoutId() = R.layout.dialog_top_position

}
