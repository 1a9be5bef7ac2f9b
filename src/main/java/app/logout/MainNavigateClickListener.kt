/*
 * Dialog button handler that posts a REQUEST_MAIN_SWITCH_FRAGMENT event with value 1 on the
 * default EventBus, then starts MainActivity from the WxBindActivity's activity.
 */
package app.logout

import android.app.Dialog
import app.base.BaseDialog
import app.helper.KeyValue
import app.net.core.AppUtils
import com.zx.core.code.activity.MainActivity
import com.zx.core.code.v2.activity.WxBindActivity
import org.greenrobot.eventbus.EventBus

class MainNavigateClickListener(val activity: WxBindActivity) :
    BaseDialog.DialogClickListener {
    override fun onClick(dialog: Dialog?, which: Int) {
        // The event is posted before the activity starts. The dialog is not dismissed here.
        EventBus.getDefault().post(
            KeyValue(
                "REQUEST_MAIN_SWITCH_FRAGMENT", 1
            )
        )
        activity.activity.let {
            AppUtils.startActivityOfClass(it, MainActivity::class.java)
        }
    }
}
