/*
 * List fragment for tasks in the waiting state that turns row actions into dialogs and requests.
 * onItemAction compares the action string with cancel, eEdit, delete, toPay and cancelOrder, and
 * returns after the first match. The cancel and cancelOrder paths call ServiceApi directly through
 * the presenter's api. Delete uses a presenter method, and edit first goes through an AuthChecker
 * identity-card check. The base class's shared loadingDialog, infoDialog and tipsDialog are
 * reconfigured on each use. After a successful action, the list reloads from page 1.
 */
package app.task.list;
import com.yjhb.android.feibang.R;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.TaskPayOrder;
import com.zx.core.code.mvp.ServiceApi;

import app.base.BaseDialog;
import app.base.BaseRecyclerAdapter;
import app.dialog2.ConfirmDialog;
import app.image.PayManager;
import app.net.core.AppUtils;
import app.oaid.AuthChecker;
import app.task.model.TaskState;
import app.taskmanage.ui.TaskManagerAdapter;
import app.util.TextHelper;
import task.manage.CompleteCallback;
import task.manage.ToastCallback;
import task.manage.TaskManagePresenter;
import task.manage.TaskManageView;

public class WaitingTaskFragment extends ManagerTaskListFragment2<BaseRecyclerAdapter> implements TaskManageView {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Only records the tapped row's position in selectedPosition.
     */
    @Override
    public void onItemClick(int position, Object item) {
        selectedPosition = position;
    }

    @Override
    public CharSequence getTitle() {
        return TaskState.TASK_STATE_WAIT.getStateStr();
    }

    /**
     * pageIndex is reset to 1 before loadData is called, so the reload starts again from the first
     * page, matching the page argument of 1.
     */
    @Override
    public void onActionSuccess(String taskId, String userId) {
        super.onActionSuccess(taskId, userId);
        pageIndex = 1;
        loadData(25, 1);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new TaskManagerAdapter(getContext());
    }

    /**
     * Returns the numeric state of TaskState.TASK_STATE_WAIT, which pairs with getTitle's label
     * for the same state.
     */
    @Override
    public Integer getTaskState() {
        return TaskState.TASK_STATE_WAIT.getState();
    }

    /**
     * The text says the platform reviews a submitted task within half an hour on working days.
     */
    @Override
    public CharSequence getTipsText() {
        return "任务提交审核后，平台会在工作日半个小时内审核完毕。";
    }

