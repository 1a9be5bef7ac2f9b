/*
 * Validates the bind form on each click, one field at a time: receiver name, identity number, then
 * the Alipay account. Each accepted value is stored on the activity. The first failing check shows
 * a bottom toast and ends the click. Name and identity number are taken from App.user when it
 * already has them, so the matching fields are read only for users whose profile lacks them. After
 * all checks pass, the click either starts ID verification or asks the presenter to load its
 * identity config.
 */
package com.zx.core.code.v2.activity

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.feedback.presenter.IdentityPresenter
import app.helper.IdNumberValidator
import app.helper.AppHelper as Tool
import app.idcard.IdCardChecker
import app.net.core.HexUtil
import app.net.core.ToastUtil
import app.oaid.IdCardVerifier
import app.resource.ids.ViewIds
import com.yjhb.android.feibang.App

class BindClickListener(val activity: V2BindAliPayActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val userEntity = App.user
        if (TextUtils.isEmpty(userEntity?.realName)) {
            // This field is read only when the profile has no realName; a blank field stops the
            // click before anything is stored.
            val etName = activity.findViewCached<EditText?>(ViewIds.et_name) as EditText
            if (Tool.isEditTextEmpty(etName)) {
                ToastUtil.showDarkToastBottom("请输入收款人姓名！")
                return
            } else {
                activity.receiverName = (activity.findViewCached<EditText?>(ViewIds.et_name) as EditText).text.toString()
            }
        } else {
            activity.receiverName = userEntity?.realName ?: ""
        }
        if (TextUtils.isEmpty(userEntity?.identityNum)) {
            if (Tool.isEditTextEmpty(activity.findViewCached<EditText?>(ViewIds.et_idCard) as EditText)) {
                ToastUtil.showDarkToastBottom("请输入身份证号！")
                return
            } else {
                val idCardNum = Tool.getEditTextValue(activity.findViewCached<EditText?>(ViewIds.et_idCard) as EditText)
                // A null code sends the number to HexUtil below API level N and to IdCardChecker
                // from N up; any other code is passed with the number to IdNumberValidator.
                val code = activity.selectedCardType.getString("code")
                var isValid = false
                if (code == null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        isValid = HexUtil.validateIdNumber(idCardNum)
                        if (!isValid) {
                            ToastUtil.showDarkToastBottom("身份证号有误，请查正后再输入！")
                        }
                    } else {
                        isValid = IdCardChecker.isValid(idCardNum)
                        if (!isValid) {
                            ToastUtil.showDarkToastBottom("身份证号有误，请查正后再输入！")
                        }
                    }
                } else {
                    isValid = IdNumberValidator.validate(idCardNum, code)
                    if (!isValid) {
                        ToastUtil.showDarkToastBottom("证件号码有误，请查正后再输入！")
                    }
                }
                // Each branch above only shows its toast, so this single return stops the click
                // and leaves idCardNumber unset.
                if (!isValid) return
                activity.idCardNumber = (activity.findViewCached<EditText?>(ViewIds.et_idCard) as EditText).text.toString()
            }
        } else {
            activity.idCardNumber = userEntity?.identityNum ?: ""
        }
        // The account is checked on every click, even when name and identity number both came from
        // the profile.
        if (Tool.isEditTextEmpty(activity.findViewCached<EditText?>(ViewIds.et_zfb) as EditText)) {
            ToastUtil.showDarkToastBottom("请输入支付宝账号！")
            return
        } else {
            val accountNum = (activity.findViewCached<EditText?>(ViewIds.et_zfb) as EditText).text.toString()
            // Only a phone number or an e-mail address is accepted as the account
            if (!HexUtil.isPhoneNumber(accountNum) && !accountNum.contains("@")) {
                ToastUtil.showDarkToastBottom("请输入正确的支付宝账号，仅支持绑定手机号/邮箱！")
                return
            } else {
                activity.alipayAccount = (activity.findViewCached<EditText?>(ViewIds.et_zfb) as EditText).text.toString()
            }
        }
        // This tests the same condition as the identity check above, so only a number typed into
        // the form is sent to IdCardVerifier, together with a callback holding this listener.
        if (TextUtils.isEmpty(userEntity?.identityNum)) {
            // No identity on file yet: verify the entered ID number first
            val verifier = IdCardVerifier(activity, VerifyResultCallback(this))
            verifier.checkIdCard(activity.idCardNumber)
        } else {
            (activity.presenter as IdentityPresenter?)?.loadAuthIdCardConfig()
        }
    }
}
