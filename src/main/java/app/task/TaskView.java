/*
 * View contract for task bills: plain and refreshed BalanceDetailed lists, showing and dismissing
 * loading, a bare success signal and failure reports.
 */
package app.task;

import com.zx.core.code.entity.BalanceDetailed;

import app.base.net.FailureCallback;

import java.util.List;

public interface TaskView extends FailureCallback {
    void showBills(List<BalanceDetailed> signs);

    void showRefreshedBills(List<BalanceDetailed> detaileds);

    void showLoading();

    void dismissLoading();

    void onSuccess();
}
