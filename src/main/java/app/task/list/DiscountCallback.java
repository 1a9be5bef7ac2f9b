/*
 * Opens an AddTipMoneyDialog for a task and discount, sized by how much stock is left, and passes
 * it a RewardAmountCallback holding the same fragment and task.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.v2.entity.Discount;

import app.dialog.AddTipMoneyDialog;

public final class DiscountCallback implements kotlin.jvm.functions.Function2 {

    public final ManagerTaskListFragment2 fragment;

    public DiscountCallback(ManagerTaskListFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public final Object invoke(Object o, Object o1) {
        final ManagerTask managerTask = (ManagerTask) o;
        Discount discount = (Discount) o1;
        // Remaining stock is maxStock minus success, e.g. a max of 100 with 40 successes passes
        // 60.
        new AddTipMoneyDialog(managerTask.getTask().getMaxStock() -
                managerTask.getTask().getSuccess(),
                discount, fragment.getActivity(),
                new RewardAmountCallback(fragment, managerTask)).show();
        return null;
    }
}
