/*
 * Handles the buttons of the report dialog on the task check screen. Code 1 closes it. Code 2
 * checks the typed reason and submits a report for the order at the activity's current position.
 * Code -11 opens the blacklist dialog for that order's user.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.text.TextUtils;

import com.zx.core.code.activity.TaskCheckActivity;
import com.zx.core.code.dialog.AA_ImageTextDialog;
import com.zx.core.code.entity.CheckEntity;

import app.base.BaseDialog;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import task.submit.SubmitPresenter;

public class TaskCheckDialogListener implements BaseDialog.DialogClickListener {
    public final TaskCheckActivity activity;
    public final AA_ImageTextDialog dialog;

    public TaskCheckDialogListener(TaskCheckActivity activity, AA_ImageTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(Dialog d, int which) {
        if(which == 1) {
            d.dismiss();
        }
        else if(which == 2) {
            String content = AppHelper.getEditTextValue(dialog.inputEt);
            // Empty input stops here with a toast, and the dialog stays open for correction.
            if(TextUtils.isEmpty(content)){
                AppUtils.showDarkToastBottom("原因必须要填写哦！");
                return;
            }
            // Length is counted after trimming, so a one-letter reason with spaces around it, such
            // as " a ", is rejected.
            if(content.trim().length() < 2){
                AppUtils.showDarkToastBottom("至少输入两个及以上字符！");
                return;
            }
            // The order is read from the static checkResults list at the activity's position,
            // which must be in range.
            CheckEntity task = TaskCheckActivity.checkResults.get(activity.position).getTaskOrder();
            SubmitPresenter presenter = (SubmitPresenter)activity.presenter;
            // The checkbox maps to TRUE or null, never FALSE. ReportSubmitCallback2 receives this
            // listener, the dialog and the order.
            presenter.submit(task.getId()+"", true, content, dialog.selectedImages, dialog.checkbox.isChecked() ? Boolean.TRUE : null, new ReportSubmitCallback2(this, dialog,task));
        }
        else if(which == -11) {
            CheckEntity task = TaskCheckActivity.checkResults.get(activity.position).getTaskOrder();
            AppUtils.showBlacklistDialog(activity, task.getUserId()+"");

        }
    }
}
