/*
 * Shows a single check result on the submit view, or passes a failure's code and message to
 * onFailure; both are skipped when the view is null.
 */
package task.submit;

import app.request.ResponseObserver;

import com.zx.core.code.entity.CheckResult;

public class CheckResultCallback extends ResponseObserver {

  public final SubmitPresenter presenter;

  public CheckResultCallback(SubmitPresenter submitPresenter) {
    presenter = submitPresenter;
  }

  @Override
  public void onFailure2(int code, String msg) {
    if (presenter.view != null) {
      presenter.view.onFailure(code, msg);
    }
  }

  @Override
  public void onSuccess2(Object data) {
    // The cast runs before the view check, so a payload that is not a CheckResult throws even
    // without a view.
    CheckResult result = (CheckResult) data;
    if (presenter.view != null) {
      presenter.view.showResult(result);
    }
  }
}
