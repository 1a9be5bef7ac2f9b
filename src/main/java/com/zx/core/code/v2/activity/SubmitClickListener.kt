/*
 * Validates the name and document-number fields of the owning real-name activity when clicked,
 * showing a bottom toast and returning at the first failed check. Once every check passes, it
 * passes the number to an IdCardVerifier, whose callback wraps this listener.
 */
package com.zx.core.code.v2.activity

import android.os.Build
import android.view.View
import android.widget.EditText
import app.helper.AppHelper
import app.helper.IdNumberValidator
import app.idcard.IdCardChecker as IdCardUtils
import app.net.core.AppUtils
import app.net.core.HexUtil
import app.oaid.IdCardVerifier
import app.resource.ids.ViewIds

class SubmitClickListener(val owner: V2BindRealNameActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The name is checked before the number, so only the first missing field's toast is shown.
        if (AppHelper.isEditTextEmpty(owner.findCachedView(ViewIds.et_name) as EditText)) {
            AppUtils.showDarkToastBottom("请输入收款人姓名！")
            return
        }
        if (AppHelper.isEditTextEmpty(owner.findCachedView(ViewIds.et_idCard) as EditText)) {
            AppUtils.showDarkToastBottom("请输入证件号码！")
            return
        }
        val idNumber = AppHelper.getEditTextValue(owner.findCachedView(ViewIds.et_idCard) as EditText)
        val cardType = owner.selectedCardType.getString("code")
        val result: Boolean
        // Without a selected document type the number is checked as an identity card number
        if (cardType == null) {
            // Below API 24 the HexUtil check is used, and on newer devices the IdCardUtils check.
            // Both show the same message on failure.
            if (Build.VERSION.SDK_INT < 24) {
                result = HexUtil.isValidIdNumber(idNumber)
                if (!result) {
                    AppUtils.showDarkToastBottom("身份证号有误，请查正后再输入！")
                    return
                }
            } else {
                val checkIdNumber: Boolean = IdCardUtils.isValid(idNumber)
                if (!checkIdNumber) {
                    AppUtils.showDarkToastBottom("身份证号有误，请查正后再输入！")
                    return
                }
            }
        }else {
            // A non-null type code is passed along, so the validator checks the number against
            // that document type.
            val checkIdNumber : Boolean = IdNumberValidator.validate(idNumber,cardType)
            if (!checkIdNumber!!) {
                AppUtils.showDarkToastBottom("证件号码有误，请查正后再输入！")
                return
            }
        }
        // Reached only after every check above passes. The field text is read again here rather
        // than reusing idNumber.
        val verifier = IdCardVerifier(owner, RealNameConfirmCallback(this))
        verifier.checkIdCard(AppHelper.getEditTextValue(owner.findCachedView(ViewIds.et_idCard) as EditText))
    }
}
