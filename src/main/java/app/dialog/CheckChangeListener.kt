/*
 * Makes two dialog checkboxes mutually exclusive: checking one clears the box chosen by index, and
 * the owner's date picker visibility is refreshed after every change, checked or not.
 */
package app.dialog

import app.resource.ids.ViewIds
import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox

class CheckChangeListener(val index: Int, val owner: DateTimeDialog): SmoothCheckBox.OnCheckedChangeListener {

    override fun onCheckedChanged(view: SmoothCheckBox?, checked: Boolean) {
        // Indexes other than 0 and 1 throw NullPointerException.
        when(index){
            0 -> {
                if (checked) { // 到期时间
                    // Inside this branch checked is true, so !checked passes false.
                    owner.findViewById<SmoothCheckBox>(ViewIds.end_time_chekbox)?.setChecked(!checked, false)
                }
                owner.updateDatePickerVisibility()
            }
            1 -> {
                if (checked) { // 最大在线时间
                    owner.findViewById<SmoothCheckBox>(ViewIds.max_end_time_chekbox)?.setChecked(!checked, false)
                }
                owner.updateDatePickerVisibility()
            }
            else -> throw NullPointerException()
        }
    }

}
