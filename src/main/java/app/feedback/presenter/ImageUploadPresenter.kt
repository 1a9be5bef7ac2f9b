/*
 * Uploads picked media files to the feedback storage path for a ContentView. It collects each
 * returned URL in the order it arrives and hands the whole list to the caller's callback when the
 * upload stream completes.
 */
package app.feedback.presenter

import app.main.view.ContentView
import app.mvp.presenter.ServicePresenter
import app.net.callback.ResultCallback
import app.net.core.AppUtils
import app.oaid.OssClientHolder
import app.util.uploadMediaFiles
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class ImageUploadPresenter(v: ContentView) : ServicePresenter<ContentView?>(v) {
    fun uploadImages(photoList: List<LocalMedia>?, callback: ResultCallback<ArrayList<String?>>) {
        val urlList = ArrayList<String?>()
        view?.showToast("正在上传图片")
        uploadMediaFiles(photoList, false, OssClientHolder.OssPath.FEEDBACK, object : Observer<String> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: String) {
                urlList.add(t)
            }

            // On error the callback is never called, so the caller learns of the failure only
            // through the view, with code -1.
            override fun onError(e: Throwable) {
                view?.onFailure(-1, e.message)
            }

            override fun onComplete() {
                view?.showToast("正在提交数据")
                callback.onResult(urlList)
            }
        })
    }
}
