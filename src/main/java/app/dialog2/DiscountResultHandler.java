/*
 * Receives the discount lookup result for the main-page topping dialog. A null result shows an
 * error InfoDialog and cancels dialog.helper. Otherwise it stores the discount and starts a
 * system-config load that ToppingInfoCallback answers, so showing the dialog waits on that second
 * request.
 */
package app.dialog2;

import android.widget.TextView;

import com.zx.core.code.dialog.AA_MainPageToppingDialog;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.v2.entity.Discount;

import app.feedback.presenter.SystemConfigPresenter2;

public final class DiscountResultHandler implements kotlin.jvm.functions.Function1 {
    public final AA_MainPageToppingDialog dialog;

    @Override
    public final Object invoke(Object obj) {
        AA_MainPageToppingDialog toppingDialog = this.dialog;
        Discount discount = (Discount) obj;
        if (discount == null) {
            InfoDialog infoDialog = new InfoDialog(toppingDialog.activity);
            TextView textView = infoDialog.title_tv;
            // A missing title or content view only skips its text; the info dialog is still shown.
            if (textView != null) {
                textView.setText("提示");
            }
            TextView textView2 = infoDialog.content_tv;
            if (textView2 != null) {
                textView2.setText("数据获取异常，请重试！");
            }
            infoDialog.show();
            toppingDialog.helper.cancel();
        } else {
            toppingDialog.discount = discount;
            SystemConfigPresenter2 systemConfigPresenter2 = new SystemConfigPresenter2(new ToppingInfoCallback(toppingDialog));
            // Keeping the presenter in selectedMedia gives the dialog a reference to it while the
            // request runs.
            toppingDialog.selectedMedia = systemConfigPresenter2;
            // The reply arrives in ToppingInfoCallback.showObject or onFailure.
            systemConfigPresenter2.loadSystemConfig("TaskFlushRule");
        }
        return null;
    }

    public DiscountResultHandler(AA_MainPageToppingDialog dialog) {
        this.dialog = dialog;
    }
}
