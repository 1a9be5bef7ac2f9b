/*
 * Shows a list result on the submit view, or reports a failure; both paths are skipped when the
 * view is null.
 */
package task.submit;

import app.request.ResponseObserver;

import java.util.List;

public class ListCallback extends ResponseObserver {

  public final SubmitPresenter presenter;

  public ListCallback(SubmitPresenter presenter) {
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
    List list = (List) data;
    // A null or empty list becomes failure code -1 with a fixed text, so the view receives it
    // through onFailure like a network error.
    if (list != null && list.size() > 0) {
      if (presenter.view != null) {
        presenter.view.showList(list);
      }
    } else {
      if (presenter.view != null) {
        presenter.view.onFailure(-1, "已经是最后一条了");
      }
    }
  }
}
