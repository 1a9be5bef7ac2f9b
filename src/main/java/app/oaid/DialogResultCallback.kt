/*
 * Turns a UserInfo request result into UI feedback: failure closes the owner's loading dialog and
 * shows the message in an InfoDialog, while success only runs successAction.
 */
package app.oaid

import app.base.net.ResultCallback
import com.zx.core.code.dialog.InfoDialog
import com.zx.core.code.entity.UserInfo

class DialogResultCallback(
    val owner: AuthChecker,
    val successAction: () -> Unit,
) : ResultCallback<UserInfo?> {

    override fun onFailure(code: Int, message: String) {
        owner.loadingDialog.cancel()
        InfoDialog(owner.activity).run {
            setContent(message)
            show()
        }
    }

    override fun onSuccess(data: UserInfo?) {
        successAction()
    }

    override fun release() {
    }
}
