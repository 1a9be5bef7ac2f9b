package app.oaid

import app.base.net.ResultCallback
import com.zx.core.code.dialog.InfoDialog

class DialogResultCallback(
    val owner: AuthChecker,
    val successAction: () -> Unit,
) : ResultCallback<Any?> {

    override fun onFailure(code: Int, message: String) {
        owner.loadingDialog.cancel()
        InfoDialog(owner.activity).run {
            setContent(message)
            show()
        }
    }

    override fun onSuccess(data: Any?) {
        successAction()
    }

    override fun release() {
    }
}
