/*
 * Routes the face-authentication result by its ordinal. Ordinal 0 submits an UPDATE_AUTH real-name
 * request, built from the activity's name, ID number and card type, with UpdateResultHandler as
 * its callback. Ordinals 1 and 2 cancel the loading dialog and show a toast.
 */
package com.zx.core.code.v2.activity

import app.net.core.showInfoToastBottom
import app.image.RealNameAuthManager
import app.model.enums.AuthType
import app.model.enums.VerifyType

internal class FaceAuthResultHandler(val outer: BindingFlowCallback) : Function4<RealNameAuthManager.AuthResult, VerifyType, String?, String?, Unit> {
    override fun invoke(resultType: RealNameAuthManager.AuthResult, faceAuthType: VerifyType, token: String?, message: String?) {
        when (resultType.ordinal) {
            0 -> {
                // The token must be non-null for ordinal 0, or the non-null assertion throws. The
                // country code comes from the card type first, then from the selected country.
                RealNameAuthManager
                    .startRealNameAuth(
                        token!!,
                        AuthType.UPDATE_AUTH,
                        faceAuthType,
                        outer.outer.outer.name,
                        outer.outer.outer.idcard,
                        outer.outer.outer.currentCardType.getString("code"),
                        outer.outer.outer.currentCardType.getString("countryCode") ?: outer.outer.outer.selectedCountry?.getString(
                            "countryCode"
                        ),
                        null,
                        UpdateResultHandler(this))
            }

            1 -> {
                // This branch and the next close the dialog themselves, since no request follows.
                outer.outer.outer.loadingDialog?.cancel()
                showInfoToastBottom("已取消。")
            }

            2 -> {
                outer.outer.outer.loadingDialog?.cancel()
                showInfoToastBottom(message)
            }
        }
    }
}
