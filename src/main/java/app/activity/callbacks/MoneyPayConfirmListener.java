/*
 * Handles the earnings-to-pay ConfirmDialog on the balance screen. The dialog is cancelled, and
 * option 2 shows loading on the presenter's view and sends the earnToPay request. A TaskCallback
 * bound to the same presenter receives the reply.
 */
package app.activity.callbacks;

import com.sysaro.android.zxlib.base.BaseActivity;
import com.zx.core.code.activity.MoneyBalanceActivity;
import com.zx.core.code.mvp.ServiceApi;

import app.base.net.FailureCallback;
import app.dialog2.ConfirmDialog;
import app.net.core.AppUtils;
import app.task.TaskBillHistoryPresenter;
import app.task.TaskCallback;
import app.task.TaskView;

public class MoneyPayConfirmListener implements ConfirmDialog.OptionSelectListener {
    public final MoneyBalanceActivity activity;
    public final ConfirmDialog dialog;

    public MoneyPayConfirmListener(MoneyBalanceActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOptionSelected(int position) {
        dialog.cancel();
        if (position == 2) {
            BaseActivity balanceActivity = activity;
            int i = MoneyBalanceActivity.DEFAULT_ZERO;
            // The activity's presenter must be a TaskBillHistoryPresenter; any other type fails
            // with ClassCastException.
            TaskBillHistoryPresenter presenter = (TaskBillHistoryPresenter) balanceActivity.presenter;
            FailureCallback view = presenter.view;
            // Loading is shown only when a view is attached; the request goes out regardless.
            if (view != null) {
                ((TaskView) view).showLoading();
            }
            AppUtils.request(((ServiceApi) presenter.api).earnToPay(), new TaskCallback(presenter));
        }
    }
}
