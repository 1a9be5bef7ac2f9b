/*
 * Completes the add-stock step after payment: invoke receives the PayDialog and the PayEntity it
 * produced, asks the fragment's presenter to add the stored quantity to the task, then closes the
 * dialog.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.PayEntity;

import app.dialog.PayDialog;
import app.util.TextHelper;
import task.manage.TaskManagePresenter;

public final class AddStockCallback implements kotlin.jvm.functions.Function2 {

    public final ManagerTaskListFragment2 fragment;

    public final ManagerTask task;

    public final Integer quantity;

    public AddStockCallback(
            ManagerTaskListFragment2 fragment,
            ManagerTask task, Integer quantity
    ) {
        this.fragment = fragment;
        this.task = task;
        this.quantity = quantity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be the PayDialog and the second the PayEntity, and the
        // fragment's presenter must be a TaskManagePresenter, or the casts throw.
        PayDialog payDialog = (PayDialog) o;
        PayEntity payEntity = (PayEntity) o1;
        ((TaskManagePresenter) fragment.presenter).addTaskStock(
                TextHelper.appendTaskId(task, new StringBuilder(), ""),
                quantity, payEntity
        );
        payDialog.dismiss();
        return null;
    }
}
