/*
 * OkHttp request body that streams a file to the network sink, reporting cumulative bytes written
 * against the file's length after every chunk.
 */
package app.oaid

import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

class ProgressRequestBody(
    val mediaType: MediaType?,
    val file: File,
    val progressCallback: (Long, Long) -> Unit,
) : RequestBody() {

    override fun contentType(): MediaType? {
        return mediaType
    }

    override fun contentLength(): Long {
        return file.length()
    }

    override fun writeTo(sink: BufferedSink) {
        file.source().use { source ->
            val contentLength = contentLength()
            var total = 0L
            var read: Long
            val buffer = Buffer()
            // Each pass reads up to DEFAULT_BUFFER_SIZE bytes, so a 20000-byte file might report
            // 8192, 16384, then 20000.
            while (source.read(buffer, DEFAULT_BUFFER_SIZE.toLong()).also { read = it } != -1L) {
                sink.write(buffer, read)
                total += read
                progressCallback(total, contentLength)
            }
        }
    }
}
