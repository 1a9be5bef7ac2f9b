/*
 * View contract taking nullable raw bytes or a non-null file path.
 */
package app.main.view

import app.base.net.FailureCallback

interface FileView : FailureCallback {
    fun showBytes(bytes: ByteArray?)
    fun showPath(filePath: String)
}
