// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout dialog_qr_code, found by id.
package kotlinx.android.synthetic.main.dialog_qr_code

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Dialog.close_iv: View get() = syntheticView(findViewById(R.id.close_iv))
val Dialog.image_iv: ImageView get() = syntheticView(findViewById(R.id.image_iv))
val Dialog.loading_view: com.sysaro.android.zxlib.view.MiniLoadingView get() = syntheticView(findViewById(R.id.loading_view))
