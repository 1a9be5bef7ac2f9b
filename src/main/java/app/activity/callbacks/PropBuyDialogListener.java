/*
 * Handles a click in the prop purchase dialog. For button value 2 it reads the package id and,
 * when the presenter's checkLogin() returns false, shows the loading view and sends a buyProp
 * request whose result goes to a PropCallback.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.zx.core.code.activity.ToppingPackageActivity;
import com.zx.core.code.entity.PropPackage;
import com.zx.core.code.mvp.ServiceApi;

import app.base.BaseDialog;
import app.base.net.FailureCallback;
import app.net.core.AppUtils;
import app.prop.PropCallback;
import app.prop.PropPresenter;
import app.prop.PropView;

/**
 * 描述：购买道具
 */
public class PropBuyDialogListener implements BaseDialog.DialogClickListener {
    public final ToppingPackageActivity activity;
    public final PropPackage propPackage;

    public PropBuyDialogListener(ToppingPackageActivity activity, PropPackage propPackage) {
        this.activity = activity;
        this.propPackage = propPackage;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        // Any other button value skips the purchase, but the dialog is still dismissed below.
        if (which == 2) {
            PropPresenter presenter = (PropPresenter) activity.presenter;
            String id = propPackage.getId();
            if (!presenter.checkLogin()) {
                FailureCallback view = presenter.view;
                // The view may be null; the request still goes out, just without the loading
                // indicator.
                if (view != null) {
                    ((PropView) view).showLoading();
                }
                AppUtils.request(((ServiceApi) presenter.api).buyProp(id), new PropCallback(presenter));
            }
        }
        // Runs for every button value, so commonDialog closes whether or not a request was sent.
        activity.commonDialog.dismiss();
    }
}
