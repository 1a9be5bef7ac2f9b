/*
 * Handles clicks on the reward fragment's buttons: index 0 closes the host activity and posts an
 * EventBus switch request for the main screen, and index 1 opens the rank screen with the
 * fragment's rank type.
 */
package app.fission

import android.content.Intent
import android.view.View
import app.helper.KeyValue
import com.zx.core.code.v2.activity.LastIssueRankActivity

class RewardClickListener(private val index: Int, private val fragment: TaskRewardFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = fragment.activity
                // The activity is null once the fragment is detached, so finishing is skipped, but
                // the event below is still posted.
                activity?.finish()
                org.greenrobot.eventbus.EventBus.getDefault().post(KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 1))
            }

            1 -> {
                val intent = Intent(fragment.activity, LastIssueRankActivity::class.java)
                intent.putExtra("type", fragment.rankType)
                fragment.startActivity(intent)
            }

            else -> throw NullPointerException()
        }
    }
}
