/*
 * Handles clicks by checking the box chosen by index: 0 targets the end-time box, 1 the
 * max-end-time box. A click only ever checks its box, and one already checked is left untouched,
 * so clicking never unchecks.
 */
package app.dialog

import android.view.View
import app.resource.ids.ViewIds
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox

class ClickListener(val index: Int, val owner: DateTimeDialog):View.OnClickListener {
    override fun onClick(view: View?) {
        when(index){
            0 -> {
                if (!owner.findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox).isChecked()) {
                    // The box is unchecked here, so the negated state passes true.
                    owner.findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox)?.setChecked(!owner.findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox).isChecked,true)
                }
            }
            1 -> {
                if (!owner.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox).isChecked()) {
                    owner.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox)?.setChecked(!owner.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox).isChecked,true)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
