/*
 * Presenter that loads the user's violation record through the inherited api and passes the result
 * to ViolationDetailCallback, which shows it via showDetail.
 */
package app.violation;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;

public class ViolationPresenter extends ServicePresenter<ViolationView> {

    public ViolationPresenter(ViolationView view) {
        super(view);
    }

    /** Reloads the user's own violation record. */
    public void getMyViolate() {
        // With no api the call is skipped, and the view gets neither a detail nor a failure.
        if (api != null) {
            AppUtils.subscribe(api.getMyViolate(), new ViolationDetailCallback(this));
        }
    }

    @Override
    public void onRelease() {
        // noop
    }
}
