/*
 * Once the user picks a reward increase, opens a PayDialog for that increase and hands the change
 * amount to RewardPayConfirmCallback, which submits it after payment is confirmed.
 */
package app.task.list;

import app.dialog.PayDialog;
import com.zx.core.code.entity.ManagerTask;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function2;

public final class RewardAmountCallback implements Function2 {
    public final ManagerTask task;
    public final ManagerTaskListFragment2 fragment;
    public RewardAmountCallback(ManagerTaskListFragment2 fragment, ManagerTask task){
        this.task=task;
        this.fragment=fragment;
    }

    @Override
    public final Object invoke(Object change, Object inputCharge) {
        BigDecimal changeAmount = (BigDecimal) change;
        BigDecimal inputAmount = (BigDecimal) inputCharge;
        // The two amounts are kept apart: inputAmount goes only to the pay dialog, and
        // changeAmount goes only to the confirm callback that later sends it to the server.
        new PayDialog(fragment.getActivity(), "\u63d0\u9ad8\u8d4f\u91d1", inputAmount, null, null,
                new RewardPayConfirmCallback(fragment, task, changeAmount)).show();
        return null;
    }
}
