/*
 * Turns a chosen quantity and price into a payment step: invoke opens a PayDialog charging the
 * price and passes the quantity to an AddStockCallback, which acts once the dialog reports a
 * payment.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import java.math.BigDecimal;

import app.dialog.PayDialog;

public final class AddMoneyCallback implements kotlin.jvm.functions.Function2 {

    public final ManagerTaskListFragment2 fragment;

    public final ManagerTask task;

    public AddMoneyCallback(
            ManagerTaskListFragment2 fragment,
            ManagerTask task
    ) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final Object invoke(Object quantity, Object price) {
        final PayDialog pd = new PayDialog(
                fragment.getActivity(), "增加名额",
                (BigDecimal) price, null, null,
                new AddStockCallback(fragment, task, (Integer) quantity)
        );
        pd.show();
        return null;
    }
}
