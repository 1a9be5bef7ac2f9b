/*
 * Handles the confirm click on ModifyRealNameActivity. It validates both input fields, saves the
 * name and number on the activity and starts IdCardVerifier. Success then goes through
 * BindingFlowCallback, FaceAuthResultHandler and UpdateResultHandler, each reaching the activity
 * through its chain of outer references.
 */
package com.zx.core.code.v2.activity

import android.os.Build
import android.view.View
import android.widget.EditText
import app.net.core.HexUtil
import app.net.core.showDarkToastBottom
import app.helper.IdNumberValidator
import app.helper.AppHelper as Tool
import app.oaid.IdCardVerifier
import com.yjhb.android.feibang.R
import app.idcard.IdCardChecker

internal class ConfirmClickHandler(val outer: ModifyRealNameActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (Tool.isEditTextEmpty(outer.findViewById<EditText>(R.id.et_name))) {
            showDarkToastBottom("请输入收款人姓名！")
            return
        }
        if (Tool.isEditTextEmpty(outer.findViewById<EditText>(R.id.et_idCard))) {
            showDarkToastBottom("请输入证件号码！")
            return
        }
        val cardNumber = Tool.getEditTextValue(outer.findViewById<EditText>(R.id.et_idCard))
        val cardTypeCode = outer.currentCardType.getString("code")
        var isValid = false
        // A null card type code takes the resident ID path; any other code is checked by
        // IdNumberValidator against that type.
        if (cardTypeCode == null) {
            // On API 24 and above IdCardChecker is used, and below it HexUtil.
            if (Build.VERSION.SDK_INT >= 24) {
                if (!IdCardChecker.isValid(cardNumber)) {
                    showDarkToastBottom("身份证号有误，请查正后再输入！")
                } else {
                    isValid = true
                }
            } else {
                if (!HexUtil.isValidIdCard(cardNumber)) {
                    showDarkToastBottom("身份证号有误，请查正后再输入！")
                } else {
                    isValid = true
                }
            }
        } else {
            if (!IdNumberValidator.validate(cardNumber, cardTypeCode)) {
                showDarkToastBottom("证件号码有误，请查正后再输入！")
            } else {
                isValid = true
            }
        }
        // Every failed branch has already shown its own toast, so it only has to return.
        if (!isValid) {
            return
        }
        // These fields are read later by FaceAuthResultHandler, so they must be set before
        // verification starts.
        outer.name = outer.findViewById<EditText>(R.id.et_name).text.toString()
        outer.idcard = outer.findViewById<EditText>(R.id.et_idCard).text.toString()
        val idCardVerifier = IdCardVerifier(outer, BindingFlowCallback(this))
        idCardVerifier.checkIdCard(outer.idcard)
    }
}
