/*
 * Presenter that ties media upload to the feedback storage path and routes the result through an
 * observer holding this presenter and the appeal reason.
 */
package app.feedback.presenter

import app.main.view.ErrorMessageView
import app.mvp.presenter.ServicePresenter
import app.oaid.OssClientHolder
import app.util.uploadMediaFiles
import com.luck.picture.lib.entity.LocalMedia

class ViolationPresenterHolder(view: ErrorMessageView) : ServicePresenter<ErrorMessageView>(view) {

    /** Uploads the pictures, then submits the violation appeal [reason] with their URLs. */
    fun submitFeedbackAndImages(reason: String, images: List<LocalMedia>) {
        // A new empty ArrayList is created on every call, so the observer never shares collected
        // entries with an earlier submission.
        uploadMediaFiles(images, false, OssClientHolder.OssPath.FEEDBACK,
            UploadCompleteObserver(this, ArrayList(), ViolationFeedbackSubmitter<Any>(this, reason)))
    }
}
