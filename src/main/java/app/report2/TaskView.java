/*
 * Screen contract that receives a Task, plus failures through FailureCallback.
 */
package app.report2;

import com.zx.core.code.entity.Task;

import app.base.net.FailureCallback;

public interface TaskView extends FailureCallback {
    /**
     * 显示任务
     */
    void showTask(Task data);


}
