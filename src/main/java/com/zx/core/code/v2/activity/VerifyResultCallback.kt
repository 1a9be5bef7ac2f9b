/*
 * Boolean callback that, on a true result, has the owner activity's presenter load the ID-card
 * auth configuration.
 */
package com.zx.core.code.v2.activity

import app.feedback.presenter.IdentityPresenter

class VerifyResultCallback(private val owner:BindClickListener) : (Boolean)->Unit{
    override fun invoke(result: Boolean) {
        if (result) {
            (owner.activity.presenter as IdentityPresenter?)?.loadAuthIdCardConfig()
        }
    }

}
