/*
 * Bridges OpenInstall's finish event to a lambda, passing the data string (empty if missing) and
 * whether no error occurred.
 */
package app.image

import com.fm.openinstall.listener.AppInstallListener
import com.fm.openinstall.model.AppData
import com.fm.openinstall.model.Error

class InstallCallbackAdapter(
    val callback: (s: String, b: Boolean?) -> Unit
) : AppInstallListener {

    override fun onInstallFinish(appData: AppData?, err: Error?) {
        callback.invoke(appData?.data.orEmpty(), err == null)
    }

}
