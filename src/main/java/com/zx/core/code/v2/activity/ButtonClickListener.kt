/*
 * Click handler whose mode picks the action: mode 0 closes a V2ChangeWxBindActivity, mode 1
 * validates the payee name and ID number and then sends the number to the presenter's service for
 * checking, and any other mode does nothing. Values already stored on App.user take the place of
 * the matching input fields, so only the missing ones are read from the activity's views and
 * validated. Each failed check shows a toast and returns before the request. The loading dialog is
 * shown only once every check has passed.
 */
package com.zx.core.code.v2.activity

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.yjhb.android.feibang.App

import app.feedback.presenter.DetailPresenter
import app.feedback.presenter.JsonCallback
import app.helper.AppHelper
import app.helper.IdNumberValidator
import app.idcard.IdCardChecker as IdCardVerifier
import app.net.core.AppUtils
import app.net.core.HexUtil
import app.resource.ids.ViewIds

/**
 * target is typed Any but is cast to V2ChangeWxBindActivity in both modes, so any other type
 * throws ClassCastException on click.
 */
class ButtonClickListener(private val mode: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (target as V2ChangeWxBindActivity).finish()
            }

            1 -> {
                val user = App.user
                // A null or empty realName means the name must come from the et_name field
                // instead.
                if (TextUtils.isEmpty(user?.realName)) {
                    val act = target as V2ChangeWxBindActivity
                    if (AppHelper.isEditTextEmpty(act.findViewById<EditText>(ViewIds.et_name))) {
                        AppUtils.showDarkToastBottom("请输入收款人姓名！")
                        return
                    }
                    val act2 = target as V2ChangeWxBindActivity
                    act2.name = act2.findViewById<EditText>(ViewIds.et_name).text.toString()
                } else {
                    (target as V2ChangeWxBindActivity).name = user?.realName ?: ""
                }
                // A code of "-1" in selectedCardType means no certificate type is chosen; only a
                // toast appears, and the name stored above stays set.
                if (TextUtils.equals(
                        (target as V2ChangeWxBindActivity).selectedCardType.getString("code"),
                        "-1"
                    )
                ) {
                    AppUtils.showDarkToastBottom("请选择证件类型")
                } else {
                    // Same pattern as the name: a stored identityNum wins over the et_idCard
                    // field.
                    if (TextUtils.isEmpty(user?.identityNum)) {
                        val act = target as V2ChangeWxBindActivity
                        if (AppHelper.isEditTextEmpty(act.findViewById<EditText>(ViewIds.et_idCard))) {
                            AppUtils.showDarkToastBottom("请输入证件号码！")
                            return
                        }

                        val act2 = target as V2ChangeWxBindActivity
                        // cardType holds the text entered in et_idCard, and it is what each
                        // validator below checks.
                        val cardType =
                            AppHelper.getEditTextValue(act2.findViewById<EditText>(ViewIds.et_idCard))
                        // valid3 gathers the result of whichever check runs, so a single early
                        // return covers every failure.
                        var valid3 = true
                        if (TextUtils.equals(
                                act2.selectedCardType.getString("code"),
                                "-1"
                            )
                        ) {
                            AppUtils.showDarkToastBottom("请选择证件类型")
                            valid3 = false
                        } else {
                            val type = act2.selectedCardType.getString("code")
                            // A null code takes the ID-card path, whose checker depends on the API
                            // level: IdCardVerifier on API 24 and above, HexUtil below.
                            if (type == null) {
                                if (Build.VERSION.SDK_INT >= 24) {
                                    if (!IdCardVerifier.isValid(cardType)) {
                                        AppUtils.showDarkToastBottom("身份证号有误，请查正后再输入！")
                                        valid3 = false
                                    }
                                } else if (!HexUtil.isValidIdNumber(cardType)) {
                                    AppUtils.showDarkToastBottom("身份证号有误，请查正后再输入！")
                                    valid3 = false
                                }
                            } else {
                                // Any non-null code is passed along with the number, so the rule
                                // applied follows the selected type.
                                if (!IdNumberValidator.validate(cardType, type)) {
                                    AppUtils.showDarkToastBottom("证件号码有误，请查正后再输入！")
                                    valid3 = false
                                }
                            }
                        }
                        if (!valid3) {
                            return
                        }
                        val act3 = target as V2ChangeWxBindActivity
                        // Stored only after validation passes.
                        act3.idcard = act3.findViewById<EditText>(ViewIds.et_idCard).text.toString()
                    } else {
                        (target as V2ChangeWxBindActivity).idcard = user?.identityNum ?: ""
                    }
                    val activity = target as V2ChangeWxBindActivity
                    // If the presenter or its service is null, no request is made, yet the dialog
                    // below is still shown.
                    val presenter = activity.presenter as DetailPresenter?
                    if (presenter != null) {
                        val idCard = activity.idcard
                        val userService = presenter.service
                        if (userService != null) {
                            val observable = userService.checkIdCard(idCard)
                            // The check runs asynchronously, with JsonCallback built from the
                            // presenter and the number being checked.
                            AppUtils.subscribeBitmapAsync(observable, JsonCallback(presenter, idCard))
                        }
                    }
                    activity.loadingDialog?.show()
                }
            }
        }
    }
}
