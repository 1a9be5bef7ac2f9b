/*
 * Delivers the first task of a list result to the presenter's view and to an optional
 * ResultCallback.
 */
package task.manage;

import app.net.callback.ResultCallback;
import app.request.ResponseObserver;
import com.zx.core.code.entity.ManagerTask;

import java.util.List;

public class FirstTaskCallback extends ResponseObserver<List<ManagerTask>> {
    public final TaskManagePresenter presenter;
    public final ResultCallback callback;

    public FirstTaskCallback(TaskManagePresenter presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onFailure2(int errCode, String errMsg) {
        if (presenter.view != null) presenter.view.onFailure(errCode, errMsg);
        // The extra callback receives null on failure, so its caller still gets an answer when no
        // task arrived.
        if (callback != null) callback.onResult(null);
    }

    @Override
    public void onSuccess2(List<ManagerTask> result) {
        // A null or empty list notifies neither the view nor the callback. For a list of three
        // tasks, only the one at index 0 is passed on.
        if (result != null && result.size() > 0) {
            if (presenter.view != null) presenter.view.showFirstTask(result.get(0));
            if (callback != null) callback.onResult(result.get(0));
        }
    }
}
