/*
 * Adapts a two-argument Kotlin callback, which receives a managed task and a discount, into
 * opening the add-tip dialog for the list fragment it was built with.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.v2.entity.Discount;

import app.dialog.AddTipCountDialog;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class AddTipDialogAction implements Function2 {

    public final /* synthetic */ ManagerTaskListFragment2 fragment;

    public AddTipDialogAction(ManagerTaskListFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Casts the arguments to ManagerTask and Discount and passes the task's current money and the
     * discount to AddTipCountDialog. AddMoneyCallback receives the same fragment and task. Returns
     * null.
     */
    @Override
    public final Object invoke(Object taskObject, Object discountObject) {
        ManagerTaskListFragment2 fragment = this.fragment;
        ManagerTask managerTask = (ManagerTask) taskObject;
        Discount discount = (Discount) discountObject;
        Objects.requireNonNull(fragment);
        new AddTipCountDialog(managerTask.getTask().getMoney(), discount, fragment.getActivity(),
                new AddMoneyCallback(fragment, managerTask)).show();
        return null;
    }
}
