package task.manage;

import app.base.net.FailureCallback;
import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.ManagerTask;

import java.util.List;

public interface TaskManageView extends FailureCallback {
    /**
     * 显示第一个任务
     *
     * @param task 任务实体类
     */
    void showFirstTask(ManagerTask task);

    /**
     * 刷新任务数据
     */
    void onRefresh();

    /**
     * 显示任务列表
     */
    void showTasks(List<ManagerTask> tasks);

    /**
     * 显示更多任务
     */
    void showMoreTasks(List<ManagerTask> moreTasks);

    /**
     * 任务完成
     */
    void onComplete();

    /**
     * 显示加载提示
     *
     * @param msg 当前状态提示语
     */
    void showLoading(String msg);

    /**
     * 显示任务详情
     */
    void showTaskDetail(AddTask task, ManagerTask managerTask);

    /**
     * 任务删除
     */
    void onDeleted();

    /**
     * 返回操作成功
     *
     * @param msg    操作信息
     * @param taskId 任务id
     */
    void onActionSuccess(String msg, String taskId);


    /**
     * 名额添加成功 + 任务加价成功
     */
    void onSuccessWithData(String msg, String taskId, JSONObject data);

}
