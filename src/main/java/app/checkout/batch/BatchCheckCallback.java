/*
 * Delivers the result of a paged audit-list request to the presenter's view and picks the display
 * by mode. Failures pass their code and message through unchanged.
 */
package app.checkout.batch;

import com.zx.core.code.entity.CheckResult;

import app.request.ResponseObserver;

import java.util.List;

public class BatchCheckCallback extends ResponseObserver {

    public final BatchCheckPresenter presenter;

    /**
     * This field is set from the page number by BatchCheckPresenter.auditList. It must be
     * non-null, because the comparison in onSuccess2 unboxes it.
     */
    public final Integer mode; //模式 1-确认 其他-检测

    public BatchCheckCallback(BatchCheckPresenter presenter, Integer mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public void onFailure2(int i, String e) {
        if (presenter.view != null) {
            presenter.view.onFailure(i, e);
        }
    }

    @Override
    public void onSuccess2(Object o) {
        // The cast is unchecked, so the elements are not verified as CheckResult until the view
        // reads them.
        List<CheckResult> results = (List<CheckResult>) o;
        if (presenter.view != null) {
            if (mode == 1) {
                presenter.view.showConfirmedResults(results);
            } else {
                presenter.view.showCheckResults(results);
            }
        }
    }
}
