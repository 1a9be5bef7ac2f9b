/*
 * Loads task data for the task-detail screen and passes each reply to its TaskView through a
 * dedicated observer. Each method starts one request on the service, cast to ServiceApi, and
 * subscribes it through AppUtils.subscribeBitmapAsync. Every observer reads the presenter's view
 * field when the reply arrives and does nothing if it is null by then. getTask and loadDetails
 * show a loading text first; getUpdateEndTimeConfig does not.
 */
package app.mvp.check;

import app.net.convert.ConverterFactory;
import app.net.core.AppUtils;
import app.mvp.ServicePresenter;
import app.request.ResponseObserver;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.TaskDetails;
import com.zx.core.code.mvp.ServiceApi;

public class TaskDetailPresenter extends ServicePresenter<TaskView> {

  public TaskDetailPresenter(TaskView view) {
    super(view);
  }

  /**
   * Each call returns a fresh default ConverterFactory.
   */
  @Override public ConverterFactory createConverterFactory() {
    return new ConverterFactory();
  }

  @Override public void onRelease() {

  }

  /** The task as the management list holds it (task/publishList by its id). */
  public void getTask(String taskId) {
    if (view != null) {
      view.showLoading(AppUtils.getStringResource(R.string.loading_detail));
    }
    // Only the task id filter is set and the other four arguments are null; FirstTaskCallback
    // shows the first entry of the returned list or reports an empty one as failure -2.
    AppUtils.subscribeBitmapAsync(((ServiceApi) service).getManagerTaskList(null, null, taskId, null, null), new FirstTaskCallback(this));
  }

  /** Whether and until when the task's end time may be changed (task/getUpdateEndTimeConfig). */
  public void getUpdateEndTimeConfig(String taskId) {
    // No loading text is shown for this request, and the JSON reply reaches view.showJson
    // unchanged through JsonResultCallback.
    AppUtils.subscribeBitmapAsync(((ServiceApi) service).getUpdateEndTimeConfig(taskId), new JsonResultCallback(this));
  }

  /**
   * type is not sent to the server; the anonymous observer captures it and hands it back with the
   * details, so the view can tell which request the details answer.
   */
  public void loadDetails(String taskId, final int type) {
    if (view != null) {
      view.showLoading(AppUtils.getStringResource(R.string.loading_detail));
    }
    // The view is read when the reply arrives, not when the request starts, so a view cleared in
    // the meantime is skipped.
    AppUtils.subscribeBitmapAsync(((ServiceApi) service).taskDetail(taskId), new ResponseObserver() {
      @Override public void onSuccess2(Object data) {
        TaskDetails details = (TaskDetails) data;
        if (view != null) {
          view.showDetails(details, type);
        }
      }

      @Override public void onFailure2(int code, String msg) {
        if (view != null) {
          view.onFailure(code, msg);
        }
      }
    });
  }

}
