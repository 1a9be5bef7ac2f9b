/*
 * Handles the input dialog used to change the bound Alipay account. Option 1 checks the typed text
 * and then does one of two things: it binds the account at once, or, when type is zero or below,
 * it turns the activity's shared CommonDialog into a fee confirmation and leaves the bind to
 * ConfirmAccountClickListener. Any other option only closes the input dialog.
 */
package app.helper;

import android.text.TextUtils;
import android.widget.TextView;

import app.alipay.AlipayPresenter;
import app.dialog.CommonDialog;
import app.dialog2.InputDialog;
import app.net.core.AppUtils;
import app.net.core.HexUtil;
import app.resource.ids.ViewIds;
import app.util.TextHelper;

import com.zx.core.code.activity.BaseActivity;

public final class AlipayAccountClickListener implements InputDialog.InputCallback {
    public final InputDialog dialog;
    public final int type;
    public final AlipayPresenter presenter;
    public final BaseActivity activity;
    public final String account;

    public AlipayAccountClickListener(InputDialog dialog, int type, AlipayPresenter presenter, BaseActivity activity, String account) {
        this.dialog = dialog;
        this.type = type;
        this.presenter = presenter;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onInputResult(int option) {
        InputDialog dialog = this.dialog;
        int type = this.type;
        AlipayPresenter presenter = this.presenter;
        BaseActivity activity = this.activity;
        String account = this.account;
        if (option == 1) {
            // Empty input shows a toast and returns without dismissing, so the user can correct it
            // and submit again.
            if (TextUtils.isEmpty(AppHelper.getEditTextValue(dialog.inputEt))) {
                AppUtils.showInfoToastBottom("请先填写新的支付宝账号");
                return;
            } else {
                String value = AppHelper.getEditTextValue(dialog.inputEt);
                // An account is either a phone number or an e-mail address
                boolean valid = true;
                // The check is loose: any text containing @ passes, and so does anything HexUtil
                // accepts as a mobile number. Text that is neither keeps the dialog open and shows
                // the error toast.
                if (!HexUtil.isMobileNumber(value) && !value.contains("@")) {
                    valid = false;
                }
                if (valid) {
                    // A positive type binds at once with false as the second argument. Zero or a
                    // negative type goes through the charged confirmation below, which binds with
                    // true.
                    if (type > 0) {
                        presenter.bindAccount(AppHelper.getEditTextValue(dialog.inputEt), false);
                        dialog.dismiss();
                        return;
                    }

                    // Ask for confirmation because this change is charged
                    CommonDialog commonDialog = activity.commonDialog;
                    commonDialog.textGravity = 17;
                    commonDialog.buildMessageView();
                    // This is the same activity.commonDialog instance configured just above. The
                    // message is assigned after the buttons and title, and buildMessageView runs a
                    // second time after that assignment.
                    CommonDialog messageDialog = activity.commonDialog;
                    messageDialog.setCancelText("取消");
                    messageDialog.setSubmitText("确认更改");
                    TextView titleView = (TextView) messageDialog.findViewById(ViewIds.title_tv);
                    if (titleView != null) {
                        titleView.setText("提示");
                    }

                    messageDialog.message = TextHelper.concatThreeStrings("您已更改支付宝账号大于等于3次，本次更改将收取", account, "元的费用，是否确认更换？");
                    messageDialog.buildMessageView();
                    // The confirm listener keeps the input dialog and reads its inputEt only when
                    // the user confirms, after the input dialog has already been dismissed below.
                    activity.commonDialog.setOnClickListener(new ConfirmAccountClickListener(presenter, dialog));
                    activity.commonDialog.show();
                    dialog.dismiss();
                    return;
                } else {
                    AppUtils.showInfoToastBottom("请填写正确的支付宝账号");
                    return;
                }
            }
        }

        // Reached for every option other than 1.
        dialog.dismiss();
    }
}
