/*
 * Declares what the task-detail presenter and its callbacks ask of a screen; failures arrive
 * through the inherited FailureCallback, and each kind of result has its own method.
 */
package app.mvp.check;

import app.base.net.FailureCallback;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.TaskDetails;

public interface TaskView extends FailureCallback {

  void showLoading(String s);

  /**
   * type is the value passed to loadDetails, returned unchanged.
   */
  void showDetails(TaskDetails taskDetails, int type);

  void showJson(JSONObject o);

  void onSuccess(String s);

  void showTask(ManagerTask managerTask);

  void showDone();
}
