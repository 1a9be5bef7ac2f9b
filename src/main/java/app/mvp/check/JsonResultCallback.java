/*
 * Hands a JSON reply straight to the presenter's view through showJson, and passes failures to
 * onFailure; nothing is parsed here.
 */
package app.mvp.check;

import app.request.ResponseObserver;

import com.alibaba.fastjson.JSONObject;

public class JsonResultCallback extends ResponseObserver {

  public final TaskDetailPresenter presenter;

  public JsonResultCallback(TaskDetailPresenter presenter) {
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
    // The cast runs before the view check, so a payload that is not a JSONObject throws even when
    // the view is already gone.
    JSONObject o = (JSONObject) data;
    if (presenter.view != null) {
      presenter.view.showJson(o);
    }
  }
}
