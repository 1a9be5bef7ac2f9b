/*
 * Reports a request's outcome to a ResultCallback rather than to the view: a failure passes its
 * message and a success passes null, so the receiver tells the two apart by null versus text.
 */
package app.mvp.check;

import app.net.callback.ResultCallback;
import app.request.ResponseObserver;

public class ResultForwardCallback extends ResponseObserver<Object> {

  public final ResultCallback callback;

  public ResultForwardCallback(TaskDetailPresenter presenter, ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onFailure2(int code, String msg) {
    callback.onResult(msg);
  }

  @Override
  public void onSuccess2(Object data) {
    callback.onResult(null);
  }
}
