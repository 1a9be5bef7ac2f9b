/*
 * View contract for task lists, shown either as a normal load or as a refresh, plus text messages
 * and failure reporting.
 */
package app.task3;

import com.zx.core.code.entity.MyTask;

import app.base.net.FailureCallback;

import java.util.List;

public interface TaskView extends FailureCallback {

    void showTasks(List<MyTask> tasks);

    void showRefreshedTasks(List<MyTask> tasks);

    void showMessage(String msg);

    void onSuccess(String msg);
}
