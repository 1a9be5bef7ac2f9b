/*
 * Handles the result of a discount lookup for one task. It first cancels the fragment's loading
 * dialog. It then shows an InfoDialog when no discount came back, or else passes the task and
 * discount on to the two-argument callback. When the callback is null, a found discount is dropped
 * without any message.
 */
package app.task.list;

import android.widget.TextView;

import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.v2.entity.Discount;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscountCallback2 implements Function1 {
    public final ManagerTaskListFragment2 fragment;
    public final Function2 callback;
    public final ManagerTask task;
    public DiscountCallback2(ManagerTaskListFragment2 managerTaskListFragment2, Function2 callback, ManagerTask task) {
        this.fragment=managerTaskListFragment2;
        this.callback=callback;
        this.task=task;
    }
    @Override
    public final Object invoke(Object result) {
        Discount discount = (Discount) result;
        // The loading dialog is cancelled on both outcomes, so it never stays open after the
        // lookup returns.
        fragment.loadingDialog.cancel();
        if (discount == null) {
            InfoDialog dialog = new InfoDialog(fragment.getActivity());
            TextView titleView = dialog.title_tv;
            // The dialog exposes its text views as fields that may be null, so each one is checked
            // before its text is set.
            if (titleView != null) {
                titleView.setText("\u63d0\u793a");
            }
            TextView contentView = dialog.content_tv;
            if (contentView != null) {
                contentView.setText("");
            }
            dialog.show();
        } else if (callback != null) {
            callback.invoke(task, discount);
        }
        return null;
    }
}
