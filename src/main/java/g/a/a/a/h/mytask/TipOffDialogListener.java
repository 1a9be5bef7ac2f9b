/*
 * Confirm-dialog callback that closes the dialog on any option. For option index 2 it opens a
 * report dialog of type 1 for the order's user id and order id. When that report dialog is
 * dismissed, the fragment reloads its current page with 25 rows.
 */
package g.a.a.a.h.mytask;

import android.app.Activity;
import android.content.DialogInterface;

import com.zx.core.code.dialog.AA_TipOffDialog;
import com.zx.core.code.entity.MyTask;

import app.dialog2.ConfirmDialog;

public class TipOffDialogListener implements ConfirmDialog.OptionSelectListener {

    public final RejectedTaskFragment fragment;

    public final ConfirmDialog dialog;

    public final MyTask task;

    public TipOffDialogListener(RejectedTaskFragment fragment, ConfirmDialog dialog, MyTask task) {

        this.fragment = fragment;
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public void onOptionSelected(int index) {
        dialog.dismiss();

        if (index == 2) {

            // The report dialog needs an Activity, so the fragment's context is cast to one.
            Activity context = (Activity) fragment.getContext();
            String reportId = task.getUserId();
            // String concatenation turns the id into text; a null id would become the text "null".
            String orderId = "" + task.getId();

            AA_TipOffDialog tipOffDialog = new AA_TipOffDialog(context, 1, reportId, orderId);
            tipOffDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    // reload the current page once the report dialog is closed
                    fragment.loadData(25, fragment.pageIndex);
                }
            });
            tipOffDialog.show();
        }
    }
}
