/*
 * Relays the outcome of a task action request to the presenter's view: a failure passes its code
 * and message to onFailure, a success calls showDone, and both are skipped once the view is null.
 */
package app.mvp.check;

import app.request.ResponseObserver;

public class ActionDoneCallback extends ResponseObserver<Object> {

  public final TaskDetailPresenter presenter;

  public ActionDoneCallback(TaskDetailPresenter presenter) {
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
      presenter.view.showDone();
    }
  }
}
