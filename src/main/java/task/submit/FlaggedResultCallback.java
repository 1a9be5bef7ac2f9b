/*
 * Shows a check result on the submit view together with a boolean fixed when the callback is
 * built, or forwards the failure code and message to onFailure.
 */
package task.submit;

import app.request.ResponseObserver;

import com.zx.core.code.entity.CheckResult;

public class FlaggedResultCallback extends ResponseObserver {

  public final SubmitPresenter presenter;
  /**
   * Set at construction and echoed unchanged to showFlaggedResult, so the view can tell which kind
   * of request the result answers.
   */
  public final boolean flag;

  public FlaggedResultCallback(SubmitPresenter submitPresenter, boolean flag) {
    presenter = submitPresenter;
    this.flag = flag;
  }

  @Override
  public void onFailure2(int code, String msg) {
    if (presenter.view != null) {
      presenter.view.onFailure(code, msg);
    }
  }

  @Override
  public void onSuccess2(Object data) {
    CheckResult result = (CheckResult) data;
    if (presenter.view != null) {
      presenter.view.showFlaggedResult(flag, result);
    }
  }
}
