/*
 * Calls any service method by name through reflection and uploads media lists, reporting outcomes
 * through Kotlin lambdas instead of a view. The no-op NoOpCallback is bound as its view, so
 * results reach callers only through the lambdas. invokeService looks up the method by name and
 * parameter types, invokes it, and casts the result to an Observable. It then subscribes an
 * InvokeCallback that forwards to onResult or onErr. uploadImages hands a fresh URL list to an
 * UploadObserver, which calls back once with success or failure.
 */
package app.feedback.presenter

import app.base.net.FailureCallback
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.oaid.OssClientHolder
import app.request.ResponseObserver
import app.util.uploadMediaFiles
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

open class ServiceInvoker : ServicePresenter<FailureCallback>(NoOpCallback) {

    object NoOpCallback : FailureCallback {
        override fun onFailure(code: Int, message: String) {
            // 空实现
        }
    }

    class InvokeCallback<R>(
        private val serviceName: String,
        private val argsType: Array<Class<*>>,
        private val args: Array<Any>,
        private val onErr: (Int, String?) -> Unit,
        private val onResult: (R) -> Unit
    ) : ResponseObserver<Any?>() {

        override fun onFailure2(code: Int, message: String?) {
            onErr(code, message)
        }

        override fun onSuccess2(data: Any?) {
            onResult(data as R)
        }
    }

    class UploadObserver(
        private val callback: (Boolean, ArrayList<String>?) -> Unit,
        private val urlList: ArrayList<String>
    ) : Observer<String> {

        override fun onSubscribe(d: Disposable) {
            // 空实现
        }

        override fun onNext(t: String) {
            urlList.add(t)
        }

        override fun onError(e: Throwable) {
            callback(false, null)
        }

        /**
         * Runs once after every upload has finished and passes the URLs in arrival order; onError
         * instead passes false and null.
         */
        override fun onComplete() {
            callback(true, urlList)
        }
    }

    /**
     * 反射调用服务方法并订阅结果
     *
     * @param serviceName 方法名
     * @param argsType 参数类型数组
     * @param args 参数值数组
     * @param onResult 成功回调
     * @param onErr 错误回调
     */
    fun <R> invokeService(
        serviceName: String,
        argsType: Array<Class<*>> = emptyArray(),
        args: Array<Any> = emptyArray(),
        onResult: (R) -> Unit,
        onErr: (Int, String?) -> Unit = { _, _ -> }
    ) {
        // With no service, neither callback runs.
        val service = service ?: return
        try {
            // argsType must match the declared parameter types exactly; for example, a method
            // taking an Int needs Int::class.javaPrimitiveType, not Int::class.java.
            val method = service.javaClass.getMethod(serviceName, *argsType)
            val observable = method.invoke(service, *args) as Observable<R>
            AppUtils.subscribeBitmapAsync(observable,
                InvokeCallback(serviceName, argsType, args, onErr, onResult))
        } catch (e: Exception) {
            onErr(-1, e.message)
            LogUtils.logThrowable(LogUtils.tag, e)
        }
    }

    /**
     * 上传图片列表
     */
    fun uploadImages(
        images: ArrayList<LocalMedia>,
        uploadType: OssClientHolder.OssPath,
        callback: (Boolean, ArrayList<String>?) -> Unit
    ) {
        val urlList = ArrayList<String>()
        uploadMediaFiles(images, false, uploadType, UploadObserver(callback, urlList))
    }
}
