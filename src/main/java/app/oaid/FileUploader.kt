/*
 * Uploads a local file in two steps: it asks the backend service for a presigned URL under a
 * folder prefix, then PUTs the file there with its own OkHttp client while progress is relayed to
 * the main thread. The returned ApiResult has code -1 for a missing or empty file, a signing
 * failure or an exception, and the HTTP status otherwise. Its data is set only on status 200, to a
 * community-domain URL built from the uploaded object's path.
 */
package app.oaid

import android.os.Handler
import android.os.Looper
import app.base.net.FailureCallback
import app.mvp.presenter.ServicePresenter
import app.net.core.LogUtils
import app.net.core.MimeTypes
import app.net.model.ApiResult
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.v2.mvp.V2ServiceApi
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

object FileUploader : ServicePresenter<FailureCallback>(EmptyErrorListener.EMPTY) {

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * Both network calls use execute(), so this blocks and must be called off the main thread.
     */
    fun uploadFile(
        file: File,
        uploadPath: String,
        progressCallback: (Long, Long) -> Unit,
    ): ApiResult<String> {
        val result = ApiResult<String>()
        if (file.exists() && file.length() != 0L) {
            val originalSuffix = file.name
            // "photo.jpg" gives "jpg" and suffix2 ".jpg", while a name without a dot gives "" and
            // ".".
            val suffix =
                originalSuffix.substringAfterLast('.', "")
            val contentType = MimeTypes.getContentType(suffix)
            val suffix2 = ".$suffix"
            val absolutePath = file.absolutePath
            // Normalises the prefix so "img" and "img/" both become "img/".
            val newPrefix: String =
                if (uploadPath.endsWith("/")) {
                    uploadPath
                } else {
                    "$uploadPath/"
                }
            val preSignResult =
                (service as V2ServiceApi).preSignedUrl(newPrefix, contentType, suffix2).execute()
            // Stays null when the HTTP call fails or the body or its data is missing, which leads
            // to the signing-failure result.
            var preSignedUrl: String? = null
            if (preSignResult.isSuccessful) {
                val body = preSignResult.body() as ApiResult<*>?
                if (body != null) {
                    val data = body.data as JSONObject?
                    if (data != null) {
                        preSignedUrl = data.getString("preSignedUrl")
                    }
                }
            }
            if (preSignedUrl != null) {
                val mainHandler = Handler(Looper.getMainLooper())
                val file = File(absolutePath)
                // Falls back to a generic binary type when the looked-up content type cannot be
                // parsed.
                val mediaType = contentType.toMediaTypeOrNull()
                    ?: "application/octet-stream".toMediaTypeOrNull()
                // Wraps the caller's callback so progress updates run on the main thread, not the
                // upload thread.
                val successCallback1: (Long, Long) -> Unit =
                    ProgressPoster(mainHandler, progressCallback)
                val body = ProgressRequestBody(mediaType, file, successCallback1)
                val request = Request.Builder().url(preSignedUrl).put(body).build()
                val clientBuilder =
                    OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).writeTimeout(
                        2,
                        TimeUnit.MINUTES
                    ).retryOnConnectionFailure(true).build()
                val a = ApiResult<String>()
                try {
                    // use closes the response; only its status code and message are kept.
                    clientBuilder.newCall(request).execute().use { response ->
                        a.code = response.code
                        a.message = response.message
                    }
                } catch (e: Exception) {
                    LogUtils.logThrowable(LogUtils.tag, e)
                    a.message = e.message
                    a.code = -1
                }
                // Any non-200 status returns with the server's message and no data.
                if (a.code == 200) {
                    val uri = URI.create(preSignedUrl)
                    val path = uri.path
                    val signUploadEntity = path.substring(1)
                    val url = "http://" + DomainConfig.communityDomain + "/%s"
                    val format = String.format(url, *arrayOf(signUploadEntity))
                    a.data = format
                    a.message = "上传成功"
                }
                return a
            } else {
                result.code = -1
                result.message = "签名获取失败！请重试"
            }
        } else {
            result.code = -1
            result.message = "文件不存在或为空"
        }
        return result
    }

    /**
     * No-op failure callback handed to the presenter base, so presenter-level failures are
     * ignored.
     */
    class EmptyErrorListener private constructor() : FailureCallback {

        companion object {
            val EMPTY = EmptyErrorListener()
        }

        override fun onFailure(code: Int, message: String) {
        }
    }
}
