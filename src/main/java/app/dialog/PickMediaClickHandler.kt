/*
 * On click, opens a picture selector on the dialog's activity with its current media preselected.
 */
package app.dialog

import app.helper.AppHelper

class PickMediaClickHandler(private val dialog: FeedbackDialog3) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        AppHelper.createPictureSelector(dialog.activity, 3)
            .selectionMedia(dialog.selectedMedia)
            .forResult(188)
    }
}
