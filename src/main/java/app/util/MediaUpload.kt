package app.util

import app.net.core.AppUtils
import app.oaid.OssClientHolder
import app.request.ImageUploadTask
import io.reactivex.Observable
import io.reactivex.Observer

/** Uploads the picked media one by one (compressed when asked) under [path]; [observer] gets each file's URL, then completes. */
fun uploadMediaFiles(media: List<*>?, compress: Boolean, path: OssClientHolder.OssPath, observer: Observer<in String>) =
    AppUtils.subscribe(Observable.create(ImageUploadTask(media, compress, path)), observer)
