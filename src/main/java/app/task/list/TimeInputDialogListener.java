/*
 * Handles button clicks on the home-page topping dialog. Every click closes the dialog, and only
 * button index 2 goes on. It reads the entered number and asks the presenter to show the task on
 * the home page for that time. If the dialog returns no number, a message is shown instead.
 */
package app.task.list;

import android.app.Dialog;

import com.zx.core.code.dialog.AA_MainPageToppingDialog;
import com.zx.core.code.entity.ManagerTask;

import app.base.BaseDialog;
import app.net.core.AppUtils;
import task.manage.TaskManagePresenter;

public final class TimeInputDialogListener implements BaseDialog.DialogClickListener {
    public final ManagerTaskListFragment presenter;
    public final AA_MainPageToppingDialog dialog;
    public final ManagerTask task;

    public TimeInputDialogListener(ManagerTaskListFragment presenter, AA_MainPageToppingDialog dialog, ManagerTask task) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public final void onClick(Dialog dialog, int index) {
        this.dialog.dismiss();
        if (index == 2) {
            Integer time = this.dialog.getInputNumber();
            // A null number means nothing is sent to the presenter; the user only sees the
            // message.
            if (time == null) {
                AppUtils.showMessage("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u65f6\u95f4");
            } else {
                ((TaskManagePresenter) presenter.presenter).showOnHomePage(task.getTask().getId() + "", time);
            }
        }
    }
}
