/*
 * Receives a loaded ManagerTask. Without one, it cancels the fragment's tips dialog. With one, it
 * loads discounts through DiscountManager and gives DiscountCallback2 the fragment, the stored
 * two-argument callback and the task.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.net.callback.ResultCallback;
import app.oaid.DiscountManager;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class TaskLoadCallback implements ResultCallback {

    public final /* synthetic */ ManagerTaskListFragment2 fragment;
    public final /* synthetic */ Function2 callback;

    public TaskLoadCallback(ManagerTaskListFragment2 fragment, Function2 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /**
     * A null result is the only case in which tipsDialog is cancelled here. When a task is
     * present, the tips dialog is not touched in this method, and the follow-up work is handled by
     * DiscountCallback2.
     */
    @Override
    public final void onResult(Object result) {
        ManagerTaskListFragment2 fragment = this.fragment;
        Function2 callback = this.callback;
        ManagerTask task = (ManagerTask) result;
        Objects.requireNonNull(fragment);
        if (task == null) {
            fragment.tipsDialog.cancel();
        } else {
            DiscountCallback2 discountCallback = new DiscountCallback2(fragment, callback, task);
            DiscountManager.INSTANCE.loadDiscount(discountCallback);
        }
    }
}
