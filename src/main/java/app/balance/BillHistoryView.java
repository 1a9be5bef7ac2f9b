/*
 * Receives BalanceDetailed lists through a plain and a refreshed method, plus failure reports
 * inherited from FailureCallback.
 */
package app.balance;

import com.zx.core.code.entity.BalanceDetailed;

import app.base.net.FailureCallback;

import java.util.List;

public interface BillHistoryView extends FailureCallback {
    void showBills(List<BalanceDetailed> signs);

    void showRefreshedBills(List<BalanceDetailed> detaileds);
}
