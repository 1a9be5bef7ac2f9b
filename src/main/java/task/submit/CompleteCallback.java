/*
 * Tells the submit view that a request finished through onFinished, or passes its failure code and
 * message to onFailure; nothing happens once the view is null.
 */
package task.submit;

import app.request.ResponseObserver;

public class CompleteCallback extends ResponseObserver<Object> {

  public final SubmitPresenter presenter;

  public CompleteCallback(SubmitPresenter presenter) {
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
      presenter.view.onFinished();
    }
  }
}
