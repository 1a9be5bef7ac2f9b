/*
 * Decides what follows a true result on the step settings screen. In edit mode 1 it reuses the
 * upload confirm dialog to ask before changing the reward. Otherwise it checks whether the user's
 * credit money covers the required deposit, and either opens a payment dialog for the shortfall or
 * goes straight to the publish dialog.
 */
package app.activity.callbacks.publish;

import android.graphics.Color;

import com.yjhb.android.feibang.App;
import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.dialog.PayDialog;
import app.dialog2.ConfirmDialog;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

import java.math.BigDecimal;
import java.util.Objects;

public final class DepositPaymentListener implements ResultCallback {
    public final StepSettingActivity activity;

    @Override
    public final void onResult(final Object o) {
        final StepSettingActivity activity = this.activity;
        final boolean booleanValue = (boolean)o;
        Objects.requireNonNull(activity);
        // A false result ends here and no dialog is shown.
        if (!booleanValue) {
            return;
        }
        if (activity.editMode != 1) {
            // A null or non-positive required deposit skips the credit check.
            if (activity.needCreditMoney != null && activity.needCreditMoney.doubleValue() > 0.0) {
                final String creditMoney = App.userInfo.getCreditMoney();
                // A missing credit value is treated as no credit at all.
                if (creditMoney == null || new BigDecimal(creditMoney).doubleValue() < activity.needCreditMoney.doubleValue()) {
                    // Ask the user to pay the missing part of the deposit before publishing
                    final BigDecimal subtract = creditMoney == null ? activity.needCreditMoney : activity.needCreditMoney.subtract(new BigDecimal(creditMoney));
                    // Example: a required 100 with credit of 30 opens a dialog for 70;
                    // CreditPayConfirmAction runs when the user confirms.
                    final PayDialog payDialog = new PayDialog(activity.getActivity(), "保证金支付", subtract, null, null, new CreditPayConfirmAction(activity));
                    payDialog.setTitle("保证金支付");
                    payDialog.needsVerify = true;
                    // Balance payment is turned off and verification is required for this deposit.
                    payDialog.balanceEnabled = false;
                    // The rules title inside the tip is made clickable, opening the rules page,
                    // and is drawn in blue.
                    payDialog.setTips(AppUtils.applyForegroundColorToKeywords(AppUtils.applyClickableKeywords("为了保障用户权益，您需要支付保证金后才能发布任务，保证金全额可退，详情请阅读《保证金规则说明》。", new EarnestMoneyRulesClickListener(activity), "《保证金规则说明》"), Color.parseColor("#4DABFF"), "《保证金规则说明》"));
                    payDialog.show();
                    return;
                }
            }
            // Reached when no deposit is needed or the current credit already covers it.
            activity.showPublishDialog();
        }
        else {
            // The shared dialog is made dismissible and relabeled before reuse, so its earlier
            // text and listener are replaced.
            activity.uploadHelper.setCancelable(true);
            activity.uploadHelper.setCanceledOnTouchOutside(true);
            activity.uploadHelper.titleTv.setText("提示");
            activity.uploadHelper.contentTv.setText("确定修改悬赏？");
            activity.uploadHelper.negativeBtn.setText("提交修改");
            final ConfirmDialog uploadHelper = activity.uploadHelper;
            uploadHelper.listener = new ModifyRewardConfirmCallback(activity);
            uploadHelper.show();
        }
    }
    
    public DepositPaymentListener(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
