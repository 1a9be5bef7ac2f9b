/*
 * Changes the password by sending uppercased MD5 digests of the old and new passwords, then asks
 * the ReloadView to reload when the change succeeds.
 */
package app.feedback.presenter

import app.main.view.ReloadView
import app.mvp.presenter.ServicePresenter
import app.net.core.Md5Util
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver
import java.util.Locale

class PasswordPresenter(view: ReloadView?) : ServicePresenter<ReloadView>(view) {

    fun updatePassword(oldPassword:String?, newPassword:String?) {
        // A null old password is sent as null instead of being hashed.
        val oldAuthCode = oldPassword?.let { Md5Util.stringMd5(it) }?.uppercase(Locale.getDefault())
        // newPassword goes to stringMd5 without a null check.
        val newAuthCode = Md5Util.stringMd5(newPassword).uppercase(Locale.getDefault())
        service?.updatePassword(oldAuthCode, newAuthCode)?.subscribeBitmapAsync(object: ResponseObserver<Any>(){
            override fun onSuccess2(result: Any?) {
                view?.onReload()
            }

            override fun onFailure2(code: Int, msg: String?) {
                view?.onFailure(code, msg)
            }
        })
    }
}
