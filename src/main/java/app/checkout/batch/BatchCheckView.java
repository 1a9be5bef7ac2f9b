/*
 * Screen contract for batch checking: progress text, two result-list displays and the confirmed
 * count, plus the failure callback it inherits.
 */
package app.checkout.batch;

import com.zx.core.code.entity.CheckResult;

import java.util.List;

import app.base.net.FailureCallback;

public interface BatchCheckView extends FailureCallback {

    void showMessage(String msg);

    void showCheckResults(List<CheckResult> o);

    void showConfirmedResults(List<CheckResult> o);

    void onConfirmed(Integer integer);
}
