/*
 * Appends each emitted string to a caller-supplied list, then on completion serializes that list
 * to JSON and passes it with the task fields to the presenter service's taskCheck call, routing
 * the response to a TaskCheckCallback that wraps this observer. An error skips the submission and
 * reports to the same callback type.
 */
package task.submit;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

import com.google.gson.Gson;
import com.zx.core.code.mvp.ServiceApi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

// Collects the uploaded file results and submits the check once all uploads are done.
public class SubmitObserver implements Observer<String> {

  public final SubmitPresenter presenter;
  /**
   * Filled by onNext in emission order and read once in onComplete.
   */
  public final List<String> results;
  public final String taskId;
  public final boolean flag;
  public final String remark;
  public final Boolean isLast;
  public final ResultCallback<Boolean> callback;

  public SubmitObserver(SubmitPresenter presenter, List<String> results, String taskId, boolean flag,
      String remark, Boolean isLast, ResultCallback<Boolean> callback) {
    this.presenter = presenter;
    this.results = results;
    this.taskId = taskId;
    this.flag = flag;
    this.remark = remark;
    this.isLast = isLast;
    this.callback = callback;
  }

  @Override
  public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(String s) {
    results.add(s);
  }

  @Override
  public void onError(Throwable e) {
    // Reports the fixed code 202 with the throwable's message, and taskCheck is never called.
    new TaskCheckCallback(this).onFailure2(202, e.getMessage());
  }

  @Override
  public void onComplete() {
    // With no service, completion ends here, so neither taskCheck nor the callback runs.
    if (presenter.service == null) return;
    // Serialization happens only at completion, so the JSON holds every emitted result.
    AppUtils.subscribeBitmapAsync(
        ((ServiceApi) presenter.service).taskCheck(taskId, flag, remark, new Gson().toJson(results), isLast),
        new TaskCheckCallback(this));
  }
}