    /**
     * super runs first, so the base class sees every action. The cast to ManagerTask happens
     * before any branch, so a non-task object throws even for an action that matches no branch. An
     * unmatched action does nothing further here.
     */
    @Override
    public void onItemAction(View view, String action, int position, Object object) {
        super.onItemAction(view, action, position, object);
        ManagerTask item = (ManagerTask) object;
        // 取消发布
        if ("cancel".equals(action)) {
            // The content warns that cancelling review moves the task to the off-shelf state and
            // refunds its amount to the account. The positive button reads "give up" and the
            // negative button reads "confirm cancel".
            ConfirmDialog cancelDialog = new ConfirmDialog(getContext());
            cancelDialog.contentTv.setText("任务取消审核，任务状态将变为“已下架”，任务金额退回账户。");
            cancelDialog.titleTv.setText("提示");
            cancelDialog.positiveBtn.setText("放弃");
            cancelDialog.contentTv.setGravity(Gravity.CENTER);
            cancelDialog.negativeBtn.setText("确认取消");
            // Option 2 sends the cancel request, and every option closes the dialog. The
            // presenter, its view and its api are each null-checked, so a detached presenter skips
            // the request without feedback. The id is the task id appended to an empty builder, so
            // 7 gives "7".
            cancelDialog.listener = selectedOption -> {
                if (selectedOption == 2) {
                    if (presenter != null) {
                        TaskManagePresenter taskManagePresenter = (TaskManagePresenter) presenter;
                        String taskId = TextHelper.stringToBuilder("").append(item.getTask().getId()).toString();
                        if (taskManagePresenter.view != null) {
                            ((TaskManageView) taskManagePresenter.view).showLoading("正在取消...");
                        }
                        if (taskManagePresenter.api != null) {
                            // ToastCallback receives the presenter and the same id string to
                            // handle the response.
                            AppUtils.subscribe(((ServiceApi) taskManagePresenter.api).cancelTaskPublish(taskId), new ToastCallback(taskManagePresenter, taskId));
                        }
                    }
                }
                cancelDialog.dismiss();
            };
            cancelDialog.show();
            return;
        }
        // 编辑
        if (action.equals("eEdit")) {
            // Editing is gated behind an identity-card check. ToppingToggleCallback receives this
            // fragment, the checker and the item.
            AuthChecker authChecker = new AuthChecker(getActivity());
            authChecker.checkIdCardRequirement(new ToppingToggleCallback(this, authChecker, item));
            return;
        }
        // 删除
        if (action.equals("delete")) {
            // The shared loadingDialog is reset for a delete: title, content, then
            // updateContent(), both button labels, and a new click listener, all before show().
            loadingDialog.setTitle("提示");
            loadingDialog.content = "确定删除记录？";
            loadingDialog.updateContent();
            loadingDialog.setSubmitText("确定");
            loadingDialog.setCancelText("取消");
            loadingDialog.setOnClickListener(new BaseDialog.DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int clickType) {
                    // Only clickType 2 deletes the record, using deleteDownload with the task id.
                    // Every click dismisses the dialog.
                    if (clickType == 2) {
                        ((TaskManagePresenter) presenter).deleteDownload(item.getTask().getId());
                    }
                    dialog.dismiss();
                }
            });
            loadingDialog.show();
            return;
        }
        // 去支付
        if (action.equals("toPay")) {
            // Payment needs a pay order that has both a pay type and trade info. If any of these
            // is missing, the action returns with no feedback.
            TaskPayOrder taskPayOrder = item.getTaskPayOrderVO();
            if (taskPayOrder == null || taskPayOrder.getPayType() == null || taskPayOrder.getTradeInfo() == null) {
                return;
            }
            // A web-paid order is not paid here. infoDialog says cross-device payment is
            // unsupported and asks the user to cancel the order or pay on the original device.
            // Each text view is null-checked before use.
            if (taskPayOrder.getWebPay()) {
                InfoDialog dialog = infoDialog;
                TextView title_tv = dialog.title_tv;
                if (title_tv != null) {
                    title_tv.setText("提示");
                }
                TextView content_tv = dialog.content_tv;
                if (content_tv != null) {
                    content_tv.setText("不支持跨设备支付，请取消订单或到原设备支付。");
                }
                dialog.show();
            } else {
                // Otherwise, the trade info, pay type and webPay flag are packed into a JSONObject
                // for PayManager. Payment starts with a TaskOpenCallback bound to this row's
                // position and with the shared NoOpCallback as the other handler.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tradeInfo", taskPayOrder.getTradeInfo());
                jsonObject.put("tripartiteTradeType", taskPayOrder.getPayType());
                jsonObject.put("webPay", taskPayOrder.getWebPay());
                PayManager payManager = new PayManager(jsonObject);
                payManager.pay(getActivity(), new TaskOpenCallback(WaitingTaskFragment.this, position), NoOpCallback.INSTANCE);
            }
            return;
        }
        // 取消订单
        if (action.equals("cancelOrder")) {
            // Here the title view is looked up by id instead of going through setTitle as in
            // delete. The content, button texts and a new listener follow, as in the delete path.
            TextView title_tv = loadingDialog.findViewById(R.id.title_tv);
            if (title_tv != null) {
                title_tv.setText("提示");
            }
            loadingDialog.content = "确定取消订单吗？";
            loadingDialog.updateContent();
            loadingDialog.setCancelText("放弃");
            loadingDialog.setSubmitText("确定");
            loadingDialog.setOnClickListener(new BaseDialog.DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int clickType) {
                    // The pay order is checked again at click time. If it exists and clickType is
                    // 2, tipsDialog is shown and cancelPayOrder is sent with the order id,
                    // answered by CompleteCallback. Every click dismisses the dialog.
                    if (clickType == 2 && item.getTaskPayOrderVO() != null) {
                        tipsDialog.show();
                        TaskManagePresenter taskManagePresenter = (TaskManagePresenter) presenter;
                        String id = item.getTaskPayOrderVO().getId();
                        if (taskManagePresenter.api != null) {
                            AppUtils.subscribe(((ServiceApi) taskManagePresenter.api).cancelPayOrder(id), new CompleteCallback(taskManagePresenter));
                        }
                    }
                    dialog.dismiss();
                }
            });
            loadingDialog.show();
            return;
        }
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
