/*
 * Takes a boolean confirmation result and, when true, loads the ID-card auth config through the
 * listener owner's presenter.
 */
package com.zx.core.code.v2.activity

import app.feedback.presenter.IdentityPresenter

class RealNameConfirmCallback(
    private val submitListener: SubmitClickListener
) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        if(confirm) {
            // 只有在用户确认后才请求配置
            (submitListener.owner.presenter as? IdentityPresenter)?.loadAuthIdCardConfig()
        }
    }
}
