/*
 * Declares what the submit presenter and its callbacks ask of a screen, inheriting a Boolean
 * ResultCallback; each kind of result has its own method.
 */
package task.submit;

import app.base.net.ResultCallback;

import com.zx.core.code.entity.CheckResult;

import java.util.List;

public interface SubmitView extends ResultCallback<Boolean> {

  void showFlaggedResult(boolean flag, CheckResult checkResult);

  /**
   * Receives the task id and the server's code and message, so the screen can tell which
   * submission failed.
   */
  void showSubmitError(String taskId, int code, String msg);

  void onFinished();

  void showList(List<CheckResult> checkResult);

  void showLoading(String s);

  void showCount(int count);

  void showSubmitted(String taskId, boolean flag);

  void showResult(CheckResult checkResult);
}
