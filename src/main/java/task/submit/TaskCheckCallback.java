/*
 * Reports the outcome of the task check request started by SubmitObserver, reading the view, task
 * id, flag and callback from that observer.
 */
package task.submit;

import app.request.ResponseObserver;

public class TaskCheckCallback extends ResponseObserver<Object> {

  public final SubmitObserver observer;

  public TaskCheckCallback(SubmitObserver observer) {
    this.observer = observer;
  }

  @Override
  public void onFailure2(int code, String msg) {
    if (observer.presenter.view != null) {
      observer.presenter.view.showSubmitError(observer.taskId, code, msg);
    }
    // The callback is optional; the view is notified first, then the callback receives false here
    // and true on success.
    if (observer.callback != null) {
      observer.callback.onResult(false);
    }
  }

  @Override
  public void onSuccess2(Object data) {
    if (observer.presenter.view != null) {
      observer.presenter.view.showSubmitted(observer.taskId, observer.flag);
    }
    if (observer.callback != null) {
      observer.callback.onResult(true);
    }
  }
}
