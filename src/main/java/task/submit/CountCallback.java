/*
 * Shows a count returned by a request on the submit view, or forwards the failure to onFailure;
 * both are skipped when the view is null.
 */
package task.submit;

import app.request.ResponseObserver;

public class CountCallback extends ResponseObserver {

  public final SubmitPresenter presenter;

  public CountCallback(SubmitPresenter presenter) {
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
    // showCount takes an int, so a null count throws NullPointerException on unboxing, but only
    // when a view is attached.
    Integer count = (Integer) data;
    if (presenter.view != null) {
      presenter.view.showCount(count);
    }
  }
}
