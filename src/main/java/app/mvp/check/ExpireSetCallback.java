/*
 * Relays a request's outcome to the presenter's view: a failure passes its code and message to
 * onFailure, a success sends a fixed confirmation text to onSuccess, and both are skipped while
 * the view is null.
 */
package app.mvp.check;

import app.request.ResponseObserver;

public class ExpireSetCallback extends ResponseObserver<Object> {

  public final TaskDetailPresenter presenter;

  public ExpireSetCallback(TaskDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onFailure2(int code, String msg) {
    if (presenter.view != null) {
      presenter.view.onFailure(code, msg);
    }
  }

  @Override
  public void onSuccess2(Object data) {
    if (presenter.view != null) {
      presenter.view.onSuccess("到期时间设置成功");
    }
  }
}
