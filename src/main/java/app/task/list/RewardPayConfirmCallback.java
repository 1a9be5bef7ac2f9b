/*
 * Runs when payment for a reward increase is confirmed. If a view is attached to the presenter, it
 * shows a loading message there. It then sends the addTaskMoney request with the task id, the
 * captured amount and the payment details, and lets PriceRaiseCallback handle the response. The
 * pay dialog closes right away, without waiting for the reply.
 */
package app.task.list;

import android.app.Dialog;

import app.base.net.FailureCallback;
import app.dialog.PayDialog;
import app.net.core.AppUtils;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.PayEntity;
import com.zx.core.code.mvp.ServiceApi;
import task.manage.PriceRaiseCallback;
import task.manage.TaskManagePresenter;
import task.manage.TaskManageView;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function2;

public final class RewardPayConfirmCallback implements Function2 {
    public final ManagerTaskListFragment2 presenter;
    public final ManagerTask task;
    public final BigDecimal amount;
    public RewardPayConfirmCallback(ManagerTaskListFragment2 presenter, ManagerTask task, BigDecimal amount){
        this.presenter=presenter;
        this.task=task;
        this.amount=amount;
    }

    @Override
    public final Object invoke(Object payDialog, Object payEntity) {
        Dialog dialog = (PayDialog) payDialog;
        PayEntity entity = (PayEntity) payEntity;
        TaskManagePresenter taskPresenter = (TaskManagePresenter) presenter.presenter;
        // Appending "" turns the id into a String, and gives "null" if the id is null.
        String taskId = task.getTask().getId() + "";
        FailureCallback view = taskPresenter.view;
        // With no view attached the loading message is skipped, but the request is still sent.
        if (view != null) {
            ((TaskManageView) view).showLoading(AppUtils.getString(2131820898));
        }
        AppUtils.subscribe(((ServiceApi) taskPresenter.service).addTaskMoney(taskId, amount, entity),
                new PriceRaiseCallback(taskPresenter, taskId));
        // dismiss runs after subscribe, so the dialog closes as soon as the request is started.
        dialog.dismiss();
        return null;
    }
}
