/*
 * Called with a pay dialog and the chosen payment details to buy one refresh package. When the
 * presenter's checkLogin returns false, it shows progress on the view and subscribes to buyFlushV2
 * for the package id, and PackageDetailCallback handles the reply. The dialog is dismissed in
 * either case.
 */
package app.activity.callbacks;

import app.dialog.PayDialog;
import app.net.core.AppUtils;
import app.refresh.PackageDetailCallback;
import app.refresh.RefreshPackagePresenter;
import app.refresh.RefreshPackageView;
import com.zx.core.code.activity.RefreshPackageActivity;
import com.zx.core.code.entity.PayEntity;
import com.zx.core.code.entity.RefreshPackage;
import com.zx.core.code.mvp.ServiceApi;

import kotlin.jvm.functions.Function2;

public final class RefreshBuyAction implements Function2 {
    public final RefreshPackageActivity activity;
    public final RefreshPackage refreshPackage;

    public RefreshBuyAction(RefreshPackageActivity activity, RefreshPackage refreshPackage) {
        this.activity = activity;
        this.refreshPackage = refreshPackage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshPackageActivity refreshActivity = this.activity;
        RefreshPackage refreshPackage = this.refreshPackage;
        PayDialog dialog = (PayDialog) obj;
        PayEntity payEntity = (PayEntity) obj2;
        // The activity's presenter must be a RefreshPackagePresenter, or the cast throws.
        RefreshPackagePresenter presenter = (RefreshPackagePresenter) refreshActivity.presenter;
        String flushId = refreshPackage.getId();
        // No purchase request is made when checkLogin returns true, but the dialog still closes.
        if (!presenter.checkLogin()) {
            RefreshPackageView view = (RefreshPackageView) presenter.view;
            // With a null view, progress is skipped but the request is still sent.
            if (view != null) {
                view.showProgress();
            }
            ServiceApi service = (ServiceApi) presenter.service;
            AppUtils.subscribeBitmapAsync(service.buyFlushV2(flushId, payEntity), new PackageDetailCallback(presenter));
        }
        dialog.dismiss();
        return null;
    }
}
