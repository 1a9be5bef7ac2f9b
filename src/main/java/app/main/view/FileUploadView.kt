/*
 * View contract taking raw bytes, a file path and an onUploadDone signal.
 */
package app.main.view

import app.base.net.FailureCallback

interface FileUploadView : FailureCallback {
    fun showBytes(bytes: ByteArray)
    fun showPath(filePath: String)
    fun onUploadDone()
}
