package unnamed

import android.view.View
import android.widget.EditText
import app.helper.AppHelper
import app.resource.ids.ViewIds
import com.zx.core.code.activity.publishtask.RelationActivity

/** The superior-task search bar's buttons: 0 clears the keyword, 1 searches for what the box holds. */
class IndexedClickListener(private val index: Int, private val activity: RelationActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val searchEt = activity.getCachedView(ViewIds.search_et) as EditText
        if (index == 0) searchEt.setText("")
        else RelationActivity.requestSearch(activity, AppHelper.getEditTextValue(searchEt))
    }
}
