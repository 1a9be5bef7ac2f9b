/*
 * Issues task-management requests: each public method starts one ServiceApi call and subscribes an
 * observer through AppUtils.subscribeBitmapAsync. Most actions first show a loading message. They
 * then end in onActionSuccess with the task id, or in a more specific view call such as
 * showFirstTask, showTaskDetail or onDeleted. Every failure path reports an error code and message
 * through view.onFailure. Every use of the view is null-checked, so a result arriving with no view
 * is discarded.
 */
package task.manage;

import app.mvp.ViewPresenter;
import app.request.ResponseObserver;
import app.net.core.AppUtils;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.PayEntity;
import com.zx.core.code.entity.TaskDetails;
import com.zx.core.code.mvp.ServiceApi;

import java.util.List;

public class TaskManagePresenter extends ViewPresenter<TaskManageView> {
    public TaskManagePresenter(TaskManageView view) {
        super(view);
    }

    /**
     * 查询第一个任务
     *
     * @param name 任务名称
     */
    public void queryTask(String name) {
        // Without a service no request is made and the view is told nothing.
        if (service == null) return;
        // Only the name filter is set; the four other filter arguments are passed as null.
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).getManagerTaskList(null, null, name, null, null), new ResponseObserver<List<ManagerTask>>() {
            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }

            @Override
            public void onSuccess2(List<ManagerTask> result) {
                // A null or empty list is turned into a failure with code -2 and a string resource
                // as its message, so the view gets exactly one outcome either way.
                if (result == null || result.size() <= 0) {
                    if (view != null)
                        view.onFailure(-2, AppUtils.getStringResource(2131820899));
                    return;
                }

                // With several matches, only the first, at index 0, is shown.
                if (view != null) view.showFirstTask(result.get(0));
            }
        });
    }

    /**
     * 刷新任务数据
     *
     * @param taskId 任务id
     */
    public void flushTask2(final String taskId) {
        // The loading message appears before the request, and the view's success or failure call
        // follows once the response arrives.
        if (view != null) view.showLoading(AppUtils.getStringResource(2131820906));
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).flushTask(taskId), new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object result) {
                if (view != null) view.onActionSuccess(AppUtils.getStringResource(2131820907), taskId);
            }

            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * 停止或继续本任务
     *
     * @param taskId 任务id
     * @param stop   是否停止本任务
     */
    public void stopOrRestart2(final String taskId, final boolean stop, boolean byUser) {
        // stop only picks the loading and success texts; the request itself sends just taskId and
        // byUser.
        if (view != null)
            view.showLoading(stop ? (AppUtils.getStringResource(2131820911)) : (AppUtils.getStringResource(2131820909)));
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).stopOrRestart(taskId, byUser), new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object result) {
                if (view != null)
                    view.onActionSuccess(stop ? AppUtils.getStringResource(2131820910) : AppUtils.getStringResource(2131820908), taskId);
            }

            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * 加急检查
     *
     * @param taskId 任务id
     * @param fast   是否加急
     */
    public void fastCheck2(final String taskId, final boolean fast) {
        if (view != null) {
            // As with stop, fast only selects the texts. fastCheck receives the task id alone, so
            // both branches issue the same request.
            if (fast) {
                view.showLoading(AppUtils.getStringResource(2131820901));
            } else {
                view.showLoading(AppUtils.getStringResource(2131820903));
            }
        }
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).fastCheck(taskId), new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object result) {
                if (view != null) {
                    if (fast) {
                        view.onActionSuccess(AppUtils.getStringResource(2131820900), taskId);
                    } else {
                        view.onActionSuccess(AppUtils.getStringResource(2131820902), taskId);
                    }
                }
            }

            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }
        });
    }


    /**
     * 首页置顶
     *
     * @param taskId   任务id
     * @param setToTop 进行置顶还是取消置顶
     */
    public void showOnHomePage(final String taskId, final int setToTop) {
        if (view != null)
            view.showLoading(AppUtils.getStringResource(2131820912));
        // setToTop is forwarded unchanged to showHomePage, while the success text is the same for
        // either value.
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).showHomePage(taskId, setToTop), new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object result) {
                if (view != null) {
                    view.onActionSuccess(AppUtils.getStringResource(2131820913), taskId);
                }
            }

            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * 加载任务详情
     *
     * @param task 任务
     */
    public void loadTaskDetails(final ManagerTask task) {
        if (view != null) view.showLoading(AppUtils.getStringResource(2131820904));
        // The id is read from task.getTask() and turned into a string by concatenation, so task
        // and its inner task must be non-null. For an id of 42, the request receives "42".
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).taskDetail("" + task.getTask().getId()), new ResponseObserver<TaskDetails>() {
            @Override
            public void onSuccess2(TaskDetails result) {
                // The original task is handed back next to the fetched details so the view can
                // pair them.
                if (view != null) view.showTaskDetail(result, task);
            }

            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * 设置备注
     *
     * @param taskId 任务id
     * @param remark 备注内容
     */
    public void setRemark(final String taskId, String remark) {
        // No loading message is shown for a remark, and a missing service skips the request
        // silently.
        if (service == null) return;
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).setTaskerRemark(taskId, remark), new ResponseObserver<Object>() {
            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }

            @Override
            public void onSuccess2(Object data) {
                if (view != null) view.onActionSuccess("备注已设置", taskId);
            }
        });
    }

    /**
     * 删除任务
     *
     * @param taskId 任务id
     */
    public void deleteDownload(final String taskId) {
        if (view != null) view.showLoading("处理中...");
        if (service == null) return;
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).deleteDown(taskId), new ResponseObserver<Object>() {
            @Override
            public void onFailure2(int errCode, String errMsg) {
                if (view != null) view.onFailure(errCode, errMsg);
            }

            @Override
            public void onSuccess2(Object data) {
                // Success calls onDeleted instead of onActionSuccess, so no task id or message
                // reaches the view.
                if (view != null) view.onDeleted();
            }
        });
    }

    /**
     * 添加名额（task/addStock），按所选方式支付
     */
    public void addTaskStock(final String taskId, Integer count, PayEntity payEntity) {
        if (view != null) view.showLoading("处理中...");
        if (service == null) return;
        // The task id is passed as AddTaskCallback's name, so the view's success call receives it
        // next to the JSON result.
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).addTaskStock(taskId, count, payEntity), new AddTaskCallback(this, taskId));
    }

    /**
     * 审核失败的任务申请退款：取消发布（task/cancel），任务金额退回账户
     */
    public void applyRefund(final String taskId) {
        if (view != null) view.showLoading("处理中...");
        if (service == null) return;
        // RefundCallback keeps the task id as its order id and reports it with a fixed success
        // message.
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).cancelTaskPublish(taskId), new RefundCallback(this, taskId));
    }

    /**
     * Nothing is released here, since this class declares no fields of its own.
     */
    @Override
    public void onRelease() {

    }
}
