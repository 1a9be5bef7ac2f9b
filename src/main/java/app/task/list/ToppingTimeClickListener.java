/*
 * Handles the topping dialog for a stopped task. Every click dismisses the dialog. On button 2,
 * the number the user entered is checked and then sent, with the task id, to the presenter's
 * showOnHomePage.
 */
package app.task.list;

import android.app.Dialog;

import com.zx.core.code.dialog.AA_MainPageToppingDialog;
import com.zx.core.code.entity.ManagerTask;

import app.base.BaseDialog;
import app.base.BaseFragment;
import app.net.core.AppUtils;
import app.util.TextHelper;
import task.manage.TaskManagePresenter;

import java.util.Objects;

public final class ToppingTimeClickListener implements BaseDialog.DialogClickListener {

    public final /* synthetic */ TaskStopFragment presenter;
    public final /* synthetic */ AA_MainPageToppingDialog dialog;
    public final /* synthetic */ ManagerTask task;

    public ToppingTimeClickListener(TaskStopFragment stopFragment, AA_MainPageToppingDialog aa_mainPageToppingDialog, ManagerTask managerTask) {
        this.presenter = stopFragment;
        this.dialog = aa_mainPageToppingDialog;
        this.task = managerTask;
    }

    /**
     * Only which == 2 does anything after dismissal. If getInputNumber() returns null, a bottom
     * toast asks the user to enter a correct time and the method returns without calling the
     * presenter. The dialog is already closed at that point, so the user has to open it again to
     * retry.
     */
    @Override
    public final void onClick(Dialog dialog, int which) {
        BaseFragment baseFragment = this.presenter;
        AA_MainPageToppingDialog aaMainPageToppingDialog = this.dialog;
        ManagerTask managerTask = this.task;
        Objects.requireNonNull(baseFragment);
        aaMainPageToppingDialog.dismiss();
        if (which == 2) {
            Integer inputNumber = aaMainPageToppingDialog.getInputNumber();
            if (inputNumber == null) {
                AppUtils.showInfoToastBottom("请输入正确的时间");
                return;
            }
            ((TaskManagePresenter) baseFragment.presenter).showOnHomePage(TextHelper.appendTaskId(managerTask, new StringBuilder(), ""), inputNumber);
        }
    }
}
