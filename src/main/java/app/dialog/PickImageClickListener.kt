/*
 * Click handler that opens a picture selector on the dialog's activity, preselecting its
 * selectedMedia and expecting result code 188.
 */
package app.dialog

import android.view.View
import app.helper.AppHelper

class PickImageClickListener(val dialog: SolveFeedbackDialog) : Function1<View, Unit> {
    override fun invoke(v: View) {
        AppHelper.createPictureSelector(dialog.activity, 3)
            .selectionMedia(dialog.selectedMedia)
            .forResult(188)
    }
}
