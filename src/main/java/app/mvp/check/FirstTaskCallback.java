/*
 * Turns a task-list response into a single task for the view, or into a failure when the list
 * holds nothing.
 */
package app.mvp.check;

import app.net.core.AppUtils;
import app.request.ResponseObserver;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.ManagerTask;

import java.util.List;

public class FirstTaskCallback extends ResponseObserver {

  public final TaskDetailPresenter presenter;

  public FirstTaskCallback(TaskDetailPresenter taskSubmit) {
    presenter = taskSubmit;
  }

  @Override
  public void onFailure2(int code, String msg) {
    if (presenter.view != null) {
      presenter.view.onFailure(code, msg);
    }
  }

  @Override
  public void onSuccess2(Object data) {
    // The payload is cast to a raw List, so a reply of any other type throws ClassCastException
    // here.
    List list = (List) data;
    // Only the first element is shown; a null or empty list becomes failure code -2 with a string
    // resource, so the view handles it like any other failed request.
    if (list != null && list.size() > 0) {
      if (presenter.view != null) {
        presenter.view.showTask((ManagerTask) list.get(0));
      }
    } else {
      if (presenter.view != null) {
        presenter.view.onFailure(-2, AppUtils.getStringResource(R.string.already_last_item));
      }
    }
  }
}
