package app.lib.common.base.util

import app.net.core.AppUtils
import app.oaid.OssClientHolder
import app.request.ImageUploadTask
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.Observable
import io.reactivex.Observer

/** Uploads the chosen media one by one (compressed when asked) to the OSS folder of [path]; [observer] gets each file's URL, then completes. */
fun uploadMediaFiles(media: List<LocalMedia>, compress: Boolean, path: OssClientHolder.OssPath, observer: Observer<String>) =
    AppUtils.subscribe(Observable.create(ImageUploadTask(media, compress, path)), observer)
