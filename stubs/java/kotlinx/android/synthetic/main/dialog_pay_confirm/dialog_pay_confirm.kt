// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout dialog_pay_confirm, found by id.
package kotlinx.android.synthetic.main.dialog_pay_confirm

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Dialog.cancel_tv: View get() = syntheticView(findViewById(R.id.cancel_tv))
val Dialog.close_iv: View get() = syntheticView(findViewById(R.id.close_iv))
val Dialog.order_time_tv: TextView get() = syntheticView(findViewById(R.id.order_time_tv))
val Dialog.pay_money_tv: TextView get() = syntheticView(findViewById(R.id.pay_money_tv))
val Dialog.pay_type_tv: TextView get() = syntheticView(findViewById(R.id.pay_type_tv))
val Dialog.remark_tv: TextView get() = syntheticView(findViewById(R.id.remark_tv))
val Dialog.submit_tv: View get() = syntheticView(findViewById(R.id.submit_tv))
val Dialog.title_tv: TextView get() = syntheticView(findViewById(R.id.title_tv))
val Dialog.total_money_tv: TextView get() = syntheticView(findViewById(R.id.total_money_tv))
val Dialog.yue_tv: TextView get() = syntheticView(findViewById(R.id.yue_tv))
